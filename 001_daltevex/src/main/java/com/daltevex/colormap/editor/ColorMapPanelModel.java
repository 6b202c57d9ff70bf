package com.daltevex.colormap.editor;

import com.daltevex.colormap.MutableColorMap;
import com.daltevex.format.CPFormat;
import com.daltevex.selection.MutableSingleSelection;

/**
 * What a color map panel edits: per column C, a categorical, a predefined and a custom color map,
 * one of which is current.
 */
public interface ColorMapPanelModel<C, Color> {

    MutableSingleSelection<C> getColorSelection();

    Class getType(C column);

    CPFormat getFormat(C column);

    Number getNumericMin(C column);

    Number getNumericMax(C column);

    MutableColorMap<Color> getCurrentColorMap(C column);

    void setCurrentColorMap(C column, MutableColorMap<Color> colorMap);

    MutableColorMap<Color> getCategoricalColorMap(C column);

    MutableColorMap<Color> getPredefinedColorMap(C column);

    MutableColorMap<Color> getCustomColorMap(C column);
}
