/*
 * Custom color map editor for Vaadin, built from the Vaadin component, color map and table factory
 * singletons.
 */
package com.daltevex.colormap.vaadin;

import com.daltevex.colormap.editor.CPCustomColorMapEditor;
import com.daltevex.crossplatform.vaadin.VaadinFactory;
import com.daltevex.table.vaadin.VaadinTableFactory;
import com.vaadin.ui.Component;

import java.awt.Color;

/**
 * Custom color map editor.
 */
public class VaadinCustomColorMapEditor extends CPCustomColorMapEditor<Component, Color> {

    public VaadinCustomColorMapEditor() {
        super(VaadinFactory.getInstance(), VaadinColorMapFactory.getInstance(), VaadinTableFactory.getInstance());
    }

}
