/*
 * Holds an in-memory table for tests. A DefaultUniqueIndex maps each column name to its position
 * in the row arrays, and every read or write looks that position up and indexes the arrays
 * directly. Rows are addressed by their integer position, so the row index is the range 0..n-1.
 * setValueAt changes the stored row array in place and then notifies the frame's listeners.
 */
package com.daltevex.molap.dataframe;

import com.daltevex.molap.index.DefaultUniqueIndex;
import com.daltevex.molap.index.IntegerRangeUniqueIndex;
import com.daltevex.molap.index.UniqueIndex;
import com.daltevex.molap.series.Series;

/**
 * Test data: rows 0..n-1 of values, one column per name, each column of the given class.
 */
public class RowsDataFrame extends AbstractMutableDataFrame<Integer, String, Object> {
    private final DefaultUniqueIndex<String> columns;
    private final Class[] classes;
    private final Object[][] rows;

    public RowsDataFrame(String[] columns, Class[] classes, Object[]... rows) {
        this.columns = new DefaultUniqueIndex<String>(columns);
        this.classes = classes;
        // The row arrays are stored as given, so writes through setValueAt land in the caller's
        // arrays too.
        this.rows = rows;
    }

    public UniqueIndex<Integer> getRowIndex() {
        // With no rows this is the range (0, -1), which IntegerRangeUniqueIndexTest shows to be
        // empty.
        return new IntegerRangeUniqueIndex(0, rows.length - 1);
    }

    public UniqueIndex<String> getColumnIndex() {
        return columns;
    }

    public int getRowCount() {
        return rows.length;
    }

    public int getColumnCount() {
        return columns.size();
    }

    public Class getRowClass(Integer row) {
        return Object.class;
    }

    public Class getColumnClass(String column) {
        // The column's class sits at the same position as its name in the constructor arrays.
        return classes[columns.getAddress(column)];
    }

    public Object getValueAt(Integer row, String column) {
        return rows[row][columns.getAddress(column)];
    }

    public void setValueAt(Integer row, String column, Object value) {
        rows[row][columns.getAddress(column)] = value;
        // The event is sent after the cell is written, so a listener that reads the cell sees the
        // new value.
        notifyDataFrameChanged(new DataFrameEvent(row, column, false));
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return true;
    }

    public Series<String, ?> getRow(Integer row) {
        return null;
    }

    public DataFrame<Integer, String, ?> join(Series<Integer, ? extends Series<String, ?>> series, String[] columns) {
        return null;
    }
}
