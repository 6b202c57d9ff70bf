package com.daltevex.molap.series;

import com.daltevex.molap.index.UniqueIndex;

/**
 * A one-dimensional list of values, one per key of its index.
 */
public interface Series<K, V> {

    UniqueIndex<K> getIndex();

    /**
     * The value of the key, or null for a key not in the index.
     */
    V getValue(K key);
}
