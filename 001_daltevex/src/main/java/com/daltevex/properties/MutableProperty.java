/*
 * A Property whose value can also be changed through setValue.
 */
package com.daltevex.properties;

public interface MutableProperty<T> extends Property<T> {
    void setValue(T value);
}
