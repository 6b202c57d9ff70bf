/*
 * Checks the bounds of IntegerRangeUniqueIndex: both ends are included, an out-of-range value has
 * address -1, and a last value below the first gives an empty index.
 */
package com.daltevex.molap.index;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class IntegerRangeUniqueIndexTest {

    @Test
    public void rangeIsInclusiveAndEmptyWhenLastIsBelowFirst() {
        final IntegerRangeUniqueIndex index = new IntegerRangeUniqueIndex(5, 7);
        assertEquals(3, index.size());
        // The address is the offset from the first value: 7 - 5 = 2.
        assertEquals(2, index.getAddress(7));
        assertEquals(-1, index.getAddress(8));
        final IntegerRangeUniqueIndex empty = new IntegerRangeUniqueIndex(0, -1);
        assertEquals(0, empty.size());
        assertFalse(empty.iterator().hasNext());
    }
}
