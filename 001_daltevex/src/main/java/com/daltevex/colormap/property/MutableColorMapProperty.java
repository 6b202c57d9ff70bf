/*
 * Wraps one mutable color map as a property, so that both replacing the map and edits inside it
 * reach property listeners. setValue moves the inner listener from the old map to the new one and
 * then sends an event.
 */
package com.daltevex.colormap.property;

import com.daltevex.colormap.ColorMapEvent;
import com.daltevex.colormap.ColorMapListener;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.properties.PropertyEvent;
import com.daltevex.properties.implementation.AbstractMutableProperty;

public class MutableColorMapProperty extends AbstractMutableProperty<MutableColorMap> {

    private MutableColorMap colorMap;

    private final ColorMapListener colorMapListener = new ColorMapListener() {
        @Override
        public void colorMapChanged(ColorMapEvent event) {
            // An edit inside the map leaves the map object the same, so the event carries null as
            // its old value and the current map as its new value.
            notifyPropertyChanged(new PropertyEvent<MutableColorMap>(null, colorMap));
        }
    };

    public MutableColorMapProperty(MutableColorMap colorMap) {
        setValue(colorMap);
    }

    @Override
    public void setValue(MutableColorMap value) {
        // Detaching first stops the replaced map from firing events into this property.
        if (colorMap != null) {
            colorMap.removeColorMapListener(colorMapListener);
        }

        MutableColorMap old = colorMap;
        this.colorMap = value;

        if (colorMap != null) {
            colorMap.addColorMapListener(colorMapListener);
        }

        // Null is accepted as a value and still produces an event, with the previous map as the
        // old value.
        notifyPropertyChanged(new PropertyEvent<MutableColorMap>(old, colorMap));
    }

    @Override
    public MutableColorMap getValue() {
        return colorMap;
    }
}
