/*
 * Keeps a Vaadin ComboBox and a MutableSingleSelection in step both ways. setModel fills the box
 * with the values, shows the current selection, then registers a value change listener that writes
 * the user's pick into the selection and a selection listener that moves the box when the
 * selection changes elsewhere. Calling setModel again removes both links to the old selection
 * before making new ones.
 */
package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPComboBox;
import com.daltevex.format.CPFormat;
import com.daltevex.selection.MutableSingleSelection;
import com.daltevex.selection.SingleSelectionListener;
import com.daltevex.selection.implementation.SingleSelectionEvent;
import com.daltevex.utils.Iterables;
import com.vaadin.data.HasValue;
import com.vaadin.data.provider.ListDataProvider;
import com.vaadin.shared.Registration;
import com.vaadin.ui.ComboBox;

/**
 * Vaadin combo box.
 */
public class VaadinComboBox<E> extends AbstractVaadinComponent<com.vaadin.ui.Component> implements CPComboBox<com.vaadin.ui.Component, E> {
    private final ComboBox<E> nativeComponent = new ComboBox<>();
    /**
     * Null until the first setModel; once set, registration is set too, so both are removed
     * together.
     */
    private MutableSingleSelection<E> selection;
    /**
     * Handle for the box's value change listener, kept so a later setModel can detach it from the
     * box.
     */
    private Registration registration;
    /**
     * Kept in a field so the same listener instance can be removed from the old selection.
     */
    private final SingleSelectionListener<E> selectionListener = new SingleSelectionListener<E>() {
        @Override
        public void selectionChanged(SingleSelectionEvent<E> event) {
            nativeComponent.setSelectedItem(event.getCurrentSelection());
        }
    };


    public VaadinComboBox() {
        // Without an empty entry the user cannot clear the box to no selection.
        nativeComponent.setEmptySelectionAllowed(false);
    }

    public VaadinComboBox(MutableSingleSelection<E> selection, Iterable<E> values) {
        this();
        setModel(selection, values);
    }


    public void setModel(MutableSingleSelection<E> selection, Iterable<E> values) {
        // A new model drops the links to the previous selection first, so replacing the items
        // below cannot write into it.
        if (this.selection != null) {
            this.selection.removeSingleSelectionListener(selectionListener);
            registration.remove();
        }
        this.selection = selection;
        nativeComponent.setDataProvider(new ListDataProvider<>(Iterables.makeCollection(values)));

        // Set before the value change listener is added, so showing the initial selection is not
        // written back into it.
        nativeComponent.setValue(selection.getSelected());
        registration = nativeComponent.addValueChangeListener(new HasValue.ValueChangeListener<E>() {
            @Override
            public void valueChange(HasValue.ValueChangeEvent<E> event) {
                // Captures the selection passed to this call, so each listener writes only into
                // its own model.
                selection.setSelected(event.getValue());
            }
        });
        // Selection changes from elsewhere update the box.
        selection.addSingleSelectionListener(selectionListener);
    }

    @Override
    public void setFormat(CPFormat<E> format) {

    }

    @Override
    public void setEnabled(boolean enabled) {
        nativeComponent.setEnabled(enabled);
    }

    @Override
    public void setRenderer(ItemRenderer<com.vaadin.ui.Component, E> itemRenderer) {

    }

    @Override
    public com.vaadin.ui.Component getNativeComponent() {
        return nativeComponent;
    }
}
