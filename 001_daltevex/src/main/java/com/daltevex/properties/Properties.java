package com.daltevex.properties;

public interface Properties<K> {
    Property<?> getProperty(K key);

    /**
     * The keys in the order their properties were created.
     */
    Iterable<K> getKeys();
}
