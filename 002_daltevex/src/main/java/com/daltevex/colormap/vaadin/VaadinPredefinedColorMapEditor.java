/*
 * Predefined color map editor for Vaadin, built from the Vaadin component and color map factory
 * singletons, with no table factory.
 */
package com.daltevex.colormap.vaadin;

import com.daltevex.colormap.editor.CPPredefinedColorMapEditor;
import com.daltevex.crossplatform.vaadin.VaadinFactory;
import com.vaadin.ui.Component;

import java.awt.Color;

/**
 * Predefined color maps editor.
 */
public class VaadinPredefinedColorMapEditor extends CPPredefinedColorMapEditor<Component, Color> {

    public VaadinPredefinedColorMapEditor() {
        super(VaadinFactory.getInstance(), VaadinColorMapFactory.getInstance());
    }

}
