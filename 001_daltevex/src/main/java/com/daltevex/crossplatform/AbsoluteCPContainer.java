package com.daltevex.crossplatform;

/**
 * Container whose children are placed by explicit bounds.
 */
public interface AbsoluteCPContainer<Component, Rectangle> extends CPComponent<Component> {
    void addComponent(CPComponent<Component> component);

    void setBounds(CPComponent<Component> component, CPRectangle<Rectangle> bounds);
}
