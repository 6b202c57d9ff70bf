/*
 * Color map panel for Vaadin: the base panel receives the Vaadin factory and new categorical,
 * predefined and custom editors, in that order.
 */
package com.daltevex.colormap.vaadin;

import com.daltevex.colormap.editor.CPColorMapPanel;
import com.daltevex.crossplatform.vaadin.VaadinFactory;
import com.vaadin.ui.Component;

import java.awt.Color;

/**
 * Vaadin color map panel.
 */
public class VaadinColorMapPanel<C> extends CPColorMapPanel<C, Component, Color> {
    public VaadinColorMapPanel() {
        super(VaadinFactory.getInstance(), new VaadinCategoricalColorMapEditor(), new VaadinPredefinedColorMapEditor(), new VaadinCustomColorMapEditor());
    }
}
