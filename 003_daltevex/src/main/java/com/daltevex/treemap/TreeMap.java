/*
 * Ties together a tree map's model, its view and the native component that shows it.
 */
package com.daltevex.treemap;

public interface TreeMap<Component, N, Row, Column, Color, Font> {

    TreeMapModel<N, Row, Column, Color, Font> getModel();

    TreeMapView<?, N> getView();

    Component getNativeComponent();
}
