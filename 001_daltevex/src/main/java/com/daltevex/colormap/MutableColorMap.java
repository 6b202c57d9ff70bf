package com.daltevex.colormap;

import com.daltevex.igraphics.CPColor;
import com.daltevex.interval.MutableInterval;
import com.daltevex.palette.MutablePalette;
import com.daltevex.properties.MutableProperty;

/**
 * A color map whose settings are properties that editors bind to.
 */
public interface MutableColorMap<Color> extends ColorMap<Color> {

    /**
     * The numeric range mapped onto the palette.
     */
    MutableInterval getInterval();

    /**
     * Gives one categorical value its own color.
     */
    void setColor(Object value, CPColor<Color> color);

    MutableProperty<MutablePalette<Color>> paletteProperty();

    MutableProperty<CPColor<Color>> nullColorProperty();

    MutableProperty<CPColor<Color>> underColorProperty();

    MutableProperty<CPColor<Color>> overColorProperty();

    MutableProperty<Boolean> underColorSetProperty();

    MutableProperty<Boolean> overColorSetProperty();

    /**
     * Brightness and saturation shifts in percent, 0 leaving the colors unchanged.
     */
    MutableProperty<Number> brightnessProperty();

    MutableProperty<Number> saturationProperty();

    MutableProperty<Boolean> invertedProperty();

    MutableProperty<Integer> colorCountProperty();

    /**
     * Whether colors are limited to colorCount steps.
     */
    MutableProperty<Boolean> colorCountSetProperty();
}
