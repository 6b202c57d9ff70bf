/*
 * Binds the color map factory to Swing by passing the SwingFactory and SwingPaletteFactory
 * singletons to the superclass. The constructor is private, so the instance getInstance returns is
 * the only one.
 */
package com.daltevex.colormap.swing;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.palette.swing.SwingPaletteFactory;

import java.awt.Color;

/**
 * An eagerly created singleton making color maps of AWT colors.
 */
public class SwingColorMapFactory extends ColorMapFactory<Color> {

    private static SwingColorMapFactory ourInstance = new SwingColorMapFactory();

    public static SwingColorMapFactory getInstance() {
        return ourInstance;
    }

    private SwingColorMapFactory() {
        super(SwingFactory.getInstance(), SwingPaletteFactory.getInstance());
    }
}
