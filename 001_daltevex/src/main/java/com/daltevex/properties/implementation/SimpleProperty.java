/*
 * A basic MutableProperty that keeps its value in a field and reports old-to-new changes through
 * AbstractMutableProperty.
 */
package com.daltevex.properties.implementation;

import com.daltevex.properties.PropertyEvent;

import java.util.Objects;

/**
 * Holds its value. Setting an equal value fires no event.
 */
public class SimpleProperty<T> extends AbstractMutableProperty<T> {
    private T value;

    public SimpleProperty(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        // Objects.equals treats two nulls as equal, so setting null over null fires nothing.
        if (!Objects.equals(this.value, value)) {
            T old = this.value;
            this.value = value;
            notifyPropertyChanged(new PropertyEvent<T>(old, value));
        }
    }
}
