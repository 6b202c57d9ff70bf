package com.daltevex.treemap;

import com.daltevex.treemap.vaadin.TreeMapComponent;

/**
 * A tree map whose native component shows another tree map, as the Vaadin component shows a
 * Swing one: the model and the view are those of the tree map shown.
 */
public abstract class AbstractTreeMap<Component, N, Row, Column, Color, Font> implements TreeMap<Component, N, Row, Column, Color, Font> {

    @Override
    public TreeMapModel<N, Row, Column, Color, Font> getModel() {
        return getShown().getModel();
    }

    @Override
    public TreeMapView<?, N> getView() {
        return getShown().getView();
    }

    private TreeMap<?, N, Row, Column, Color, Font> getShown() {
        return (TreeMap) ((TreeMapComponent) getNativeComponent()).getTreeMap();
    }
}
