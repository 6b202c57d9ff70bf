/*
 * Row of components on a Vaadin HorizontalLayout, shown in the order given. The constructor goes
 * through set, which clears the layout and re-adds the array, while add appends a single component
 * at the end.
 */
package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPHorizontalFlowPanel;
import com.vaadin.ui.HorizontalLayout;

public class VaadinHorizontalFlowPanel extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPHorizontalFlowPanel<com.vaadin.ui.Component> {

    private final HorizontalLayout nativeComponent;

    public VaadinHorizontalFlowPanel(CPComponent<com.vaadin.ui.Component>[] components) {
        nativeComponent = new HorizontalLayout();
        set(components);
    }

    @Override
    public void set(CPComponent<com.vaadin.ui.Component>... components) {
        // Clearing first makes set a full replacement rather than an append.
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
