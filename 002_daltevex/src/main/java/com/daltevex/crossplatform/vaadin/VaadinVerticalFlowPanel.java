/*
 * Stacks components top to bottom in a Vaadin VerticalLayout, in the order given. set replaces the
 * whole list, and add appends one component below the rest.
 */
package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPVerticalFlowPanel;
import com.vaadin.ui.VerticalLayout;

public class VaadinVerticalFlowPanel extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPVerticalFlowPanel<com.vaadin.ui.Component> {

    private final VerticalLayout nativeComponent;

    public VaadinVerticalFlowPanel(CPComponent<com.vaadin.ui.Component>[] components) {
        // The layout must exist before set runs, because set clears and fills it.
        this.nativeComponent = new VerticalLayout();
        set(components);
    }

    @Override
    public void set(CPComponent<com.vaadin.ui.Component>... components) {
        // Clearing first makes set a full replacement, so calling it twice with the same
        // components does not list them twice.
        nativeComponent.removeAllComponents();
        for (CPComponent<com.vaadin.ui.Component> component : components) {
            nativeComponent.addComponent(component.getNativeComponent());
        }
    }

    @Override
    public void add(CPComponent<com.vaadin.ui.Component> component) {
        nativeComponent.addComponent(component.getNativeComponent());
    }

    @Override
    public void setVisible(boolean visible) {
        nativeComponent.setVisible(visible);
    }

    @Override
    public com.vaadin.ui.Component getNativeComponent() {
        return nativeComponent;
    }
}
