/*
 * An event telling listeners which elements a coloring change touched; isAffected answers by
 * membership in the set given to the constructor, which is stored without copying.
 */
package com.daltevex.coloring.implementation;

import java.util.Set;

public class SimpleColoringEvent<E> implements ColoringEvent<E> {
        private final Set<E> changes;

    public SimpleColoringEvent(final Set<E> changes) {
        this.changes = changes;
    }

    public boolean isAffected(final E element) {
        return changes.contains(element);
    }
}
