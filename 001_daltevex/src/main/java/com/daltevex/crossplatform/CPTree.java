/*
 * Tree component typed by color and node, with no methods of its own.
 */
package com.daltevex.crossplatform;

public interface CPTree<Component, Color, Node> extends CPComponent<Component> {}
