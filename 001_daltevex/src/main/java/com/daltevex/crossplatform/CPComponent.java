package com.daltevex.crossplatform;

/**
 * Cross-platform wrapper over a native toolkit component.
 */
public interface CPComponent<Component> {
    Component getNativeComponent();

    void setStyleClass(String... styleClasses);
}
