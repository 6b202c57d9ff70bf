package com.daltevex.colormap.editor;

import com.daltevex.colormap.MutableColorMap;
import com.daltevex.crossplatform.CPComponent;
import com.daltevex.format.CPFormat;

public interface PredefinedColorMapEditor<Component, Color> extends CPComponent<Component> {

    /**
     * @param min the smallest value of the column, or null
     * @param max the largest value of the column, or null
     */
    void setColorMap(MutableColorMap<Color> colorMap, Number min, Number max, CPFormat format);
}
