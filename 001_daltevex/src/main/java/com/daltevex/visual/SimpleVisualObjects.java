/*
 * Adapts a data frame to visual objects. Object i is the row key at row i, and the object count is
 * the row count, so layers address objects by row position.
 */
package com.daltevex.visual;

import com.daltevex.molap.dataframe.DataFrame;

/**
 * A simple adaptor for a dataframe.
 *
 */
public class SimpleVisualObjects<R> implements VisualObjects<R> {

    private final DataFrame<R, ?, ?> dataFrame;

    public SimpleVisualObjects(DataFrame<R, ?, ?> dataFrame) {
        this.dataFrame = dataFrame;
    }

    @Override
    public R getObject(int i) {
        return dataFrame.getRowKey(i);
    }

    @Override
    public int getObjectCount() {
        return dataFrame.getRowCount();
    }
}
