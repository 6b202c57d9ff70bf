package com.daltevex.colormapping;

import com.daltevex.igraphics.CPColor;

/**
 * Colors elements E by their value in a chosen column C; iterates the elements it colors.
 */
public interface ColorMapping<Color, E, C> extends Iterable<E> {

    boolean isActive();

    CPColor<Color> getColor(E element);

    void addColormappingListener(ColorMappingListener<E, C> listener);

    void addWeakColormappingListener(ColorMappingListener<E, C> listener);

    void removeColormappingListener(ColorMappingListener<E, C> listener);

    void removeColormappingListeners();
}
