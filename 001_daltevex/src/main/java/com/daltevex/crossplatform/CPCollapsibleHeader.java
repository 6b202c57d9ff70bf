/*
 * Header component type declaring no methods beyond those of CPComponent.
 */
package com.daltevex.crossplatform;

public interface CPCollapsibleHeader<Component> extends CPComponent<Component> {}
