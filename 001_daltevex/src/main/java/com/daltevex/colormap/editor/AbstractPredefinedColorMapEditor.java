/*
 * Base for predefined color map editors; subclasses read the map, bounds and value format from
 * protected fields and implement the component methods.
 */
package com.daltevex.colormap.editor;

import com.daltevex.colormap.MutableColorMap;
import com.daltevex.format.CPFormat;

/**
 * Keeps what setColorMap was last given.
 */
public abstract class AbstractPredefinedColorMapEditor<Component, Color> implements PredefinedColorMapEditor<Component, Color> {

    protected MutableColorMap<Color> colorMap;
    protected Number min;
    protected Number max;
    protected CPFormat format;
}
