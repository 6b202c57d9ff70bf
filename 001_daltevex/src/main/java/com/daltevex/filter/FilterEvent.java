package com.daltevex.filter;

public class FilterEvent<O> {
    private final Filter<O> filter;

    public FilterEvent(Filter<O> filter) {
        this.filter = filter;
    }

    public Filter<O> getFilter() {
        return filter;
    }
}
