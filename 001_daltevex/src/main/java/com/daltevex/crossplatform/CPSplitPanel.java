/*
 * Split panel component type declaring no methods beyond those of CPComponent.
 */
package com.daltevex.crossplatform;

public interface CPSplitPanel<Component> extends CPComponent<Component> {}
