/*
 * Keeps keys in the order given. The list answers getKey and iteration, and the hash map answers
 * getAddress.
 */
package com.daltevex.molap.index;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An index over a fixed list of keys; a key's address is its position in that list.
 */
public class DefaultUniqueIndex<K> implements UniqueIndex<K> {

    private final List<K> keys;
    private final Map<K, Integer> addresses = new HashMap<K, Integer>();

    @SafeVarargs
    public DefaultUniqueIndex(K... keys) {
        this.keys = Arrays.asList(keys);
        for (int i = 0; i < keys.length; i++) {
            // A duplicate key is overwritten here, so it keeps the address of its last position.
            addresses.put(keys[i], i);
        }
    }

    @Override
    public int getAddress(K key) {
        final Integer address = addresses.get(key);
        return address != null ? address : -1;
    }

    @Override
    public K getKey(int address) {
        // An address outside 0 to size()-1 makes the list throw IndexOutOfBoundsException.
        return keys.get(address);
    }

    @Override
    public int size() {
        return keys.size();
    }

    @Override
    public Iterator<K> iterator() {
        return keys.iterator();
    }
}
