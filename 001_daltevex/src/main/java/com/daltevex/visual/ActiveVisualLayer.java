/*
 * Exposes as a layer the objects the filter does not hide. Every index of the visual objects can
 * be read, but iteration keeps only unfiltered objects. A filter change is passed on to the
 * layer's listeners.
 */
package com.daltevex.visual;

import com.daltevex.filter.Filter;
import com.daltevex.filter.FilterEvent;
import com.daltevex.filter.FilterListener;

public class ActiveVisualLayer<O> extends AbstractVisualLayer<O> {

    private final VisualObjects<O> visualObjects;

    private final Filter<O> filter;

    /**
     * Kept in a final field, so this layer holds its own reference to the same listener instance
     * it registers in the constructor.
     */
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
    public ActiveVisualLayer(VisualObjects<O> visualObjects, Filter<O> filter) {
        this.visualObjects = visualObjects;
        this.filter = filter;

        filter.addWeakFilterListener(filterListener);
    }

    public boolean isActive() {
        // Goes only by counts. With 10 objects and 10 filtered, the layer is inactive; with 10
        // objects and 9 filtered, it is active.
        return visualObjects.getObjectCount() > filter.getFilteredCount();
    }

    public O getObject(int i) {
        return visualObjects.getObject(i);
    }

    public int getObjectCount() {
        return visualObjects.getObjectCount();
    }

    @Override
    public Iterable<O> iterable(int from, int to) {
        return new ObjectsIterable<O>(this, from, to) {
            @Override
            public boolean condition(O object) {
                // This is the inverse of the filtered layer's condition. For example, with objects
                // at indices 0 to 2 and index 1 filtered, iteration yields indices 0 and 2.
                return !filter.isFiltered(object);
            }
        };
    }


}
