package com.daltevex.selection;

/**
 * A set of selected elements; iterating it yields them.
 */
public interface Selection<E> extends Iterable<E> {
    /**
     * True while at least one element is selected.
     */
    boolean isActive();

    boolean isSelected(E element);

    int getSelectedCount();

    void addSelectionListener(SelectionListener<E> listener);

    /**
     * The selection holds the listener weakly, so it does not keep the listener alive.
     */
    void addWeakSelectionListener(SelectionListener<E> listener);

    void removeSelectionListener(SelectionListener<E> listener);
}
