package com.daltevex.selection;

public interface MutableSelection<E> extends Selection<E> {
    /**
     * Selects or deselects each given element. The elements are read before the selection
     * changes, so they may come from this selection.
     */
    void setSelected(Iterable<E> elements, boolean selected);

    /**
     * Replaces the whole selection with the given elements.
     */
    void setSelectedElements(Iterable<E> elements);

    void clearSelection();
}
