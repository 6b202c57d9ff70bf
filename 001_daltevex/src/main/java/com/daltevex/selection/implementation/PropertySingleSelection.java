package com.daltevex.selection.implementation;

import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.PropertyEvent;
import com.daltevex.properties.PropertyListener;
import com.daltevex.selection.MutableSingleSelection;
import com.daltevex.selection.SelectionEvent;
import com.daltevex.selection.SelectionListener;
import com.daltevex.selection.SingleSelectionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Single selection kept in a property: the property's value is the selected element, null for
 * none. Every change of the property, from here or elsewhere, notifies the listeners.
 */
public class PropertySingleSelection<E> implements MutableSingleSelection<E> {
    private final MutableProperty<E> property;
    private final List<SingleSelectionListener<E>> singleListeners = new ArrayList<SingleSelectionListener<E>>();
    private final Set<SingleSelectionListener<E>> weakSingleListeners = Collections.newSetFromMap(new WeakHashMap<SingleSelectionListener<E>, Boolean>());
    private final List<SelectionListener<E>> listeners = new ArrayList<SelectionListener<E>>();
    private final Set<SelectionListener<E>> weakListeners = Collections.newSetFromMap(new WeakHashMap<SelectionListener<E>, Boolean>());

    public PropertySingleSelection(MutableProperty<E> property) {
        this.property = property;
        property.addPropertyListener(new PropertyListener<E>() {
            public void propertyChanged(PropertyEvent<E> event) {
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
        return getSelected() != null;
    }

    public boolean isSelected(E element) {
        return isActive() && Objects.equals(getSelected(), element);
    }

    public int getSelectedCount() {
        return isActive() ? 1 : 0;
    }

    public Iterator<E> iterator() {
        return isActive() ? Collections.singletonList(getSelected()).iterator() : Collections.<E>emptyIterator();
    }

    public void addSingleSelectionListener(SingleSelectionListener<E> listener) {
        singleListeners.add(listener);
    }

    public void addWeakSingleSelectionListener(SingleSelectionListener<E> listener) {
        weakSingleListeners.add(listener);
    }

    public void removeSingleSelectionListener(SingleSelectionListener<E> listener) {
        singleListeners.remove(listener);
        weakSingleListeners.remove(listener);
    }

    public void addSelectionListener(SelectionListener<E> listener) {
        listeners.add(listener);
    }

    public void addWeakSelectionListener(SelectionListener<E> listener) {
        weakListeners.add(listener);
    }

    public void removeSelectionListener(SelectionListener<E> listener) {
        listeners.remove(listener);
        weakListeners.remove(listener);
    }

    /**
     * Single selection listeners are called first, then the plain selection listeners.
     */
    protected void notifySelectionChanged(SingleSelectionEvent<E> event) {
        List<SingleSelectionListener<E>> single = new ArrayList<SingleSelectionListener<E>>(singleListeners);
        single.addAll(weakSingleListeners);
        for (SingleSelectionListener<E> listener : single) {
            listener.selectionChanged(event);
        }
        SelectionEvent<E> selectionEvent = new SelectionEvent<E>();
        List<SelectionListener<E>> plain = new ArrayList<SelectionListener<E>>(listeners);
        plain.addAll(weakListeners);
        for (SelectionListener<E> listener : plain) {
            listener.selectionChanged(selectionEvent);
        }
    }
}
