/*
 * Holds the choices a tree map is drawn by, and calls treeMapChanged on each registered listener
 * whenever a setter actually changes a value. Every setter first compares the new value with the
 * old one, so setting an equal value fires nothing. Listeners are called on the caller's thread,
 * in the order they were added, each with one new event whose source is these settings.
 */
package com.daltevex.treemap;

import java.awt.Dimension;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What a tree map shows: the columns it groups by, sizes, colors and labels with, the layout
 * algorithm, the aggregation of each column and the size of the image. Every change is told to
 * the listeners.
 */
public class TreeMapSettings<Column> {

    /**
     * A copy-on-write list lets a listener be added while fireChanged is looping without
     * disturbing that loop.
     */
    private final List<TreeMapListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Starts as an empty list rather than null, because setGroupingColumns calls equals on the
     * current list.
     */
    private List<Column> groupingColumns = Collections.emptyList();
    private Column sizeColumn;
    private Column colorColumn;
    private Column labelColumn;
    private AlgorithmFactory.Algorithm algorithm = AlgorithmFactory.getInstance().getDefaultAlgorithm();
    private final Map<Column, AggregationFactory.Aggregation> aggregations = new HashMap<>();
    private Dimension dimension;

    public List<Column> getGroupingColumns() {
        return groupingColumns;
    }

    public void setGroupingColumns(List<Column> groupingColumns) {
        // Lists are compared with equals, so a different list holding the same elements in the
        // same order fires nothing.
        if (!this.groupingColumns.equals(groupingColumns)) {
            this.groupingColumns = groupingColumns;
            fireChanged();
        }
    }

    public Column getSizeColumn() {
        return sizeColumn;
    }

    public void setSizeColumn(Column sizeColumn) {
        if (!Objects.equals(this.sizeColumn, sizeColumn)) {
            this.sizeColumn = sizeColumn;
            fireChanged();
        }
    }

    public Column getColorColumn() {
        return colorColumn;
    }

    public void setColorColumn(Column colorColumn) {
        if (!Objects.equals(this.colorColumn, colorColumn)) {
            this.colorColumn = colorColumn;
            fireChanged();
        }
    }

    public Column getLabelColumn() {
        return labelColumn;
    }

    public void setLabelColumn(Column labelColumn) {
        if (!Objects.equals(this.labelColumn, labelColumn)) {
            this.labelColumn = labelColumn;
            fireChanged();
        }
    }

    public AlgorithmFactory.Algorithm getAlgorithm() {
        return algorithm;
    }

    public void setAlgorithm(AlgorithmFactory.Algorithm algorithm) {
        // Algorithms are compared by identity, not with equals.
        if (this.algorithm != algorithm) {
            this.algorithm = algorithm;
            fireChanged();
        }
    }

    /**
     * The aggregation set for the column, or null. The model sums number columns without one.
     */
    public AggregationFactory.Aggregation getAggregation(Column column) {
        return aggregations.get(column);
    }

    public void setAggregation(Column column, AggregationFactory.Aggregation aggregation) {
        // put returns the previous aggregation, so the event fires only when the mapping changes
        // by identity; putting null for a column with no aggregation returns null and fires
        // nothing, though it still adds the key.
        if (aggregations.put(column, aggregation) != aggregation) {
            fireChanged();
        }
    }

    public Dimension getDimension() {
        return dimension;
    }

    public void setDimension(Dimension dimension) {
        if (!Objects.equals(this.dimension, dimension)) {
            this.dimension = dimension;
            fireChanged();
        }
    }

    public void addListener(TreeMapListener listener) {
        listeners.add(listener);
    }

    private void fireChanged() {
        TreeMapEvent event = new TreeMapEvent(this);
        for (TreeMapListener listener : listeners) {
            listener.treeMapChanged(event);
        }
    }
}
