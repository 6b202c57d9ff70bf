/*
 * Exposes the selected objects as a layer, leaving out the probed object and, when a filter is
 * given, filtered objects. Full iteration walks the selection and wraps it in a filtering iterator
 * only when probing or the filter is active. Ranged iteration scans the visual objects by index
 * with the same checks. Only selection changes are listened to here; probing and filter changes
 * trigger no notification from this layer.
 */
package com.daltevex.visual;

import com.daltevex.filter.Filter;
import com.daltevex.selection.Selection;
import com.daltevex.selection.SelectionEvent;
import com.daltevex.selection.SelectionListener;
import com.daltevex.selection.SingleSelection;

import java.util.Collections;
import java.util.Iterator;

public class SelectedVisualLayer<O> extends AbstractVisualLayer<O> {

    private final VisualObjects<O> visualObjects;
    private final Selection<O> selection;
    private final SingleSelection<O> probing;
    private final Filter<O> filter;

    private final SelectionListener<O> selectionListener = new SelectionListener<O>() {
        public void selectionChanged(SelectionEvent<O> event) {
            notifyVisualChanged();
        }
    };

    public SelectedVisualLayer(VisualObjects<O> visualObjects, Selection<O> selection, SingleSelection<O> probing, Filter<O> filter) {
        this.visualObjects = visualObjects;
        this.selection = selection;
        this.probing = probing;
        this.filter = filter;

        selection.addWeakSelectionListener(selectionListener);
    }

    public boolean isActive() {
        return selection.isActive();
    }

    public O getObject(int i) {
        return visualObjects.getObject(i);
    }

    public int getObjectCount() {
        // Null visual objects make the layer empty even when the selection is active. The iterator
        // below relies on this.
        return visualObjects != null && selection.isActive()
                ? visualObjects.getObjectCount()
                : 0;
    }

    public Iterator<O> iterator() {
        // The count gate comes first, so an inactive selection never has its iterator requested.
        if (getObjectCount() > 0) {
            // With probing off and no active filter, there is nothing to exclude, so the
            // selection's own iterator is returned unwrapped. The filter may be null, as for the
            // annotation layer.
            return !probing.isActive() && (filter == null || !filter.isActive())
                    ? selection.iterator()
                    : new FilteredIterable<O>(selection.iterator()) {
                @Override
                public boolean condition(O object) {
                    // Omits the selection check of the ranged condition, because the source
                    // iterator already yields only selected objects.
                    return !probing.isSelected(object) && (filter == null || !filter.isFiltered(object));
                }
            }.iterator();
        } else {
            // Returned when the selection is inactive or there are no visual objects.
            return Collections.<O>emptyList().iterator();
        }
    }

    @Override
    public Iterable<O> iterable(int from, int to) {
        return new ObjectsIterable<O>(this, from, to) {
            @Override
            public boolean condition(O object) {
                // Example: selection {a, b}, a is probed and b is filtered, so nothing passes.
                // With a null filter, only the probe is removed, leaving b.
                return selection.isSelected(object) && !probing.isSelected(object)
                        && (filter == null || !filter.isFiltered(object));
            }
        };
    }

    /**
     * Wraps an existing iterator and yields only the elements that pass condition, reading one
     * element ahead.
     */
    protected abstract class FilteredIterable<O> implements Iterable<O> {

        private final Iterator<O> iterator;

        public FilteredIterable(Iterator<O> iterator) {

            this.iterator = iterator;
        }

        @Override
        public Iterator<O> iterator() {
            return new Iterator<O>() {

                O next = null;
                // When true, the cached next element has been consumed or was never fetched, so
                // the next call must pull from the source.
                boolean queryNext = true;

                @Override
                public boolean hasNext() {
                    // Repeated hasNext calls fetch once and then reuse the cached element until
                    // next consumes it.
                    if (queryNext) {
                        next = findNext();
                        queryNext = false;
                    }

                    return next != null;
                }

                public O next() {
                    // A call to next without a preceding hasNext fetches directly. Once the source
                    // is used up, it returns null.
                    if (queryNext) {
                        next = findNext();
                    }

                    queryNext = true;
                    return next;
                }

                private O findNext() {
                    // Consumes the wrapped iterator, so each FilteredIterable can be iterated only
                    // once over that source.
                    while (iterator.hasNext()) {
                        O object = iterator.next();
                        if (condition(object)) {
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

}
