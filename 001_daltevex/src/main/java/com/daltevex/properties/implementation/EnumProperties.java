package com.daltevex.properties.implementation;

import com.daltevex.properties.MutableProperty;

import java.util.EnumMap;

/**
 * Properties keyed by the constants of an enum; the keys come in declaration order.
 */
public class EnumProperties<K extends Enum<K>> extends SimpleProperties<K> {
    public EnumProperties(Class<K> keyType) {
        super(new EnumMap<K, MutableProperty<?>>(keyType));
    }
}
