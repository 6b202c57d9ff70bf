/*
 * Keeps the listener list for color mappings and broadcasts changes to it. A listener is held
 * either directly or inside a weak wrapper. A wrapper whose target has been garbage collected
 * removes itself the next time a change is broadcast. Adding and removing lock the list, while
 * broadcasting iterates it without a lock.
 */
package com.daltevex.colormapping.implementation;

import com.daltevex.colormapping.ColorMapping;
import com.daltevex.colormapping.ColorMappingListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractColorMapping<Color, E, C> implements ColorMapping<Color, E, C> {

    /**
     * CopyOnWriteArrayList makes notifyColormappingChanged iterate a snapshot, so a wrapper
     * removing itself during a broadcast does not disturb the loop.
     */
    private final List<ColorMappingListener<E, C>> listeners = new CopyOnWriteArrayList<ColorMappingListener<E, C>>();

    public void addColormappingListener(ColorMappingListener<E, C> listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    @Override
    public void addWeakColormappingListener(ColorMappingListener<E, C> listener) {
        synchronized (listeners) {
            listeners.add(new WeakColorMappingListener(listener));
        }
    }

    public void removeColormappingListener(ColorMappingListener<E, C> listener) {
        synchronized (listeners) {
            // A wrapper passed in is removed directly. Any other listener is also compared with
            // the targets inside wrappers, so a listener added through addWeakColormappingListener
            // can be removed by passing the listener itself.
            if (listener instanceof AbstractColorMapping.WeakColorMappingListener) {
                boolean removed = listeners.remove(listener);
                assert removed : listener;
            } else {
                ColorMappingListener<E, C> toRemove = null;
                for (ColorMappingListener<E, C> filterListener : listeners) {
                    ColorMappingListener comparable = filterListener instanceof AbstractColorMapping.WeakColorMappingListener ? ((WeakColorMappingListener) filterListener).getReference() : filterListener;
                    if (listener.equals(comparable)) {
                        // If several entries match, the last one found is removed, and only that
                        // one.
                        toRemove = filterListener;
                    }
                }
                if (toRemove != null) {
                    boolean removed = listeners.remove(toRemove);
                    assert removed : listener;
                }
            }
        }
    }

    @Override
    public void removeColormappingListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    protected void notifyColormappingChanged() {
        for (ColorMappingListener<E, C> listener : listeners) {
            listener.colorMappingChanged();
        }
    }

    /**
     * Holds its target only through a WeakReference, so being in the listener list does not keep
     * the target reachable.
     */
    private class WeakColorMappingListener<E> implements ColorMappingListener<E, C> {
        private final WeakReference<ColorMappingListener<E, C>> l_ref;

        public WeakColorMappingListener(ColorMappingListener<E, C> listener) {
            l_ref = new WeakReference<ColorMappingListener<E, C>>(listener);
        }

        @Override
        public void colorMappingChanged() {
            ColorMappingListener<E, C> l = getReference();
            if (l != null) {
                l.colorMappingChanged();
            } else {
                // The target has been collected, so instead of forwarding, this wrapper takes
                // itself out of the list.
                removeColormappingListener((ColorMappingListener) this);
            }
        }

        public ColorMappingListener<E, C> getReference() {
            return l_ref.get();
        }
    }
}
