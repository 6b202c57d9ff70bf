package com.daltevex.visual;

/**
 * The objects shown by a visual, by index from 0 to getObjectCount() - 1.
 */
public interface VisualObjects<O> {

    O getObject(int i);

    int getObjectCount();
}
