/*
 * Renders shapes and, between beginPick and endPick, picks the one under a point.
 */
package com.daltevex.treemap.vaadin.shared;

public interface IGraphics {

    void beginPick();

    <T> void draw(Geometry geometry, Point point, T value, ICallback<T> callback);

    <T> void fill(Geometry geometry, Point point, T value, ICallback<T> callback);

    void endPick();
}
