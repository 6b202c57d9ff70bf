/*
 * Lays out up to three components in one row, west, center and east, on a three-column Vaadin
 * GridLayout in which only the middle column takes spare width. The setters return the panel so
 * calls can be chained, and each replaces whatever its slot held before.
 */
package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPFillMiddlePanel;
import com.vaadin.ui.GridLayout;

public class VaadinFillMiddlePanel extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPFillMiddlePanel<com.vaadin.ui.Component> {

    private final GridLayout nativeComponent;

    public VaadinFillMiddlePanel() {
        // GridLayout takes columns first: three columns by one row, with cell (0,0) as west, (1,0)
        // as center and (2,0) as east.
        nativeComponent = new GridLayout(3, 1);
        // Only column 1 gets a ratio; the outer columns keep the default of zero, so they stay at
        // their content width and the center receives all extra space.
        nativeComponent.setColumnExpandRatio(1, 1.0f);
    }

    @Override
    public CPFillMiddlePanel<com.vaadin.ui.Component> setCenter(CPComponent<com.vaadin.ui.Component> component) {
        // Each slot is a fixed grid cell. GridLayout rejects a second component in an occupied
        // cell, so the slot's previous component is removed first.
        nativeComponent.removeComponent(1, 0);
        nativeComponent.addComponent(component.getNativeComponent(), 1, 0);
        return this;
    }

    @Override
    public CPFillMiddlePanel<com.vaadin.ui.Component> setEast(CPComponent<com.vaadin.ui.Component> component) {
        nativeComponent.removeComponent(2, 0);
        nativeComponent.addComponent(component.getNativeComponent(), 2, 0);
        return this;
    }

    @Override
    public CPFillMiddlePanel<com.vaadin.ui.Component> setWest(CPComponent<com.vaadin.ui.Component> component) {
        nativeComponent.removeComponent(0, 0);
        nativeComponent.addComponent(component.getNativeComponent(), 0, 0);
        return this;
    }

    @Override
    public com.vaadin.ui.Component getNativeComponent() {
        return nativeComponent;
    }
}
