package com.daltevex.molap.dataframe;

import com.daltevex.molap.index.DefaultUniqueIndex;
import com.daltevex.molap.index.IntegerRangeUniqueIndex;
import com.daltevex.molap.index.UniqueIndex;
import com.daltevex.molap.series.Series;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DataFrameStatisticsTest {

    @Test
    public void rangeSkipsNonNumbersAndNaN() {
        final DataFrameStatistics<Integer, String> statistics = new DataFrameStatistics<Integer, String>(column(Double.NaN, 3, null, "a", -2.5, 7L));
        assertEquals(-2.5, statistics.getMinimum("x"));
        assertEquals(7L, statistics.getMaximum("x"));
    }

    @Test
    public void columnWithoutNumbersHasNoRange() {
        final DataFrameStatistics<Integer, String> statistics = new DataFrameStatistics<Integer, String>(column("a", null));
        assertNull(statistics.getMinimum("x"));
        assertNull(statistics.getMaximum("x"));
    }

    /**
     * A data frame with the single column "x" holding the values.
     */
    private static DataFrame<Integer, String, Object> column(final Object... values) {
        return new AbstractMutableDataFrame<Integer, String, Object>() {
            public UniqueIndex<Integer> getRowIndex() {
                return new IntegerRangeUniqueIndex(0, values.length - 1);
            }

            public UniqueIndex<String> getColumnIndex() {
                return new DefaultUniqueIndex<String>("x");
            }

            public Object getValueAt(Integer row, String column) {
                return values[row];
            }

            public int getRowCount() {
                return values.length;
            }

            public int getColumnCount() {
                return 1;
            }

            public Class getRowClass(Integer row) {
                return Object.class;
            }

            public Class getColumnClass(String column) {
                return Object.class;
            }

            public Series<String, ?> getRow(Integer row) {
                return null;
            }

            public DataFrame<Integer, String, ?> join(Series<Integer, ? extends Series<String, ?>> series, String[] columns) {
                return null;
            }

            public void setValueAt(Integer row, String column, Object value) {
            }

            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }
        };
    }
}
