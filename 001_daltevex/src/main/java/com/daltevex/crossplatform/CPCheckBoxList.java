/*
 * Check box list typed by item E; it declares nothing beyond CPComponent.
 */
package com.daltevex.crossplatform;

public interface CPCheckBoxList<Component, E> extends CPComponent<Component> {}
