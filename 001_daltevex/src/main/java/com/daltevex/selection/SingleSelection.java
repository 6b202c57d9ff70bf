package com.daltevex.selection;

/**
 * A selection of at most one element. It also notifies its plain selection listeners.
 */
public interface SingleSelection<E> extends Selection<E> {
    /**
     * The selected element, or null when nothing is selected.
     */
    E getSelected();

    void addSingleSelectionListener(SingleSelectionListener<E> listener);

    void addWeakSingleSelectionListener(SingleSelectionListener<E> listener);

    void removeSingleSelectionListener(SingleSelectionListener<E> listener);
}
