package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPRadioButtons;
import com.daltevex.selection.MutableSingleSelection;
import com.daltevex.utils.Iterables;
import com.vaadin.event.selection.SingleSelectionEvent;
import com.vaadin.event.selection.SingleSelectionListener;
import com.vaadin.shared.Registration;
import com.vaadin.ui.RadioButtonGroup;

import java.util.HashSet;
import java.util.Set;

/**
 * Wraps a Vaadin RadioButtonGroup laid out horizontally. Its choice can be kept in step with a
 * MutableSingleSelection.
 */
public class VaadinRadioButtons<E> extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPRadioButtons<com.vaadin.ui.Component, E> {

    private final RadioButtonGroup<E> nativeComponent;
    private final Set<E> disabled = new HashSet<>();
    private MutableSingleSelection<E> selection;
    private Registration registration;
    private final com.daltevex.selection.SingleSelectionListener<E> selectionListener = new com.daltevex.selection.SingleSelectionListener<E>() {
        @Override
        public void selectionChanged(com.daltevex.selection.implementation.SingleSelectionEvent<E> event) {
            nativeComponent.setSelectedItem(event.getCurrentSelection());
        }
    };

    public VaadinRadioButtons() {
        this.nativeComponent = new RadioButtonGroup<>();
        this.nativeComponent.addStyleName("horizontal");
    }

    public VaadinRadioButtons(Iterable<E> values) {
        this.nativeComponent = new RadioButtonGroup<>(null, Iterables.makeCollection(values));
        this.nativeComponent.addStyleName("horizontal");
    }

    /**
     * The group is built from the values first, so the selection's current item can be shown when
     * it is attached.
     */
    public VaadinRadioButtons(MutableSingleSelection<E> selection, Iterable<E> values) {
        this(values);
        setSelection(selection);
    }

    /**
     * Each call registers one listener in each direction, so the group and the selection mirror
     * each other from then on. The listeners of a previous selection are removed first.
     */
    @Override
    public void setSelection(final MutableSingleSelection<E> selection) {
        if (this.selection != null) {
            this.selection.removeSingleSelectionListener(selectionListener);
            registration.remove();
        }
        this.selection = selection;

        // Vaadin: update selection in native component

        nativeComponent.setSelectedItem(selection.getSelected());

        // Vaadin: add a selection listener that updates the selection

        registration = nativeComponent.addSelectionListener(new SingleSelectionListener<E>() {
            @Override
            public void selectionChange(SingleSelectionEvent<E> singleSelectionEvent) {
                selection.setSelected(singleSelectionEvent.getSelectedItem().orElse(null));
            }
        });

        // Selection: update native component

        selection.addSingleSelectionListener(selectionListener);
    }

    @Override
    public void setEnabled(E element, boolean enabled) {
        // Only the given element's button changes; the others keep their state.
        if (enabled) {
            disabled.remove(element);
        } else {
            disabled.add(element);
        }
        nativeComponent.setItemEnabledProvider(item -> !disabled.contains(item));
    }

    @Override
    public com.vaadin.ui.Component getNativeComponent() {
        return nativeComponent;
    }

}
