package com.daltevex.filter;

/**
 * Tells that a filter changed; listeners read the new state from the filter.
 */
public class FilterEvent<O> {
}
