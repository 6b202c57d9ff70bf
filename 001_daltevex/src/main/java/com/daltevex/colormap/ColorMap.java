package com.daltevex.colormap;

import com.daltevex.igraphics.CPColor;
import com.daltevex.palette.MutablePalette;

import java.util.Collection;

/**
 * Gives a color to a value: numbers through an interval and a palette, other values through the
 * set of values assigned to colors.
 */
public interface ColorMap<Color> {

    CPColor<Color> getColor(Object value);

    /**
     * The categorical values in their order; empty for a numeric map.
     */
    Collection<Object> getAssignedValues();

    MutablePalette<Color> getPalette();

    void addColorMapListener(ColorMapListener listener);

    /**
     * Holds the listener only weakly, so it goes away once nothing else holds it.
     */
    void addWeakColorMapListener(ColorMapListener listener);

    void removeColorMapListener(ColorMapListener listener);
}
