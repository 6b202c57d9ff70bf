/*
 * Wraps a toolkit rectangle; its single method lets a lambda implement it.
 */
package com.daltevex.crossplatform;

public interface CPRectangle<Rectangle> {
    Rectangle getNativeRectangle();
}
