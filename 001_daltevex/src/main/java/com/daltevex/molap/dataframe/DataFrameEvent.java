package com.daltevex.molap.dataframe;

/**
 * Tells that a data frame changed. A null row or column means every row or column may have
 * changed; structureChanged means rows or columns were added, removed or reordered.
 */
public class DataFrameEvent {

    private final Object row;
    private final Object column;
    private final boolean structureChanged;

    public DataFrameEvent(Object row, Object column, boolean structureChanged) {
        this.row = row;
        this.column = column;
        this.structureChanged = structureChanged;
    }

    public Object getRow() {
        return row;
    }

    public Object getColumn() {
        return column;
    }

    public boolean isStructureChanged() {
        return structureChanged;
    }
}
