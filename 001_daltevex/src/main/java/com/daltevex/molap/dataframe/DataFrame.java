package com.daltevex.molap.dataframe;

import com.daltevex.molap.index.UniqueIndex;
import com.daltevex.molap.series.Series;

/**
 * A table of values addressed by a row key and a column key. Rows and columns are ordered by
 * their indexes: row i is getRowIndex().getKey(i).
 */
public interface DataFrame<R, C, V> {

    UniqueIndex<R> getRowIndex();

    UniqueIndex<C> getColumnIndex();

    /**
     * The row keys in index order.
     */
    Iterable<R> rows();

    /**
     * The column keys in index order.
     */
    Iterable<C> columns();

    R getRowKey(int index);

    int getRowCount();

    int getColumnCount();

    String getColumnName(C column);

    Class getRowClass(R row);

    Class getColumnClass(C column);

    V getValueAt(R row, C column);

    /**
     * The values of one row, keyed by column.
     */
    Series<C, ?> getRow(R row);

    /**
     * Returns a data frame with this frame's rows and columns followed by the given columns taken
     * from series, which holds one row (keyed by column) per row key. Rows missing from series
     * get null in the joined columns.
     */
    DataFrame<R, C, ?> join(Series<R, ? extends Series<C, ?>> series, C[] columns);

    void addDataFrameListener(DataFrameListener listener);
}
