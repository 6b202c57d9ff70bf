package com.daltevex.colormap.vaadin;

import com.daltevex.colormap.editor.CPCategoricalColorMapEditor;
import com.daltevex.crossplatform.vaadin.VaadinFactory;
import com.daltevex.table.vaadin.VaadinTableFactory;
import com.vaadin.ui.Component;

import java.awt.Color;

/**
 * Categorical color map editor for Vaadin.
 */
public class VaadinCategoricalColorMapEditor extends CPCategoricalColorMapEditor<Component, Color> {

    /**
     * Constructs a categorical color map editor for Vaadin.
     */
    public VaadinCategoricalColorMapEditor() {
        // All three factories are shared singletons, so every categorical editor gets the same
        // factory instances.
        super(VaadinFactory.getInstance(), VaadinColorMapFactory.getInstance(), VaadinTableFactory.getInstance());
    }
}
