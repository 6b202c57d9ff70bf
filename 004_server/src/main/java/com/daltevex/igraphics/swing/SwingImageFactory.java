package com.daltevex.igraphics.swing;

/**
 * The Swing image factory a document is made with.
 */
public class SwingImageFactory {

    private static final SwingImageFactory INSTANCE = new SwingImageFactory();

    public static SwingImageFactory getInstance() {
        return INSTANCE;
    }
}
