/*
 * Receives a DataFrameEvent each time a data frame reports a change.
 */
package com.daltevex.molap.dataframe;

public interface DataFrameListener {

    void dataFrameChanged(DataFrameEvent event);
}
