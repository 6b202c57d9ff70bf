package com.daltevex.molap.series;

/**
 * A one-dimensional list of values, one per key of its index.
 */
public interface Series<K, V> {
}
