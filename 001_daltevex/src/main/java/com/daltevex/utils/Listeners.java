package com.daltevex.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Listeners held strongly, in the order they were added, or weakly, so holding them here does not
 * keep them alive.
 */
public class Listeners<L> {
    private final List<L> listeners = new ArrayList<L>();
    private final Set<L> weakListeners = Collections.newSetFromMap(new WeakHashMap<L, Boolean>());

    public void add(L listener) {
        listeners.add(listener);
    }

    public void addWeak(L listener) {
        weakListeners.add(listener);
    }

    public void remove(L listener) {
        listeners.remove(listener);
        weakListeners.remove(listener);
    }

    /**
     * The strong listeners, then the weak ones still alive; a copy, so listeners may be added or
     * removed while it is walked.
     */
    public List<L> snapshot() {
        List<L> all = new ArrayList<L>(listeners);
        all.addAll(weakListeners);
        return all;
    }
}
