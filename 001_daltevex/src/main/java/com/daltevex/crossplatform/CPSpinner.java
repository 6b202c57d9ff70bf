package com.daltevex.crossplatform;

import com.daltevex.format.CPFormat;
import com.daltevex.properties.MutableProperty;

/**
 * Edits a number of type E between an optional minimum and maximum.
 */
public interface CPSpinner<Component, E> extends CPComponent<Component> {
    void setProperty(MutableProperty<E> property);

    void setValue(E value);

    void setFormat(CPFormat<E> format);

    void setEnabled(boolean enabled);

    void setMinimum(Comparable<E> minimum);

    void setMaximum(Comparable<E> maximum);
}
