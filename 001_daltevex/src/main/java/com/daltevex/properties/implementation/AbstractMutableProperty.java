package com.daltevex.properties.implementation;

import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.PropertyEvent;
import com.daltevex.properties.PropertyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the listeners; subclasses hold the value and call notifyPropertyChanged.
 */
public abstract class AbstractMutableProperty<T> implements MutableProperty<T> {
    private final List<PropertyListener<T>> listeners = new ArrayList<PropertyListener<T>>();

    public void addPropertyListener(PropertyListener<T> listener) {
        listeners.add(listener);
    }

    public void removePropertyListener(PropertyListener<T> listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners are called in the order they were added; one added during the call is not.
     */
    protected void notifyPropertyChanged(PropertyEvent<T> event) {
        for (PropertyListener<T> listener : new ArrayList<PropertyListener<T>>(listeners)) {
            listener.propertyChanged(event);
        }
    }
}
