package com.daltevex.molap.dataframe.swing;

import com.daltevex.molap.dataframe.AbstractMutableDataFrame;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.dataframe.DataFrameEvent;
import com.daltevex.molap.index.DefaultUniqueIndex;
import com.daltevex.molap.index.IntegerRangeUniqueIndex;
import com.daltevex.molap.index.UniqueIndex;
import com.daltevex.molap.series.Series;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * A data frame over a table model: row keys are the model's row numbers, column keys are its
 * column names. Changes of the model are passed on to the data frame's listeners.
 */
public class TableModelDataFrame extends AbstractMutableDataFrame<Integer, String, Object> {

    private final TableModel tableModel;
    /**
     * Built from the column names on first use, and again after the model's columns change.
     */
    private UniqueIndex<String> columnIndex;

    public TableModelDataFrame(TableModel tableModel) {
        this.tableModel = tableModel;
        tableModel.addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                final boolean columnsChanged = e.getFirstRow() == TableModelEvent.HEADER_ROW;
                if (columnsChanged) {
                    columnIndex = null;
                }
                notifyDataFrameChanged(new DataFrameEvent(null, null, columnsChanged || e.getType() != TableModelEvent.UPDATE));
            }
        });
    }

    @Override
    public UniqueIndex<Integer> getRowIndex() {
        return new IntegerRangeUniqueIndex(0, tableModel.getRowCount() - 1);
    }

    @Override
    public UniqueIndex<String> getColumnIndex() {
        if (columnIndex == null) {
            final String[] names = new String[tableModel.getColumnCount()];
            for (int i = 0; i < names.length; i++) {
                names[i] = tableModel.getColumnName(i);
            }
            columnIndex = new DefaultUniqueIndex<String>(names);
        }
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
        return tableModel.getColumnClass(getColumnIndex().getAddress(column));
    }

    @Override
    public Object getValueAt(Integer row, String column) {
        return tableModel.getValueAt(row, getColumnIndex().getAddress(column));
    }

    @Override
    public void setValueAt(Integer row, String column, Object value) {
        tableModel.setValueAt(value, row, getColumnIndex().getAddress(column));
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return tableModel.isCellEditable(rowIndex, columnIndex);
    }

    @Override
    public Series<String, Object> getRow(final Integer row) {
        return new Series<String, Object>() {
            @Override
            public UniqueIndex<String> getIndex() {
                return getColumnIndex();
            }

            @Override
            public Object getValue(String column) {
                return getValueAt(row, column);
            }
        };
    }

    /**
     * Copies this frame and the joined columns into a new table model.
     */
    @Override
    public DataFrame<Integer, String, ?> join(Series<Integer, ? extends Series<String, ?>> series, String[] columns) {
        final int count = getColumnCount();
        final Object[] names = new Object[count + columns.length];
        for (int c = 0; c < names.length; c++) {
            names[c] = c < count ? tableModel.getColumnName(c) : columns[c - count];
        }
        final DefaultTableModel joined = new DefaultTableModel(names, getRowCount()) {
            @Override
            public Class<?> getColumnClass(int column) {
                return column < count ? tableModel.getColumnClass(column) : Object.class;
            }
        };
        for (int r = 0; r < getRowCount(); r++) {
            final Series<String, ?> values = series.getValue(r);
            for (int c = 0; c < names.length; c++) {
                joined.setValueAt(c < count ? tableModel.getValueAt(r, c) : values != null ? values.getValue(columns[c - count]) : null, r, c);
            }
        }
        return new TableModelDataFrame(joined);
    }
}
