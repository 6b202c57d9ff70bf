/*
 * Scroll pane component type declaring no methods beyond those of CPComponent.
 */
package com.daltevex.crossplatform;

public interface CPScrollPane<Component> extends CPComponent<Component> {}
