/*
 * Stores mutable properties in a map by key. Creating or replacing a key overwrites its entry, and
 * getKeys walks the map in its own order: insertion order for the default LinkedHashMap, enum
 * order when EnumProperties supplies an EnumMap.
 */
package com.daltevex.properties.implementation;

import com.daltevex.properties.MutableProperties;
import com.daltevex.properties.MutableProperty;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Properties kept in a map in creation order.
 */
public class SimpleProperties<K> implements MutableProperties<K> {
    private final Map<K, MutableProperty<?>> properties;

    public SimpleProperties() {
        this(new LinkedHashMap<K, MutableProperty<?>>());
    }

    protected SimpleProperties(Map<K, MutableProperty<?>> properties) {
        this.properties = properties;
    }

    public <V> MutableProperty<V> createProperty(K key, V value) {
        MutableProperty<V> property = new SimpleProperty<V>(value);
        // Re-creating an existing key keeps its first position in a LinkedHashMap, so the key
        // order stays the order of first creation.
        properties.put(key, property);
        return property;
    }

    public void replaceProperty(K key, MutableProperty<?> property) {
        properties.put(key, property);
    }

    /**
     * Null for a key that holds no property.
     */
    public MutableProperty<?> getProperty(K key) {
        return properties.get(key);
    }

    public Iterable<K> getKeys() {
        // A live view of the map's keys rather than a copy.
        return properties.keySet();
    }
}
