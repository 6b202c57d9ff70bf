package com.daltevex.crossplatform;

import com.daltevex.format.CPFormat;
import com.daltevex.selection.MutableSingleSelection;

/**
 * Picks one of a list of items; the picked item is kept in a single selection.
 */
public interface CPComboBox<Component, E> extends CPComponent<Component> {
    void setModel(MutableSingleSelection<E> selection, Iterable<E> items);

    void setFormat(CPFormat<E> format);

    void setEnabled(boolean enabled);

    void setRenderer(ItemRenderer<Component, E> itemRenderer);

    /**
     * Builds the component that shows an item in the list.
     */
    interface ItemRenderer<Component, E> {
        CPComponent<Component> render(E item);
    }
}
