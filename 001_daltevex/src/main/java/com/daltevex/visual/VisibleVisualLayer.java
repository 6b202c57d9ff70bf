/*
 * Presents the objects that pass the filter as a visual layer, but only while the color mapping is
 * inactive; filter changes trigger a visual-change notification, and iteration skips filtered
 * objects.
 */
package com.daltevex.visual;

import com.daltevex.colormapping.ColorMapping;
import com.daltevex.filter.Filter;
import com.daltevex.filter.FilterEvent;
import com.daltevex.filter.FilterListener;

/**
 * Visual layer of the objects that are not filtered out, used while no color mapping is active.
 */
public class VisibleVisualLayer<Color, O> extends AbstractVisualLayer<O> {
    private final VisualObjects<O> visualObjects;
    private final Filter<O> filter;
    private final ColorMapping<Color, O, ?> colorMapping;
    /**
     * Held in a field so the layer keeps a strong reference to the listener it registers as weak.
     */
    private final FilterListener<O> filterListener = new FilterListener<O>() {
        public void filterChanged(FilterEvent<O> event) {
            notifyVisualChanged();
        }
    };

    public VisibleVisualLayer(VisualObjects<O> visualObjects, Filter<O> filter, ColorMapping<Color, O, ?> colorMapping) {
        this.visualObjects = visualObjects;
        this.filter = filter;
        this.colorMapping = colorMapping;
        filter.addWeakFilterListener(filterListener);
    }

    @Override
    public boolean isActive() {
        // Active only if some object passes the filter: 10 objects with 7 filtered gives true,
        // with 10 filtered gives false.
        return !colorMapping.isActive() && visualObjects.getObjectCount() > filter.getFilteredCount();
    }

    @Override
    public O getObject(int i) {
        return visualObjects.getObject(i);
    }

    @Override
    public int getObjectCount() {
        // An active color mapping makes the layer look empty to callers.
        return colorMapping.isActive() ? 0 : visualObjects.getObjectCount();
    }

    @Override
    public Iterable<O> iterable(int from, int to) {
        return new ObjectsIterable<O>(this, from, to) {
            @Override
            public boolean condition(O object) {
                // Only iteration applies the filter; getObject returns any index unfiltered.
                return !filter.isFiltered(object);
            }
        };
    }
}
