/*
 * Exposes as a layer the objects the filter hides, the opposite of the active layer's condition.
 * While the filter is inactive, the layer has no objects. Filter changes are passed on to the
 * layer's listeners.
 */
package com.daltevex.visual;

import com.daltevex.filter.Filter;
import com.daltevex.filter.FilterEvent;
import com.daltevex.filter.FilterListener;

public class FilteredVisualLayer<O> extends AbstractVisualLayer<O> {

    private final VisualObjects<O> visualObjects;

    private final Filter<O> filter;

    private final FilterListener<O> filterListener = new FilterListener<O>() {
        public void filterChanged(FilterEvent<O> event) {
            notifyVisualChanged();
        }
    };

    /**
     * Constructor.
     *
     * @param visualObjects the visual objects.
     * @param filter       the filter
     */
    public FilteredVisualLayer(VisualObjects<O> visualObjects, Filter<O> filter) {
        this.visualObjects = visualObjects;
        this.filter = filter;

        filter.addWeakFilterListener(filterListener);
    }

    public boolean isActive() {
        // Follows the filter's own active flag rather than a count, unlike the active layer.
        return filter.isActive();
    }

    public O getObject(int i) {
        return visualObjects.getObject(i);
    }

    public int getObjectCount() {
        // An inactive filter gives a count of 0, so iterator() scans the empty range 0 to -1 and
        // returns nothing.
        return filter.isActive() ? visualObjects.getObjectCount() : 0;
    }

    @Override
    public Iterable<O> iterable(int from, int to) {
        return new ObjectsIterable<O>(this, from, to) {
            @Override
            public boolean condition(O object) {
                // Keeps only hidden objects. With 4 objects and only index 3 filtered, iteration
                // returns just the object at index 3.
                return filter.isFiltered(object);
            }
        };
    }


}
