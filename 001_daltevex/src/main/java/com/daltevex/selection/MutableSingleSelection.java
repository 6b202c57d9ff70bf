package com.daltevex.selection;

public interface MutableSingleSelection<E> extends SingleSelection<E> {
    /**
     * Selecting null clears the selection.
     */
    void setSelected(E element);

    void clearSelection();
}
