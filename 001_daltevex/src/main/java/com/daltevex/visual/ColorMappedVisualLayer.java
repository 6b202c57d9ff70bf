/*
 * Exposes the unfiltered objects as a layer, but only while the color mapping is active. When the
 * mapping is off, the layer reports zero objects, so the base iterator covers nothing. Changes to
 * either the color mapping or the filter are passed on to the layer's listeners.
 */
package com.daltevex.visual;

import com.daltevex.colormapping.ColorMapping;
import com.daltevex.colormapping.ColorMappingListener;
import com.daltevex.filter.Filter;
import com.daltevex.filter.FilterEvent;
import com.daltevex.filter.FilterListener;

public class ColorMappedVisualLayer<Color, O> extends AbstractVisualLayer<O> {

    private final VisualObjects<O> visualObjects;
    private final Filter<O> filter;

    private final ColorMapping<Color, O, ?> colorMapping;

    private final ColorMappingListener colorMappingListener = new ColorMappingListener() {
        public void colorMappingChanged() {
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
    public ColorMappedVisualLayer(VisualObjects<O> visualObjects, Filter<O> filter, ColorMapping<Color, O, ?> colorMapping) {
        this.visualObjects = visualObjects;
        this.filter = filter;
        this.colorMapping = colorMapping;

        // Both listeners end in notifyVisualChanged. The layer refreshes whenever the mapping's
        // state or the filter's hidden set changes, and both affect isActive.
        colorMapping.addWeakColormappingListener(colorMappingListener);
        filter.addWeakFilterListener(filterListener);
    }

    public boolean isActive() {
        // Needs an active mapping and at least one unfiltered object by count. With the mapping on
        // and 8 objects, 8 filtered gives false and 7 gives true.
        return colorMapping.isActive() && visualObjects.getObjectCount() > filter.getFilteredCount();
    }

    public O getObject(int i) {
        return visualObjects.getObject(i);
    }

    public int getObjectCount() {
        // A zero count makes iterator() build the range 0 to -1, whose loop never runs. For
        // example, 5 objects with the mapping off yield no objects.
        return colorMapping.isActive()
                ? visualObjects.getObjectCount()
                : 0;
    }

    @Override
    public Iterable<O> iterable(int from, int to) {
        return new ObjectsIterable<O>(this, from, to) {
            @Override
            public boolean condition(O object) {
                // The mapping is not checked here; it only gates the count. A direct call to
                // iterable with explicit bounds still returns unfiltered objects while the mapping
                // is off.
                return !filter.isFiltered(object);
            }
        };
    }

}
