package com.daltevex.treemap;

import com.daltevex.molap.dataframe.AbstractMutableDataFrame;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.dataframe.DataFrameEvent;
import com.daltevex.molap.index.DefaultUniqueIndex;
import com.daltevex.molap.index.IntegerRangeUniqueIndex;
import com.daltevex.molap.index.UniqueIndex;
import com.daltevex.molap.series.Series;

/**
 * Five countries by continent with their population, rows 0 to 4.
 */
public class Countries extends AbstractMutableDataFrame<Integer, String, Object> {

    private final Object[][] rows = {
            {"Europe", "France", 60}, {"Europe", "Germany", 80}, {"Asia", "Japan", 120}, {"Asia", "Korea", 50}, {"Africa", "Kenya", 40}};
    private final DefaultUniqueIndex<String> columns = new DefaultUniqueIndex<>("Continent", "Country", "Population");

    public UniqueIndex<Integer> getRowIndex() {
        return new IntegerRangeUniqueIndex(0, rows.length - 1);
    }

    public UniqueIndex<String> getColumnIndex() {
        return columns;
    }

    public int getRowCount() {
        return rows.length;
    }

    public int getColumnCount() {
        return 3;
    }

    public Class getRowClass(Integer row) {
        return Integer.class;
    }

    public Class getColumnClass(String column) {
        return column.equals("Population") ? Integer.class : String.class;
    }

    public Object getValueAt(Integer row, String column) {
        return rows[row][columns.getAddress(column)];
    }

    public void setValueAt(Integer row, String column, Object value) {
        rows[row][columns.getAddress(column)] = value;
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
