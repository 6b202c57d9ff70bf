package com.daltevex.selection.implementation;

public class SingleSelectionEvent<E> {
    private final E previousSelection;
    private final E currentSelection;

    public SingleSelectionEvent(E previousSelection, E currentSelection) {
        this.previousSelection = previousSelection;
        this.currentSelection = currentSelection;
    }

    public E getPreviousSelection() {
        return previousSelection;
    }

    public E getCurrentSelection() {
        return currentSelection;
    }
}
