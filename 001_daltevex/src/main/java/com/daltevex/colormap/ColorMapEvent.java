/*
 * A read-only property-change record for a color map. It carries the map, the changed property's
 * name, and that property's old and new values. The constructor takes the old value before the new
 * one.
 */
package com.daltevex.colormap;

import jsinterop.annotations.JsType;

@JsType
public class ColorMapEvent {
    private final ColorMap colorMap;
    private String propertyName;
    private Object newValue;
    private Object oldValue;

    public ColorMapEvent(final ColorMap colorMap, final String propertyName, Object oldValue, Object newValue) {
        this.colorMap = colorMap;
        this.propertyName = propertyName;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    public ColorMap getColorMap() {
        return colorMap;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public Object getNewValue() {
        return newValue;
    }

    public Object getOldValue() {
        return oldValue;
    }
}
