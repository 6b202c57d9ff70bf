/*
 * Eagerly created single instance that passes the shared VaadinFactory to PaletteFactory, with
 * java.awt.Color as the palette's color type.
 */
package com.daltevex.palette.vaadin;

import com.daltevex.crossplatform.vaadin.VaadinFactory;
import com.daltevex.palette.PaletteFactory;

import java.awt.Color;

public class VaadinPaletteFactory extends PaletteFactory<Color> {

    private static VaadinPaletteFactory ourInstance = new VaadinPaletteFactory();

    public static VaadinPaletteFactory getInstance() {
        return ourInstance;
    }

    private VaadinPaletteFactory() {
        super(VaadinFactory.getInstance());
    }
}
