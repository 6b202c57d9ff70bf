package com.daltevex.properties;

/**
 * A value that tells its listeners when it changes.
 */
public interface Property<T> {
    T getValue();

    void addPropertyListener(PropertyListener<T> listener);

    void removePropertyListener(PropertyListener<T> listener);
}
