/*
 * Header component type declaring no methods beyond those of CPComponent.
 */
package com.daltevex.crossplatform;

public interface CPHeader<Component> extends CPComponent<Component> {}
