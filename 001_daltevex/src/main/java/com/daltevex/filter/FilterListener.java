/*
 * Receives each change event fired by a filter it is registered with.
 */
package com.daltevex.filter;

public interface FilterListener<O> {
    void filterChanged(FilterEvent<O> event);
}
