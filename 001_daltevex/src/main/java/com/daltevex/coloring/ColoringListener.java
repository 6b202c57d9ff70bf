/*
 * Callback for coloring changes; its event says which elements were affected.
 */
package com.daltevex.coloring;

import com.daltevex.coloring.implementation.ColoringEvent;

public interface ColoringListener<E> {

    void coloringChanged(ColoringEvent<E> event);
}
