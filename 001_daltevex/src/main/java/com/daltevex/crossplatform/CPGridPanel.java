/*
 * Grid panel component type that adds no methods to CPComponent.
 */
package com.daltevex.crossplatform;

public interface CPGridPanel<Component> extends CPComponent<Component> {}
