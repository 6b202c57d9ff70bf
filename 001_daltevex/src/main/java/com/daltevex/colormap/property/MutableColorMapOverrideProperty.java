/*
 * Supplies the override half of an override property over color maps as a new
 * MutableColorMapProperty.
 */
package com.daltevex.colormap.property;

import com.daltevex.colormap.MutableColorMap;
import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.implementation.OverrideProperty;

public class MutableColorMapOverrideProperty extends OverrideProperty<MutableColorMap> {
    public MutableColorMapOverrideProperty(MutableProperty<Boolean> overrideDefaults, MutableProperty<MutableColorMap> defaultProperty) {
        super(overrideDefaults, defaultProperty);
    }

    /**
     * The override starts from the default property's current color map and is registered through
     * addProperty.
     */
    protected MutableProperty<MutableColorMap> createOverrideProperty() {
        return addProperty(new MutableColorMapProperty(defaultProperty.getValue()));
    }
}
