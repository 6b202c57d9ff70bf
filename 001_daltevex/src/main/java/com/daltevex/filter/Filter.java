package com.daltevex.filter;

/**
 * Tells which objects are filtered out.
 */
public interface Filter<O> {
    /**
     * True while at least one object is filtered out.
     */
    boolean isActive();

    boolean isFiltered(O object);

    int getFilteredCount();

    void addFilterListener(FilterListener<O> listener);

    /**
     * The filter holds the listener weakly, so it does not keep the listener alive.
     */
    void addWeakFilterListener(FilterListener<O> listener);
}
