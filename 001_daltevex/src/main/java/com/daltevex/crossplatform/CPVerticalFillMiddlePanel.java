package com.daltevex.crossplatform;

/**
 * North, center and south in a column; the center takes the spare height. Setters return this panel.
 */
public interface CPVerticalFillMiddlePanel<Component> extends CPComponent<Component> {
    CPVerticalFillMiddlePanel<Component> setCenter(CPComponent<Component> component);

    CPVerticalFillMiddlePanel<Component> setNorth(CPComponent<Component> component);

    CPVerticalFillMiddlePanel<Component> setSouth(CPComponent<Component> component);
}
