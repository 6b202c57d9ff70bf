package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPSlider;
import com.daltevex.interval.IntervalListener;
import com.daltevex.interval.MutableBoundedInterval;
import com.daltevex.interval.adapter.IntervalProperty;
import com.daltevex.properties.MutableProperty;
import com.vaadin.data.HasValue;
import com.vaadin.ui.Slider;

/**
 * Wraps a Vaadin Slider, which holds a Double value.
 */
public class VaadinSlider extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPSlider<com.vaadin.ui.Component> {

    private final Slider slider;
    private final PropertyBinding<Number> binding = new PropertyBinding<>(this::show);
    private MutableBoundedInterval interval;
    private final IntervalListener intervalListener = event -> binding.show(interval.getStart());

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

    /**
     * The slider shows the property's value and writes moves back to it. Binding a new property
     * drops the links to the previous one.
     */
    @Override
    public void setProperty(final MutableProperty<Number> property) {
        // A null property value is passed on as null. The value is set before the listener is
        // added, so this first copy is not written back to the property.
        binding.bind(property, () -> slider.addValueChangeListener(new HasValue.ValueChangeListener<Double>() {
            @Override
            public void valueChange(HasValue.ValueChangeEvent<Double> event) {
                binding.write(event.getValue());
            }
        }));
    }

    private void show(Number value) {
        // With an interval the slider spans its bounds, set first so that the value lies within.
        if (interval != null) {
            slider.setMin(interval.getMinimum());
            slider.setMax(interval.getMaximum());
        }
        slider.setValue(value != null ? value.doubleValue() : null);
    }

    @Override
    public void setInterval(MutableBoundedInterval interval) {
        // The slider moves the interval's start and follows the changes of the start and bounds.
        if (this.interval != null) {
            this.interval.removeIntervalListener(intervalListener);
        }
        this.interval = interval;
        interval.addIntervalListener(intervalListener);
        setProperty((MutableProperty) new IntervalProperty(interval, IntervalProperty.Value.Start));
    }

    @Override
    public com.vaadin.ui.Component getNativeComponent() {
        return slider;
    }
}
