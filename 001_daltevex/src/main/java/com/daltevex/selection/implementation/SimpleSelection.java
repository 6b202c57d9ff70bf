/*
 * Multi-element selection kept in a LinkedHashSet, with its listeners held in a Listeners object.
 * Each mutator first gathers its input into a separate collection, then changes the set. It fires
 * one empty SelectionEvent only when the set's content really changed. The query methods and the
 * iterator read the set directly.
 */
package com.daltevex.selection.implementation;

import com.daltevex.selection.MutableSelection;
import com.daltevex.selection.SelectionEvent;
import com.daltevex.selection.SelectionListener;
import com.daltevex.utils.Listeners;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Selection kept in a set, iterated in the order the elements were selected. Listeners hear only
 * of calls that change the set.
 */
public class SimpleSelection<E> implements MutableSelection<E> {
    private final Set<E> selected = new LinkedHashSet<E>();
    private final Listeners<SelectionListener<E>> listeners = new Listeners<SelectionListener<E>>();

    public boolean isActive() {
        return !selected.isEmpty();
    }

    public boolean isSelected(E element) {
        return selected.contains(element);
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public Iterator<E> iterator() {
        // An unmodifiable view, so callers cannot remove elements through the iterator. Changing
        // the selection while iterating still makes the underlying LinkedHashSet iterator fail.
        return Collections.unmodifiableSet(selected).iterator();
    }

    public void setSelected(Iterable<E> elements, boolean select) {
        // Copied first, since the elements may be read lazily from this selection.
        List<E> copy = new ArrayList<E>();
        for (E element : elements) {
            copy.add(element);
        }
        // addAll and removeAll return true only when the set changed. For example, selecting
        // elements that are already selected, or deselecting absent ones, fires nothing.
        boolean changed = select ? selected.addAll(copy) : selected.removeAll(copy);
        if (changed) {
            notifySelectionChanged();
        }
    }

    public void setSelectedElements(Iterable<E> elements) {
        // Duplicates in the input collapse here, and order follows each element's first
        // appearance.
        Set<E> next = new LinkedHashSet<E>();
        for (E element : elements) {
            next.add(element);
        }
        // Set.equals ignores order, so passing the same elements in a new order neither reorders
        // the selection nor fires an event.
        if (!next.equals(selected)) {
            selected.clear();
            selected.addAll(next);
            notifySelectionChanged();
        }
    }

    public void clearSelection() {
        // This guard keeps clearing an already empty selection silent.
        if (!selected.isEmpty()) {
            selected.clear();
            notifySelectionChanged();
        }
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

    protected void notifySelectionChanged() {
        SelectionEvent<E> event = new SelectionEvent<E>();
        // Walks a snapshot, so listeners may remove themselves during the call.
        for (SelectionListener<E> listener : listeners.snapshot()) {
            listener.selectionChanged(event);
        }
    }
}
