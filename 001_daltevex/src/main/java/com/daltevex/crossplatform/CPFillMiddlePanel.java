package com.daltevex.crossplatform;

/**
 * West, center and east in a row; the center takes the spare width. Setters return this panel.
 */
public interface CPFillMiddlePanel<Component> extends CPComponent<Component> {
    CPFillMiddlePanel<Component> setCenter(CPComponent<Component> component);

    CPFillMiddlePanel<Component> setEast(CPComponent<Component> component);

    CPFillMiddlePanel<Component> setWest(CPComponent<Component> component);
}
