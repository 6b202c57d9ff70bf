/*
 * Connects a Swing tree map to Vaadin. Each constructor builds a SwingTreeMap, either empty or
 * over the given model, and wraps it in a TreeMapComponent. getNativeComponent returns that
 * wrapper.
 */
package com.daltevex.treemap.vaadin;

import com.daltevex.treemap.AbstractTreeMap;
import com.daltevex.treemap.TreeMapModel;
import com.daltevex.treemap.swing.SwingTreeMap;
import com.vaadin.ui.Component;

import java.awt.Color;
import java.awt.Font;

/**
 * TreeMap visualization using Vaadin
 */
public class VaadinTreeMap<N, Row, Column> extends AbstractTreeMap<Component, N, Row, Column, Color, Font> {

    private final TreeMapComponent nativeComponent;
    /**
     * Rendering and model state live in this Swing tree map. The Vaadin wrapper only relays events
     * and serves its images.
     */
    private final SwingTreeMap swingTreeMap;

    public VaadinTreeMap() {
        swingTreeMap = new SwingTreeMap();
        nativeComponent = new TreeMapComponent(swingTreeMap);
    }

    public VaadinTreeMap(TreeMapModel<N, Row, Column, Color, Font> model) {
        swingTreeMap = new SwingTreeMap(model);
        nativeComponent = new TreeMapComponent(swingTreeMap);
    }

    @Override
    public Component getNativeComponent() {
        return nativeComponent;
    }

}
