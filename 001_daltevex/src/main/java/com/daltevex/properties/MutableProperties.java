package com.daltevex.properties;

public interface MutableProperties<K> extends Properties<K> {
    /**
     * Creates a property holding value under key, replacing any property stored there.
     */
    <V> MutableProperty<V> createProperty(K key, V value);

    /**
     * Stores the given property under key, so getProperty returns it from then on.
     */
    void replaceProperty(K key, MutableProperty<?> property);

    MutableProperty<?> getProperty(K key);
}
