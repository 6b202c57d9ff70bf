/*
 * Stacks up to three components in a one-column grid, as top, middle and bottom rows. Each setter
 * replaces the component in its own row and returns the panel, so calls can be chained.
 */
package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPVerticalFillMiddlePanel;
import com.vaadin.ui.GridLayout;

public class VaadinVerticalFillMiddlePanel extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPVerticalFillMiddlePanel<com.vaadin.ui.Component> {

    private final GridLayout nativeComponent;

    public VaadinVerticalFillMiddlePanel() {
        nativeComponent = new GridLayout(1, 3);
        // Rows 0 and 2 keep the default ratio of zero, so any extra vertical space goes to the
        // middle row, and the top and bottom rows take only what they need.
        nativeComponent.setRowExpandRatio(1, 1f);
    }

    /**
     * Each row holds one component. GridLayout does not accept a second component in a cell that
     * is already filled, so the row's previous component is removed first.
     */
    @Override
    public CPVerticalFillMiddlePanel<com.vaadin.ui.Component> setCenter(CPComponent<com.vaadin.ui.Component> component) {
        nativeComponent.removeComponent(0, 1);
        nativeComponent.addComponent(component.getNativeComponent(), 0, 1);
        return this;
    }

    @Override
    public CPVerticalFillMiddlePanel<com.vaadin.ui.Component> setNorth(CPComponent<com.vaadin.ui.Component> component) {
        // Row 0 is the top slot, and it is filled with the same remove-then-add step as setCenter.
        nativeComponent.removeComponent(0, 0);
        nativeComponent.addComponent(component.getNativeComponent(), 0, 0);
        return this;
    }

    @Override
    public CPVerticalFillMiddlePanel<com.vaadin.ui.Component> setSouth(CPComponent<com.vaadin.ui.Component> component) {
        nativeComponent.removeComponent(0, 2);
        nativeComponent.addComponent(component.getNativeComponent(), 0, 2);
        return this;
    }

    @Override
    public com.vaadin.ui.Component getNativeComponent() {
        return nativeComponent;
    }
}
