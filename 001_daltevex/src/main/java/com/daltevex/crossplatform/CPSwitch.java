/*
 * Switch component type declaring no methods beyond those of CPComponent.
 */
package com.daltevex.crossplatform;

public interface CPSwitch<Component> extends CPComponent<Component> {}
