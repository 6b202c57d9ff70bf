package com.daltevex.colormapping;

import com.daltevex.colormap.editor.ColorMapPanelModel;
import com.daltevex.interval.MutableBoundedInterval;

/**
 * A color mapping that is also the model of the color map editor.
 */
public interface MutableColorMapping<Color, E, C> extends ColorMapping<Color, E, C>, ColorMapPanelModel<C, Color> {

    void setActive(boolean active);

    MutableBoundedInterval getCurrentBoundedInterval(C column);
}
