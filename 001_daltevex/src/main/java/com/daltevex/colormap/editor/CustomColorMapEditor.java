/*
 * Editor for a custom color map, given the map, the column's value type, numeric bounds and value
 * format in one call.
 */
package com.daltevex.colormap.editor;

import com.daltevex.colormap.MutableColorMap;
import com.daltevex.crossplatform.CPComponent;
import com.daltevex.format.CPFormat;

public interface CustomColorMapEditor<Component, Color> extends CPComponent<Component> {

    void setColorMap(MutableColorMap<Color> colorMap, Class type, Number min, Number max, CPFormat format);
}
