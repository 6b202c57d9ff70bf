/*
 * Keeps the filtered objects in a hash set, so membership follows equals and hashCode. setFiltered
 * adds or removes a whole batch and then notifies the listeners once, and only if the set actually
 * changed.
 */
package com.daltevex.filter;

import com.daltevex.utils.Listeners;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Filter keeping the filtered objects in a set. Listeners hear only of calls that change it.
 */
public class SimpleIndexFilter<O> implements MutableIndexFilter<O> {
    private final Set<O> filtered = new HashSet<O>();
    private final Listeners<FilterListener<O>> listeners = new Listeners<FilterListener<O>>();

    public boolean isActive() {
        return !filtered.isEmpty();
    }

    public boolean isFiltered(O object) {
        return filtered.contains(object);
    }

    public int getFilteredCount() {
        return filtered.size();
    }

    public void setFiltered(Iterable<O> objects, boolean filter) {
        // The objects are copied into a list so the iterable is walked only once, and because
        // addAll and removeAll take a Collection.
        List<O> copy = new ArrayList<O>();
        for (O object : objects) {
            copy.add(object);
        }
        // addAll and removeAll return true only when the set changed. Filtering objects that are
        // already filtered, or releasing ones that never were, fires no event.
        if (filter ? filtered.addAll(copy) : filtered.removeAll(copy)) {
            notifyFilterChanged();
        }
    }

    public void addFilterListener(FilterListener<O> listener) {
        listeners.add(listener);
    }

    public void addWeakFilterListener(FilterListener<O> listener) {
        listeners.addWeak(listener);
    }

    protected void notifyFilterChanged() {
        FilterEvent<O> event = new FilterEvent<O>();
        for (FilterListener<O> listener : listeners.snapshot()) {
            listener.filterChanged(event);
        }
    }
}
