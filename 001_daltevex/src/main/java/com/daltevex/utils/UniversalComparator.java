package com.daltevex.utils;

import java.util.Comparator;

/**
 * Orders any objects: null first, numbers by value, values of the same class by their natural
 * order, and everything else by class name, then by text.
 */
public class UniversalComparator implements Comparator<Object> {
    public int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        if (a instanceof Number && b instanceof Number) {
            int c = Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            if (c != 0 || a.getClass() == b.getClass()) {
                return c;
            }
        } else if (a.getClass() == b.getClass() && a instanceof Comparable) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        if (a.getClass() != b.getClass()) {
            return a.getClass().getName().compareTo(b.getClass().getName());
        }
        return a.toString().compareTo(b.toString());
    }
}
