/*
 * Panel wrapper whose children are appended one at a time through add.
 */
package com.daltevex.crossplatform;

public interface CPHorizontalPanel<Component> extends CPComponent<Component> {
    void add(CPComponent<Component> component);
}
