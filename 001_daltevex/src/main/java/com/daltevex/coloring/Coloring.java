package com.daltevex.coloring;

import com.daltevex.igraphics.CPColor;

/**
 * Colors given to single elements, apart from any color mapping.
 */
public interface Coloring<Color, E> extends Iterable<E> {

    int getColoredCount();

    boolean isColored(E element);

    CPColor<Color> getColor(E element);

    void addColoringListener(ColoringListener<E> listener);

    void addWeakColoringListener(ColoringListener<E> listener);

    void removeColoringListener(ColoringListener<E> listener);

    void removeColoringListeners();
}
