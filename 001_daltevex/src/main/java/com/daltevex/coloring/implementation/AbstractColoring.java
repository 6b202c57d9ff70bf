/*
 * Keeps a coloring's listeners and sends change events to them. Subclasses call
 * notifyColoringChanged after they change their own state. Adding and removing lock the list, but
 * delivery walks a snapshot without a lock, so a listener can be removed during a notification,
 * including by a weak wrapper removing itself.
 */
package com.daltevex.coloring.implementation;

import com.daltevex.coloring.Coloring;
import com.daltevex.coloring.ColoringListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractColoring<Color, E> implements Coloring<Color, E> {
        /**
         * The list is copy-on-write, so each iteration sees a fixed snapshot and any change made
         * during delivery counts only from the next notification.
         */
        private final List<ColoringListener<E>> listeners = new CopyOnWriteArrayList<ColoringListener<E>>();

    public AbstractColoring() {
    }

    /**
     * There is no duplicate check: a listener added twice gets each event twice, and one removal
     * takes out only one copy.
     */
    public void addColoringListener(final ColoringListener<E> listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    /**
     * Only a weak reference is kept, so the caller must hold the listener strongly or it may stop
     * getting events once it is collected.
     */
    public void addWeakColoringListener(final ColoringListener<E> listener) {
        synchronized (listeners) {
            listeners.add(new WeakColoringListener(listener));
        }
    }

    public void removeColoringListener(final ColoringListener<E> listener) {
        synchronized (listeners) {
            if (listener instanceof WeakColoringListener) {
                final boolean removed = listeners.remove(listener);
                assert removed : listener;
            } else {
                // Plain entries are matched directly and weak entries by their referent. If
                // several entries match, the last one found is the one removed.
                ColoringListener<E> toRemove = null;
                for (ColoringListener filterListener : listeners) {
                    final ColoringListener comparable;
                    if (filterListener instanceof WeakColoringListener) {
                        comparable = ((WeakColoringListener) filterListener).getReference();
                    } else {
                        comparable = filterListener;
                    }

                    if (listener.equals(comparable)) {
                        toRemove = filterListener;
                    }
                }

                if (toRemove != null) {
                    final boolean removed = listeners.remove(toRemove);
                    assert removed : listener;
                }
            }
        }
    }

    public void removeColoringListeners() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    protected void notifyColoringChanged(final ColoringEvent<E> event) {
        for (ColoringListener listener : listeners) {
            listener.coloringChanged(event);
        }
    }

    private class WeakColoringListener<E> implements ColoringListener<E> {
        private final WeakReference<ColoringListener<E>> reference;

        public WeakColoringListener(final ColoringListener<E> listener) {
            this.reference = new WeakReference<ColoringListener<E>>(listener);
        }

        /**
         * A cleared referent means the listener was collected, so the wrapper removes itself on
         * the first event after that.
         */
        public void coloringChanged(final ColoringEvent<E> event) {
            final ColoringListener<E> l = getReference();
            if (l != null) {
                l.coloringChanged(event);
            } else {
                removeColoringListener((ColoringListener) this);
            }
        }

        public ColoringListener<E> getReference() {
            return reference.get();
        }
    }
}
