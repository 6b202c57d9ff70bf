/*
 * Supplies the Vaadin color map panel to code written against ColorMapEditorFactory, through one
 * shared instance created when the class loads.
 */
package com.daltevex.colormap.vaadin;

import com.daltevex.colormap.editor.ColorMapEditorFactory;
import com.daltevex.colormap.editor.ColorMapPanel;
import com.vaadin.ui.Component;

import java.awt.Color;

/**
 * Vaadin based color map panel factory.
 */
public class VaadinColorMapEditorFactory implements ColorMapEditorFactory<Component, Color> {
    private static VaadinColorMapEditorFactory ourInstance = new VaadinColorMapEditorFactory();

    /**
     * Returns the singleton instance.
     *
     * @return singleton instance
     */
    public static VaadinColorMapEditorFactory getInstance() {
        return ourInstance;
    }

    /**
     * Private, so getInstance is the only way to reach the factory.
     */
    private VaadinColorMapEditorFactory() {
    }

    @Override
    public ColorMapPanel<?, Component, Color> createColorMapPanel() {
        // Each call builds a new panel, which creates its own three editors.
        return new VaadinColorMapPanel<>();
    }

}
