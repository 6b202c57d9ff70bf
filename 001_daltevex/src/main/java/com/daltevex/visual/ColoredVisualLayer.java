/*
 * Exposes as a layer the objects that carry a coloring and are not filtered out. While nothing is
 * colored, the layer counts as empty. Otherwise it scans every index of the visual objects and
 * keeps those that pass both checks. Changes to the coloring or the filter are passed on to the
 * layer's listeners.
 */
package com.daltevex.visual;

import com.daltevex.coloring.Coloring;
import com.daltevex.coloring.ColoringListener;
import com.daltevex.coloring.implementation.ColoringEvent;
import com.daltevex.filter.Filter;
import com.daltevex.filter.FilterEvent;
import com.daltevex.filter.FilterListener;

/**
 * Visual layer with colored objects.
 *
 */
public class ColoredVisualLayer<O> extends AbstractVisualLayer<O> {

    private final VisualObjects<O> visualObjects;
    private final Filter<O> filter;

    private final Coloring<?, O> coloring;

    private final ColoringListener<O> coloringListener = new ColoringListener<O>() {
        public void coloringChanged(ColoringEvent<O> event) {
            notifyVisualChanged();
        }
    };

    private final FilterListener<O> filterListener = new FilterListener<O>() {
        public void filterChanged(FilterEvent<O> event) {
            notifyVisualChanged();
        }
    };

    /**
     * Constructor.
     *
     * @param visualObjects the visual objects.
     */
    public ColoredVisualLayer(VisualObjects<O> visualObjects, Filter<O> filter, Coloring<?, O> coloring) {
        this.visualObjects = visualObjects;
        this.filter = filter;
        this.coloring = coloring;

        // Both listeners notify on any change. A recolor and a filter change can each alter which
        // objects pass the iteration condition.
        coloring.addWeakColoringListener(coloringListener);
        filter.addWeakFilterListener(filterListener);
    }

    @Override
    public boolean isActive() {
        // Active as soon as any object is colored, even if every colored object is also filtered
        // out.
        return coloring.getColoredCount() > 0;
    }

    @Override
    public O getObject(int i) {
        return visualObjects.getObject(i);
    }

    @Override
    public int getObjectCount() {
        // When nothing is colored, the zero count makes iterator() cover the empty range 0 to -1
        // and skip the per-object checks entirely.
        return coloring.getColoredCount() > 0
                ? visualObjects.getObjectCount()
                : 0;
    }

    @Override
    public Iterable<O> iterable(int from, int to) {
        return new ObjectsIterable<O>(this, from, to) {
            @Override
            public boolean condition(O object) {
                // Example: index 0 is uncolored, index 1 is colored and unfiltered, and index 2 is
                // colored but filtered. Iteration yields only index 1.
                return !filter.isFiltered(object) && coloring.isColored(object);
            }
        };
    }

}
