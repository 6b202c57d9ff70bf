/*
 * Base for custom color map editors; subclasses read the map and numeric bounds from these
 * protected fields.
 */
package com.daltevex.colormap.editor;

import com.daltevex.colormap.MutableColorMap;

/**
 * Keeps what setColorMap was last given.
 */
public abstract class AbstractCustomColorMapEditor<Component, Color> implements CustomColorMapEditor<Component, Color> {

    protected MutableColorMap<Color> colorMap;
    protected Number min;
    protected Number max;
}
