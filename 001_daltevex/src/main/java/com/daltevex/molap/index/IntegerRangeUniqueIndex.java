/*
 * Computes addresses and keys by arithmetic instead of storing the keys: an address is the key
 * minus first.
 */
package com.daltevex.molap.index;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The integers from first to last inclusive; first has address 0. A last below first gives an
 * empty index.
 */
public class IntegerRangeUniqueIndex implements UniqueIndex<Integer> {

    private final int first;
    private final int last;

    public IntegerRangeUniqueIndex(int first, int last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public int getAddress(Integer key) {
        // With first 5 and last 7, key 7 gives address 2, while null or 8 gives -1.
        return key != null && key >= first && key <= last ? key - first : -1;
    }

    @Override
    public Integer getKey(int address) {
        // Any address maps to first plus address, so with first 5, address 1 gives 6.
        return first + address;
    }

    @Override
    public int size() {
        // First 5 and last 7 give 3; first 5 and last 4 give 0 rather than a negative count.
        return Math.max(0, last - first + 1);
    }

    @Override
    public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            private int next = first;

            @Override
            public boolean hasNext() {
                return next <= last;
            }

            @Override
            public Integer next() {
                if (next > last) {
                    throw new NoSuchElementException();
                }
                // Returns the current key, then moves on to the next one.
                return next++;
            }
        };
    }
}
