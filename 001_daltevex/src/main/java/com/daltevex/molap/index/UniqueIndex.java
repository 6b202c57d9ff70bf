package com.daltevex.molap.index;

/**
 * An ordered set of distinct keys, each with an address from 0 to size()-1. Iteration follows the
 * addresses.
 */
public interface UniqueIndex<K> extends Iterable<K> {

    /**
     * Returns the address of the key, or -1 if the key is not in the index.
     */
    int getAddress(K key);

    K getKey(int address);

    int size();
}
