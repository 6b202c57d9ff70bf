/*
 * Panel component type declaring no methods beyond those of CPComponent.
 */
package com.daltevex.crossplatform;

public interface CPBorderPanel<Component> extends CPComponent<Component> {}
