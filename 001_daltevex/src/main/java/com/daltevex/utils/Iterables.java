/*
 * Static helpers for iterables: wrapping an array, turning any iterable into a collection, and
 * filtering lazily by a Condition. The private constructor prevents instances.
 */
package com.daltevex.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class Iterables {
    private Iterables() {
    }

    public interface Condition<E> {
        boolean apply(E element);
    }

    @SafeVarargs
    public static <E> Iterable<E> forArray(E... elements) {
        // Arrays.asList gives a fixed-size list backed by the array, so later writes to the array
        // show through.
        return Arrays.asList(elements);
    }

    /**
     * The iterable itself when it is a collection, else a new list of its elements.
     */
    public static <E> Collection<E> makeCollection(Iterable<E> iterable) {
        if (iterable instanceof Collection) {
            return (Collection<E>) iterable;
        }
        List<E> list = new ArrayList<E>();
        for (E element : iterable) {
            list.add(element);
        }
        return list;
    }

    /**
     * A lazy view of the elements meeting the condition; each iteration reads the source again.
     */
    public static <E> Iterable<E> conditional(final Iterable<E> iterable, final Condition<E> condition) {
        return new Iterable<E>() {
            public Iterator<E> iterator() {
                final Iterator<E> source = iterable.iterator();
                return new Iterator<E>() {
                    private E next;
                    // True while next holds an accepted element that has been read from source but
                    // not yet returned; this flag, not a null check, marks presence, so null
                    // elements pass through.
                    private boolean found;

                    public boolean hasNext() {
                        // Skips rejected elements. Repeated hasNext calls consume nothing, because
                        // found stays true until next clears it. Example: for source [1, 2, 3]
                        // with an odd condition, the first hasNext reads 1, next returns it, and
                        // the following hasNext reads 2, rejects it, then takes 3.
                        while (!found && source.hasNext()) {
                            E element = source.next();
                            if (condition.apply(element)) {
                                next = element;
                                found = true;
                            }
                        }
                        return found;
                    }

                    public E next() {
                        if (!hasNext()) {
                            throw new NoSuchElementException();
                        }
                        // Clearing the flag makes the next hasNext pull a fresh element from
                        // source.
                        found = false;
                        return next;
                    }
                };
            }
        };
    }
}
