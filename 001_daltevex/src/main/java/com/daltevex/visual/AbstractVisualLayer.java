package com.daltevex.visual;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base for layers. The default iterator walks every index through iterable(from, to), and
 * listeners are notified in the order they were added.
 */
public abstract class AbstractVisualLayer<O> implements VisualLayer<O> {

    private List<VisualListener> listeners = new ArrayList<VisualListener>();

    /**
     * Returns the objects referenced by this layer.
     *
     * @return an iterator over the objects
     */
    @Override
    public Iterator<O> iterator() {
        // Covers indices 0 to count-1 inclusive, so 5 objects give 0..4. A count of 0 gives to =
        // -1, which yields nothing.
        return iterable(0, getObjectCount()-1).iterator();
    }

    /**
     * Iterates over the objects of a layer within an index range that satisfy a condition.
     */
    protected abstract class ObjectsIterable<O> implements Iterable<O> {

        private final VisualLayer<O> visualLayer;

        /**
         * Inclusive
         */
        private final int from;

        /**
         * Inclusive
         */
        private final int to;

        /**
         * Constructor.
         *
         * @param visualLayer the visual object list
         * @param from        the index of the first object to cover (inclusive)
         * @param to          the index of the last object to cover (inclusive)
         */
        public ObjectsIterable(VisualLayer<O> visualLayer, int from, int to) {
            this.visualLayer = visualLayer;
            this.from = from;
            this.to = to;
        }

        public Iterator<O> iterator() {
            return new Iterator<O>() {
                int index = from;
                O next = null;
                // hasNext looks ahead once and caches the result, and next consumes it. Repeated
                // hasNext calls therefore never skip an object.
                boolean queryNext = true;

                @Override
                public boolean hasNext() {
                    if (queryNext) {
                        next = findNext();
                        queryNext = false;
                    }

                    // A null object that passes the condition ends the iteration, because null is
                    // what marks exhaustion.
                    return next != null;
                }

                public O next() {
                    if (queryNext) {
                        next = findNext();
                    }

                    queryNext = true;
                    return next;
                }

                private O findNext() {
                    for (; index <= to; index++) {
                        O object = visualLayer.getObject(index);
                        if (condition(object)) {
                            // Step past the match so the next search starts after it.
                            index++;
                            return object;
                        }
                    }

                    return null;
                }

                public void remove() {
                    throw new UnsupportedOperationException();
                }
            };
        }

        public abstract boolean condition(O object);

    }


    @Override
    public void addVisualListener(VisualListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeVisualListener(VisualListener listener) {
        listeners.remove(listener);
    }

    /**
     * Listeners must not add or remove listeners from visualChanged, because the ArrayList
     * iterator would then fail mid-loop.
     */
    protected void notifyVisualChanged() {
        for (VisualListener listener : listeners) {
            listener.visualChanged();
        }
    }

}
