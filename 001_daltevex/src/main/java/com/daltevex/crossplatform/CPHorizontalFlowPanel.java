package com.daltevex.crossplatform;

public interface CPHorizontalFlowPanel<Component> extends CPComponent<Component> {
    /**
     * Replaces all children with the given components.
     */
    void set(CPComponent<Component>... components);

    void add(CPComponent<Component> component);

    void setVisible(boolean visible);
}
