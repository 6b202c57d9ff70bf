package com.daltevex.selection.implementation;

import com.daltevex.properties.implementation.SimpleProperty;

/**
 * Single selection holding its own element. Selecting the element already selected fires no
 * event.
 */
public class SimpleSingleSelection<E> extends PropertySingleSelection<E> {
    public SimpleSingleSelection() {
        this(null);
    }

    public SimpleSingleSelection(E selected) {
        super(new SimpleProperty<E>(selected));
    }
}
