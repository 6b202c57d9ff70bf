package com.daltevex.filter;

public interface MutableIndexFilter<O> extends Filter<O> {
    /**
     * Filters out or lets through each given object.
     */
    void setFiltered(Iterable<O> objects, boolean filtered);
}
