/*
 * Tab panel component type declaring no methods beyond those of CPComponent.
 */
package com.daltevex.crossplatform;

public interface CPTabPanel<Component> extends CPComponent<Component> {}
