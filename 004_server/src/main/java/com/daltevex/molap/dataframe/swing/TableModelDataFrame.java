/*
 * Adapts a Swing table model to the data frame interface, translating column names to model
 * positions on each access and passing reads, writes and editability through to the model.
 */
package com.daltevex.molap.dataframe.swing;

import com.daltevex.molap.dataframe.AbstractMutableDataFrame;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.index.DefaultUniqueIndex;
import com.daltevex.molap.index.IntegerRangeUniqueIndex;
import com.daltevex.molap.index.UniqueIndex;
import com.daltevex.molap.series.Series;

import javax.swing.table.TableModel;

/**
 * A data frame over a table model: row keys are the model's row numbers, column keys are its
 * column names.
 */
public class TableModelDataFrame extends AbstractMutableDataFrame<Integer, String, Object> {

    private final TableModel tableModel;
    /**
     * Built once from the column names the model had at construction; columns added or renamed
     * later are not seen.
     */
    private final UniqueIndex<String> columnIndex;

    public TableModelDataFrame(TableModel tableModel) {
        this.tableModel = tableModel;
        final String[] names = new String[tableModel.getColumnCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = tableModel.getColumnName(i);
        }
        columnIndex = new DefaultUniqueIndex<String>(names);
    }

    @Override
    public UniqueIndex<Integer> getRowIndex() {
        // Built anew on each call from the current row count, so rows added to the model show up;
        // for 3 rows the keys are 0 to 2.
        return new IntegerRangeUniqueIndex(0, tableModel.getRowCount() - 1);
    }

    @Override
    public UniqueIndex<String> getColumnIndex() {
        return columnIndex;
    }

    @Override
    public int getRowCount() {
        return tableModel.getRowCount();
    }

    @Override
    public int getColumnCount() {
        return tableModel.getColumnCount();
    }

    @Override
    public Class getRowClass(Integer row) {
        return Object.class;
    }

    @Override
    public Class getColumnClass(String column) {
        // Turns the name into its model position; e.g. with columns Country and Population,
        // Population is position 1.
        return tableModel.getColumnClass(getColumnIndex().getAddress(column));
    }

    @Override
    public Object getValueAt(Integer row, String column) {
        return tableModel.getValueAt(row, getColumnIndex().getAddress(column));
    }

    @Override
    public void setValueAt(Integer row, String column, Object value) {
        // TableModel takes the value first, then row and column.
        tableModel.setValueAt(value, row, getColumnIndex().getAddress(column));
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Unlike the other cell methods, this one takes positions, not keys, and passes them
        // through unchanged.
        return tableModel.isCellEditable(rowIndex, columnIndex);
    }

    @Override
    public Series<String, Object> getRow(Integer row) {
        return null;
    }

    @Override
    public DataFrame<Integer, String, ?> join(Series<Integer, ? extends Series<String, ?>> series, String[] columns) {
        return null;
    }
}
