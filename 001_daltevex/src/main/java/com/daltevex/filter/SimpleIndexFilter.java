package com.daltevex.filter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Filter keeping the filtered objects in a set. Listeners hear only of calls that change it.
 */
public class SimpleIndexFilter<O> implements MutableIndexFilter<O> {
    private final Set<O> filtered = new HashSet<O>();
    private final List<FilterListener<O>> listeners = new ArrayList<FilterListener<O>>();
    private final Set<FilterListener<O>> weakListeners = Collections.newSetFromMap(new WeakHashMap<FilterListener<O>, Boolean>());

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
        List<O> copy = new ArrayList<O>();
        for (O object : objects) {
            copy.add(object);
        }
        if (filter ? filtered.addAll(copy) : filtered.removeAll(copy)) {
            notifyFilterChanged();
        }
    }

    public void addFilterListener(FilterListener<O> listener) {
        listeners.add(listener);
    }

    public void addWeakFilterListener(FilterListener<O> listener) {
        weakListeners.add(listener);
    }

    protected void notifyFilterChanged() {
        FilterEvent<O> event = new FilterEvent<O>();
        List<FilterListener<O>> all = new ArrayList<FilterListener<O>>(listeners);
        all.addAll(weakListeners);
        for (FilterListener<O> listener : all) {
            listener.filterChanged(event);
        }
    }
}
