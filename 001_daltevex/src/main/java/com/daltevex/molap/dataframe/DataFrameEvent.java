package com.daltevex.molap.dataframe;

/**
 * Tells that a data frame changed. A null row or column means every row or column may have
 * changed; structureChanged means rows or columns were added, removed or reordered.
 */
public class DataFrameEvent {

    public DataFrameEvent(Object row, Object column, boolean structureChanged) {
    }
}
