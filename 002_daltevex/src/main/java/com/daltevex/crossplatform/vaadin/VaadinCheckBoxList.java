/*
 * Shows a list of values in a Vaadin ListSelect behind CPCheckBoxList; the native select is what
 * callers place in a layout.
 */
package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPCheckBoxList;
import com.daltevex.selection.MutableSelection;
import com.daltevex.selection.MutableSingleSelection;
import com.daltevex.utils.Iterables;
import com.vaadin.data.provider.ListDataProvider;
import com.vaadin.ui.ListSelect;

/**
 * Vaadin based check box list.
 */
public class VaadinCheckBoxList<E> extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPCheckBoxList<com.vaadin.ui.Component, E> {
    private final ListSelect<E> listSelect;

    /**
     * The no-argument constructor leaves the select with no items.
     */
    public VaadinCheckBoxList() {
        listSelect = new ListSelect<>();
    }

    public VaadinCheckBoxList(MutableSingleSelection<E> selection, MutableSelection<E> checks, Iterable<E> values) {
        this();
        // Iterables.makeCollection turns the iterable into the collection that ListDataProvider
        // needs, and the select lists the items of that collection.
        listSelect.setDataProvider(new ListDataProvider<>(Iterables.makeCollection(values)));
    }

    @Override
    public com.vaadin.ui.Component getNativeComponent() {
        return listSelect;
    }

}
