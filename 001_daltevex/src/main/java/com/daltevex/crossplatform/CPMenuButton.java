/*
 * Button component type declaring no methods beyond those of CPComponent.
 */
package com.daltevex.crossplatform;

public interface CPMenuButton<Component> extends CPComponent<Component> {}
