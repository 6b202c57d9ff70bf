package com.daltevex.coloring;

import com.daltevex.igraphics.CPColor;

public interface MutableColoring<Color, E> extends Coloring<Color, E> {

    void clearColoring();

    /**
     * A null color removes the element's color.
     */
    void setColor(E element, CPColor<Color> color);

    void setColorElements(Iterable<E> elements, CPColor<Color> color);
}
