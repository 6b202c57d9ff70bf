package com.daltevex.colormap.editor;

import com.daltevex.colormap.MutableColorMap;
import com.daltevex.crossplatform.CPComponent;

public interface CategoricalColorMapEditor<Component, Color> extends CPComponent<Component> {

    /**
     * @param type the class of the column's values
     */
    void setColorMap(MutableColorMap<Color> colorMap, Class type);
}
