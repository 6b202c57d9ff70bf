/*
 * Colors the rows of a data frame by the values in one column, chosen through a single-selection
 * object. For each column a current color map is picked on first request. It is categorical when
 * the column's statistics give no numeric minimum or maximum, and continuous otherwise. The
 * candidate maps and a bounded interval are cached per column. Listeners hear of a change when the
 * selected column changes, the active flag flips, the current map is replaced, or the current map
 * reports an edit.
 */
package com.daltevex.colormapping.implementation;

import com.daltevex.colormap.ColorMap;
import com.daltevex.colormap.ColorMapEvent;
import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormap.ColorMapListener;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.colormapping.DataFrameColorMapFactory;
import com.daltevex.colormapping.MutableColorMapping;
import com.daltevex.format.CPFormat;
import com.daltevex.igraphics.CPColor;
import com.daltevex.interval.MutableBoundedInterval;
import com.daltevex.interval.SimpleBoundedInterval;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.dataframe.DataFrameStatistics;
import com.daltevex.selection.MutableSingleSelection;
import com.daltevex.selection.SingleSelectionListener;
import com.daltevex.selection.implementation.SimpleSingleSelection;
import com.daltevex.selection.implementation.SingleSelectionEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SimpleColorMapping<Color, R, C> extends AbstractColorMapping<Color, R, C> implements MutableColorMapping<Color, R, C> {
    private final DataFrame<R,C,?> dataFrame;
    private final ColorMapFactory<Color> factory;
    private final DataFrameStatistics statistics;
    private final MutableSingleSelection<C> colorSelection;
    /**
     * Holds the map in use for each column. Every map stored here has colorMapListener attached,
     * and the listener is detached when the map is replaced.
     */
    private final Map<C, MutableColorMap> currentColorMaps;
    /**
     * Candidate maps are cached per column and built once on first request. They stay cached even
     * while another map is current.
     */
    private final Map<C, MutableColorMap> categoricalColorMaps;
    private final Map<C, MutableColorMap> predefinedColorMaps;
    private final Map<C, MutableColorMap> customColorMaps;
    /**
     * Filled by getCurrentBoundedInterval and updated in place by resetRanges.
     */
    private final Map<C, MutableBoundedInterval> boundedIntervalMap;
    private boolean active = true;

    /**
     * Only current maps carry this listener, so edits to a cached map that is not in use notify no
     * one.
     */
    private final ColorMapListener colorMapListener = new ColorMapListener() {
        @Override
        public void colorMapChanged(ColorMapEvent event) {
            notifyColormappingChanged();
        }
    };

    public SimpleColorMapping(ColorMapFactory<Color> factory, DataFrame<R, C, ?> dataFrame) {
        this.currentColorMaps = new HashMap<C, MutableColorMap>();
        this.categoricalColorMaps = new HashMap<C, MutableColorMap>();
        this.boundedIntervalMap = new HashMap<C, MutableBoundedInterval>();
        this.predefinedColorMaps = new HashMap<C, MutableColorMap>();
        this.customColorMaps = new HashMap<C, MutableColorMap>();
        this.dataFrame = dataFrame;
        this.factory = factory;
        this.colorSelection = new SimpleSingleSelection<C>();
        colorSelection.addSingleSelectionListener(singleSelectionListener);

        // The statistics give the numeric minimum and maximum that decide between categorical and
        // continuous maps.
        this.statistics = new DataFrameStatistics(dataFrame);
    }

    @Override
    public boolean isActive() {
        // Calling this can build and cache the selected column's map, and that sends a change
        // notification. With no column selected, getCurrentColorMap returns null and this is
        // false.
        return active && colorSelection.isActive() && (getCurrentColorMap(colorSelection.getSelected()) != null);
    }

    @Override
    public void setActive(boolean active) {
        // Only a real change fires an event. Setting the same value again sends nothing.
        if (this.active != active) {
            this.active = active;
            notifyColormappingChanged();
        }
    }
    @Override
    public CPColor<Color> getColor(R element) {

        // The element's cell in the selected column is looked up in that column's current map. The
        // result is null when no column is selected.
        ColorMap colorMap = getCurrentColorMap(getColorSelection().getSelected());
        if (colorMap != null) {

            return colorMap.getColor(dataFrame.getValueAt(element, getColorSelection().getSelected()));
        }

        return null;
    }

    @Override
    public Iterator<R> iterator() {
        // Iterating yields every row while the mapping is active, and nothing otherwise.
        if (isActive()) {
            return dataFrame.rows().iterator();
        }

        return Collections.<R>emptyList().iterator();
    }

    @Override
    public MutableSingleSelection<C> getColorSelection() {
        return colorSelection;
    }

    @Override
    public MutableColorMap<Color> getCurrentColorMap(C column) {
        // A null column returns null without touching any cache.
        if (column != null) {
            if (!currentColorMaps.containsKey(column)) {
                // For example, a column whose statistics give min 0 and max 10 gets
                // createAutoContinuousColorMap(0, 10). A column missing either bound gets the
                // categorical map.
                if ( (getNumericMin(column) == null) ||  (getNumericMax(column) == null) ) {
                    setCurrentColorMap(column, getCategoricalColorMap(column));
                } else {
                    setCurrentColorMap(column, getPredefinedColorMap(column));
                }
            }

            return currentColorMaps.get(column);
        }

        return null;
    }

    @Override
    public void setCurrentColorMap(C column, MutableColorMap<Color> colorMap) {
        // The comparison is by reference, so setting the map that is already current does nothing
        // and sends no event.
        if (currentColorMaps.get(column) != colorMap) {
            if (currentColorMaps.containsKey(column)) {
                // Detaches the outgoing map so its edits stop reaching this mapping's listeners.
                currentColorMaps.get(column).removeColorMapListener(colorMapListener);
            }

            if (colorMap != null) {
                currentColorMaps.put(column, colorMap);
                colorMap.addColorMapListener(colorMapListener);
            } else {
                // Null clears the column's entry, so the next getCurrentColorMap picks a default
                // map again.
                if (currentColorMaps.containsKey(column)) {
                    currentColorMaps.remove(column);
                }
            }

            notifyColormappingChanged();
        }
    }

    @Override
    public MutableColorMap<Color> getCategoricalColorMap(C column) {
        if (!categoricalColorMaps.containsKey(column)) {
            // The column's values are collected from the frame only at this first request.
            categoricalColorMaps.put(column, createQualitativeColorMap(column));
        }

        return categoricalColorMaps.get(column);
    }

    /**
     * An overridable hook. getCategoricalColorMap caches whatever it returns.
     */
    protected MutableColorMap<Color> createQualitativeColorMap(C column) {
        return DataFrameColorMapFactory.createQualitativeColorMap(factory, dataFrame, column);
    }

    @Override
    public MutableColorMap<Color> getCustomColorMap(C column) {
        if (!customColorMaps.containsKey(column)) {
            // The factory receives the statistics' bounds as they are, nulls included.
            customColorMaps.put(column, factory.createAutoSegmentedColorMap(getNumericMin(column), getNumericMax(column)));
        }

        return customColorMaps.get(column);
    }

    @Override
    public MutableColorMap<Color> getPredefinedColorMap(C column) {
        if (!predefinedColorMaps.containsKey(column)) {
            predefinedColorMaps.put(column, createPredefinedColorMap(column));
        }

        return predefinedColorMaps.get(column);
    }

    /**
     * An overridable hook. getPredefinedColorMap caches whatever it returns.
     */
    protected MutableColorMap<Color> createPredefinedColorMap(C column) {
        return factory.createAutoContinuousColorMap(getNumericMin(column), getNumericMax(column));
    }
    @Override
    public MutableBoundedInterval getCurrentBoundedInterval(C column) {
        if (!boundedIntervalMap.containsKey(column)) {
            // Requires a current map and both numeric bounds for the column, since both bounds are
            // unboxed here. The interval starts from the map's interval and is bounded by the
            // column's min and max.
            boundedIntervalMap.put(column, new SimpleBoundedInterval(getCurrentColorMap(column).getInterval(), getNumericMin(column).doubleValue(), getNumericMax(column).doubleValue()));
        }
        return boundedIntervalMap.get(column);
    }

    @Override
    public CPFormat getFormat(C column) {
        return null;
    }

    @Override
    public Number getNumericMin(C column) {
        return statistics.getMinimum(column);
    }

    @Override
    public Number getNumericMax(C column) {
        return statistics.getMaximum(column);
    }

    @Override
    public Class getType(C column) {
        return dataFrame.getColumnClass(column);
    }


    public void resetRanges() {
        // Only intervals already created are reset. Columns whose statistics lack a bound are left
        // unchanged.
        for(Map.Entry<C, MutableBoundedInterval> intervalEntry : boundedIntervalMap.entrySet()) {
            Number numericMin = getNumericMin(intervalEntry.getKey());
            Number numericMax = getNumericMax(intervalEntry.getKey());

            if((numericMin!=null) && (numericMax!=null)) {
                intervalEntry.getValue().setMinMax(numericMin.doubleValue(), numericMax.doubleValue());
                // The second argument is the width max minus min. For example, min 2 and max 7
                // give 2 and 5, so the value spans the whole column range.
                intervalEntry.getValue().setValue(numericMin.doubleValue(), numericMax.doubleValue() - numericMin.doubleValue());
            }
        }
    }

    // notifies listeners when the colored column changes
    final SingleSelectionListener<C> singleSelectionListener = new SingleSelectionListener<C>() {
        public void selectionChanged(SingleSelectionEvent<C> event) {
            notifyColormappingChanged();
        }
    };

}
