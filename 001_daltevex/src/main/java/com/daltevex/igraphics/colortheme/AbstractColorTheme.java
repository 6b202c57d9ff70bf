package com.daltevex.igraphics.colortheme;

import com.daltevex.igraphics.CPColorFactory;

/**
 * Base for themes built from a color factory.
 */
public abstract class AbstractColorTheme<Color> implements ColorTheme<Color> {

    protected final CPColorFactory<Color> factory;

    protected AbstractColorTheme(CPColorFactory<Color> factory) {
        this.factory = factory;
    }
}
