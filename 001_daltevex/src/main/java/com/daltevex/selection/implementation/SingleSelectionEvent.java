/*
 * Immutable event carrying the element selected after the change, or null after clearing.
 */
package com.daltevex.selection.implementation;

public class SingleSelectionEvent<E> {
    private final E currentSelection;

    public SingleSelectionEvent(E currentSelection) {
        this.currentSelection = currentSelection;
    }

    public E getCurrentSelection() {
        return currentSelection;
    }
}
