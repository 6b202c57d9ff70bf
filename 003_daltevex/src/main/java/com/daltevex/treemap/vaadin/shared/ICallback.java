/*
 * Receives the value of the shape picked under the point.
 */
package com.daltevex.treemap.vaadin.shared;

public interface ICallback<T> {

    void callingBack(T value);
}
