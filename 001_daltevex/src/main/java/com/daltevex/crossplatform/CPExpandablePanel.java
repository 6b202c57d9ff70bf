/*
 * Panel component type declaring no methods beyond those of CPComponent.
 */
package com.daltevex.crossplatform;

public interface CPExpandablePanel<Component> extends CPComponent<Component> {}
