/*
 * A serializable shape that can test whether it contains a point.
 */
package com.daltevex.treemap.vaadin.shared;

import java.io.Serializable;

public interface Geometry extends Serializable {

    boolean contains(Point mouseLocation);
}
