package com.daltevex.crossplatform;

import com.daltevex.interval.MutableBoundedInterval;
import com.daltevex.properties.MutableProperty;

public interface CPSlider<Component> extends CPComponent<Component> {
    void setMinimum(double minimum);

    void setMaximum(double maximum);

    /**
     * The slider shows the property's value and writes moves back to it.
     */
    void setProperty(MutableProperty<Number> property);

    void setInterval(MutableBoundedInterval interval);
}
