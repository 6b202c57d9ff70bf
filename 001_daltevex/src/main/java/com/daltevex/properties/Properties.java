package com.daltevex.properties;

/**
 * Properties looked up by key.
 */
public interface Properties<K> {
    Property<?> getProperty(K key);

    /**
     * The keys in the order their properties were created.
     */
    Iterable<K> getKeys();
}
