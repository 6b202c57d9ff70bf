package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPSlider;
import com.daltevex.interval.MutableBoundedInterval;
import com.daltevex.properties.MutableProperty;
import com.vaadin.data.HasValue;
import com.vaadin.ui.Slider;

/**
 * Wraps a Vaadin Slider, which holds a Double value.
 */
public class VaadinSlider extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPSlider<com.vaadin.ui.Component> {

    private final Slider slider;

    public VaadinSlider() {
        this.slider = new Slider();
    }

    @Override
    public void setMinimum(double minimum) {
        slider.setMin(minimum);
    }

    @Override
    public void setMaximum(double maximum) {
        slider.setMax(maximum);
    }

    @Override
    public void setProperty(final MutableProperty<Number> property) {
        // A null property value is passed on as null. The value is set before the listener is
        // added, so this first copy is not written back to the property.
        slider.setValue(property.getValue() != null ? property.getValue().doubleValue() : null);
        slider.addValueChangeListener(new HasValue.ValueChangeListener<Double>() {
            @Override
            public void valueChange(HasValue.ValueChangeEvent<Double> event) {
                property.setValue(event.getValue());
            }
        });
    }

    @Override
    public void setInterval(MutableBoundedInterval interval) {
        // Only the interval start is shown, once.
        slider.setValue(interval.getStart());
    }

    @Override
    public com.vaadin.ui.Component getNativeComponent() {
        return slider;
    }
}
