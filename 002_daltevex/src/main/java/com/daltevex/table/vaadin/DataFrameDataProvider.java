/*
 * Feeds a data frame's row keys to a Vaadin component as items that are fetched lazily. Whenever
 * the data frame reports any change through its listener, the component is asked to fetch
 * everything again.
 */
package com.daltevex.table.vaadin;

import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.dataframe.DataFrameEvent;
import com.daltevex.molap.dataframe.DataFrameListener;
import com.vaadin.data.provider.AbstractBackEndDataProvider;
import com.vaadin.data.provider.Query;

import java.util.AbstractList;
import java.util.stream.Stream;

public class DataFrameDataProvider<T, F> extends AbstractBackEndDataProvider<T, F> {

    private final DataFrame<T, ?, ?> dataFrame;

    public DataFrameDataProvider(DataFrame<T, ?, ?> dataFrame) {
        this.dataFrame = dataFrame;
        dataFrame.addDataFrameListener(new DataFrameListener() {
            @Override
            public void dataFrameChanged(DataFrameEvent event) {
                refreshAll();
            }
        });
    }

    @Override
    protected Stream<T> fetchFromBackEnd(Query<T, F> query) {
        // Limit rows based on query offset and limit
        return new AbstractList<T>() {
            @Override
            public T get(int index) {
                // The list is a view over row positions, and each key is read from getRowKey on
                // demand. With 100 rows, offset 40 and limit 20 yield the keys at positions 40 to
                // 59.
                return dataFrame.getRowKey(index);
            }

            @Override
            public int size() {
                return dataFrame.getRowCount();
            }
        }.stream().skip(query.getOffset()).limit(query.getLimit());
    }

    @Override
    protected int sizeInBackEnd(Query<T, F> query) {
        return dataFrame.getRowCount();
    }
}
