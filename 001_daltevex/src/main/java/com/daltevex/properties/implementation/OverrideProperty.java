package com.daltevex.properties.implementation;

import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.PropertyEvent;
import com.daltevex.properties.PropertyListener;

/**
 * While overrideDefaults is on, the value is the override property's; otherwise it falls back to
 * the default property's. The override property is created on first use, from the default's
 * value at that time. Any change of the three properties is reported with a null old value.
 */
public class OverrideProperty<T> extends AbstractMutableProperty<T> {
    protected final MutableProperty<Boolean> overrideDefaults;
    protected final MutableProperty<T> defaultProperty;
    private MutableProperty<T> overrideProperty;

    public OverrideProperty(MutableProperty<Boolean> overrideDefaults, MutableProperty<T> defaultProperty) {
        this.overrideDefaults = addProperty(overrideDefaults);
        this.defaultProperty = addProperty(defaultProperty);
    }

    protected MutableProperty<T> createOverrideProperty() {
        return addProperty(new SimpleProperty<T>(defaultProperty.getValue()));
    }

    /**
     * Forwards the changes of the given property as changes of this one.
     */
    protected <V> MutableProperty<V> addProperty(MutableProperty<V> property) {
        property.addPropertyListener(new PropertyListener<V>() {
            public void propertyChanged(PropertyEvent<V> event) {
                notifyPropertyChanged(new PropertyEvent<T>(null, getValue()));
            }
        });
        return property;
    }

    protected MutableProperty<T> getOverrideProperty() {
        if (overrideProperty == null) {
            overrideProperty = createOverrideProperty();
        }
        return overrideProperty;
    }

    public T getValue() {
        return Boolean.TRUE.equals(overrideDefaults.getValue()) ? getOverrideProperty().getValue() : defaultProperty.getValue();
    }

    /**
     * Stores the value in the override property and turns overriding on; the default is left
     * as it is.
     */
    public void setValue(T value) {
        getOverrideProperty().setValue(value);
        overrideDefaults.setValue(true);
    }
}
