/*
 * Color map factory for Vaadin with java.awt.Color colors, reached through one shared instance
 * created when the class loads.
 */
package com.daltevex.colormap.vaadin;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.crossplatform.vaadin.VaadinFactory;
import com.daltevex.palette.vaadin.VaadinPaletteFactory;

import java.awt.Color;

/**
 * Vaadin based color map factory.
 */
public class VaadinColorMapFactory extends ColorMapFactory<Color> {
    private static VaadinColorMapFactory ourInstance = new VaadinColorMapFactory();

    /**
     * Returns the singleton instance.
     *
     * @return singleton instance
     */
    public static VaadinColorMapFactory getInstance() {
        return ourInstance;
    }

    private VaadinColorMapFactory() {
        // The base factory receives the Vaadin component factory and Vaadin palette factory
        // singletons.
        super(VaadinFactory.getInstance(), VaadinPaletteFactory.getInstance());
    }
}
