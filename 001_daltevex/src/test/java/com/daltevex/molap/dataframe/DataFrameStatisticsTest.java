/*
 * Checks that DataFrameStatistics finds a column's range over its numeric values only. The column
 * helper builds a one-column frame named "x" from the given values. Each test wraps that frame in
 * statistics and reads the minimum and maximum of "x".
 */
package com.daltevex.molap.dataframe;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DataFrameStatisticsTest {

    @Test
    public void rangeSkipsNonNumbersAndNaN() {
        // NaN, null and "a" are skipped, which leaves 3, -2.5 and 7L. The maximum is expected as
        // the Long 7L, so it comes back with the type it had in the column.
        final DataFrameStatistics<Integer, String> statistics = new DataFrameStatistics<Integer, String>(column(Double.NaN, 3, null, "a", -2.5, 7L));
        assertEquals(-2.5, statistics.getMinimum("x"));
        assertEquals(7L, statistics.getMaximum("x"));
    }

    @Test
    public void columnWithoutNumbersHasNoRange() {
        final DataFrameStatistics<Integer, String> statistics = new DataFrameStatistics<Integer, String>(column("a", null));
        // With no numeric value at all, both ends of the range are null rather than some default
        // number.
        assertNull(statistics.getMinimum("x"));
        assertNull(statistics.getMaximum("x"));
    }

    /**
     * A data frame with the single column "x" holding the values.
     */
    private static DataFrame<Integer, String, Object> column(final Object... values) {
        // Each value becomes a row with a single cell, so row i holds values[i].
        final Object[][] rows = new Object[values.length][];
        for (int i = 0; i < values.length; i++) {
            rows[i] = new Object[]{values[i]};
        }
        return new RowsDataFrame(new String[]{"x"}, new Class[]{Object.class}, rows);
    }
}
