/*
 * Panel component type declaring no methods beyond those of CPComponent.
 */
package com.daltevex.crossplatform;

public interface CPHeaderPanel<Component> extends CPComponent<Component> {}
