package com.daltevex.coloring.implementation;

/**
 * Names the elements whose color changed.
 */
public interface ColoringEvent<E> {

    boolean isAffected(E element);
}
