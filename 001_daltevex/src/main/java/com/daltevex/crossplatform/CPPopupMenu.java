/*
 * Menu component type declaring no methods beyond those of CPComponent.
 */
package com.daltevex.crossplatform;

public interface CPPopupMenu<Component> extends CPComponent<Component> {}
