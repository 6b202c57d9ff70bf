package com.daltevex.details;

/**
 * The rows under the nodes selected in a tree map model.
 */
public abstract class AbstractDetails<Component, N, Row, Column, Color, Font> {

    public abstract Component getNativeComponent();
}
