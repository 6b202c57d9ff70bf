package com.daltevex.molap.dataframe;

import java.util.ArrayList;
import java.util.List;

/**
 * Derives the row and column iteration, row keys and column names from the indexes, and keeps
 * the listeners.
 */
public abstract class AbstractMutableDataFrame<R, C, V> implements MutableDataFrame<R, C, V> {

    private final List<DataFrameListener> listeners = new ArrayList<DataFrameListener>();

    @Override
    public Iterable<R> rows() {
        return getRowIndex();
    }

    @Override
    public Iterable<C> columns() {
        return getColumnIndex();
    }

    @Override
    public R getRowKey(int index) {
        return getRowIndex().getKey(index);
    }

    /**
     * The column key's text, so "Color" is named "Color".
     */
    @Override
    public String getColumnName(C column) {
        return String.valueOf(column);
    }

    @Override
    public void addDataFrameListener(DataFrameListener listener) {
        listeners.add(listener);
    }

    protected void notifyDataFrameChanged(DataFrameEvent event) {
        for (DataFrameListener listener : new ArrayList<DataFrameListener>(listeners)) {
            listener.dataFrameChanged(event);
        }
    }
}
