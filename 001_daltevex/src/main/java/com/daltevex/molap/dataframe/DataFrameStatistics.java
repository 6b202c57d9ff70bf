package com.daltevex.molap.dataframe;

/**
 * Numeric range of a column, read from the data frame on each call so it follows its changes.
 * Values that are not numbers, and NaN, are left out.
 */
public class DataFrameStatistics<R, C> {

    private final DataFrame<R, C, ?> dataFrame;

    public DataFrameStatistics(DataFrame<R, C, ?> dataFrame) {
        this.dataFrame = dataFrame;
    }

    /**
     * The smallest number in the column, or null if it holds none.
     */
    public Number getMinimum(C column) {
        return getExtreme(column, -1);
    }

    /**
     * The largest number in the column, or null if it holds none.
     */
    public Number getMaximum(C column) {
        return getExtreme(column, 1);
    }

    private Number getExtreme(C column, int sign) {
        Number extreme = null;
        for (R row : dataFrame.rows()) {
            final Object value = dataFrame.getValueAt(row, column);
            if (value instanceof Number && !Double.isNaN(((Number) value).doubleValue())
                    && (extreme == null || sign * Double.compare(((Number) value).doubleValue(), extreme.doubleValue()) > 0)) {
                extreme = (Number) value;
            }
        }
        return extreme;
    }
}
