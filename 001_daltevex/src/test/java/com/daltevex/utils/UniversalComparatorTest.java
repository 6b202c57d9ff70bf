/*
 * Checks that UniversalComparator orders mixed values: numbers by value across types, before
 * strings in alphabetical order. The TreeSet keeps one of the two equal 10s.
 */
package com.daltevex.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;

public class UniversalComparatorTest {
    @Test
    public void sortsMixedValues() {
        // DataFrameColorMapFactory puts a column's values in such a set.
        TreeSet<Object> values = new TreeSet<Object>(new UniversalComparator());
        values.addAll(Arrays.<Object>asList("b", 10, 2.5, "a", 2, 10));
        assertEquals(Arrays.<Object>asList(2, 2.5, 10, "a", "b"), Arrays.asList(values.toArray()));
    }
}
