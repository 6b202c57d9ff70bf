/*
 * Tree model over node type Node, declaring no methods.
 */
package com.daltevex.crossplatform;

public interface CPTreeModel<Node> {}
