package com.daltevex.treetable;

/**
 * The nodes of a tree map model as a tree of rows.
 */
public abstract class AbstractTreeTable<Component, N, Row, Column, Color, Font> {

    public abstract Component getNativeComponent();
}
