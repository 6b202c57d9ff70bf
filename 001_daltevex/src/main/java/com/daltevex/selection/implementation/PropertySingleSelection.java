/*
 * Adapts a mutable property to the single-selection interfaces. Reads and writes go straight to
 * the property, and the listener added in the constructor turns each property event into a
 * SingleSelectionEvent carrying the new value. Two Listeners sets are kept, one for
 * single-selection listeners and one for plain listeners; notifySelectionChanged calls the first
 * set, then the second. Whether selecting the same element twice fires an event depends on the
 * property, because this class never compares values itself.
 */
package com.daltevex.selection.implementation;

import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.PropertyEvent;
import com.daltevex.properties.PropertyListener;
import com.daltevex.selection.MutableSingleSelection;
import com.daltevex.selection.SelectionEvent;
import com.daltevex.selection.SelectionListener;
import com.daltevex.selection.SingleSelectionListener;
import com.daltevex.utils.Listeners;

import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

/**
 * Single selection kept in a property: the property's value is the selected element, null for
 * none. Every change of the property, from here or elsewhere, notifies the listeners.
 */
public class PropertySingleSelection<E> implements MutableSingleSelection<E> {
    /**
     * The only place the selection is stored; there is no separate field for the selected element.
     */
    private final MutableProperty<E> property;
    private final Listeners<SingleSelectionListener<E>> singleListeners = new Listeners<SingleSelectionListener<E>>();
    private final Listeners<SelectionListener<E>> listeners = new Listeners<SelectionListener<E>>();

    public PropertySingleSelection(MutableProperty<E> property) {
        this.property = property;
        // This listener is registered once and never removed, so the property keeps this selection
        // reachable for as long as the property lives.
        property.addPropertyListener(new PropertyListener<E>() {
            public void propertyChanged(PropertyEvent<E> event) {
                // Uses the event's new value rather than reading the property again, so listeners
                // get exactly the value the property reported.
                notifySelectionChanged(new SingleSelectionEvent<E>(event.getNewValue()));
            }
        });
    }

    public E getSelected() {
        return property.getValue();
    }

    public void setSelected(E element) {
        property.setValue(element);
    }

    public void clearSelection() {
        setSelected(null);
    }

    public boolean isActive() {
        // Null stands for no selection, so null can never be selected; isSelected(null) is false
        // in every case.
        return getSelected() != null;
    }

    public boolean isSelected(E element) {
        return isActive() && Objects.equals(getSelected(), element);
    }

    public int getSelectedCount() {
        // Always 0 or 1, and it matches what the iterator yields.
        return isActive() ? 1 : 0;
    }

    public Iterator<E> iterator() {
        // For example, with "a" selected the iterator yields one "a"; with null it yields nothing.
        return isActive() ? Collections.singletonList(getSelected()).iterator() : Collections.<E>emptyIterator();
    }

    public void addSingleSelectionListener(SingleSelectionListener<E> listener) {
        singleListeners.add(listener);
    }

    public void addWeakSingleSelectionListener(SingleSelectionListener<E> listener) {
        singleListeners.addWeak(listener);
    }

    public void removeSingleSelectionListener(SingleSelectionListener<E> listener) {
        singleListeners.remove(listener);
    }

    public void addSelectionListener(SelectionListener<E> listener) {
        listeners.add(listener);
    }

    public void addWeakSelectionListener(SelectionListener<E> listener) {
        listeners.addWeak(listener);
    }

    public void removeSelectionListener(SelectionListener<E> listener) {
        listeners.remove(listener);
    }

    /**
     * Single selection listeners are called first, then the plain selection listeners.
     */
    protected void notifySelectionChanged(SingleSelectionEvent<E> event) {
        // Walks a snapshot, so a listener may add or remove listeners while it is being called.
        for (SingleSelectionListener<E> listener : singleListeners.snapshot()) {
            listener.selectionChanged(event);
        }
        // A single empty SelectionEvent is shared by all plain listeners, since it carries no
        // data.
        SelectionEvent<E> selectionEvent = new SelectionEvent<E>();
        for (SelectionListener<E> listener : listeners.snapshot()) {
            listener.selectionChanged(selectionEvent);
        }
    }
}
