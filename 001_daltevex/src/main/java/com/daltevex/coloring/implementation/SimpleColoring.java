/*
 * Stores one color per element in a hash map, where no entry means uncolored. Each change call
 * fires one coloring event that names the affected elements. Events go out after the map is
 * updated, so listeners that read getColor see the new state.
 */
package com.daltevex.coloring.implementation;

import com.daltevex.coloring.MutableColoring;
import com.daltevex.igraphics.CPColor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class SimpleColoring<Color, E> extends AbstractColoring<Color, E> implements MutableColoring<Color, E> {
        private final Map<E, CPColor<Color>> coloring = new HashMap();

    public SimpleColoring() {
    }

    public int getColoredCount() {
        return coloring.size();
    }

    public boolean isColored(final E element) {
        return coloring.containsKey(element);
    }

    public CPColor<Color> getColor(final E element) {
        return coloring.get(element);
    }

    public Iterator<E> iterator() {
        return coloring.keySet().iterator();
    }

    /**
     * The keys are copied before clearing so the event can name them. The event is sent even when
     * nothing was colored.
     */
    public void clearColoring() {
        final Set<E> changes = new HashSet();
        for (E e : this) {
            changes.add(e);
        }

        coloring.clear();

        notifyColoringChanged(new SimpleColoringEvent<E>(changes));
    }

    /**
     * A non-null color always fires an event, even if it equals the current color. A null color
     * fires only when the element had a color.
     */
    public void setColor(final E element, final CPColor<Color> color) {
        if (color != null) {
            final Set<E> changes = new HashSet();
            changes.add(element);

            coloring.put(element, color);

            notifyColoringChanged(new SimpleColoringEvent<E>(changes));
        } else {
            if (isColored(element)) {
                final Set<E> changes = new HashSet();
                changes.add(element);

                coloring.remove(element);

                notifyColoringChanged(new SimpleColoringEvent<E>(changes));
            }
        }
    }

    /**
     * A whole batch gives one event, and none when no element changed. For example, uncoloring [a,
     * b] when only a is colored removes a and fires one event that affects a alone.
     */
    public void setColorElements(final Iterable<E> elements, final CPColor<Color> color) {
        if (color != null) {
            final Set<E> changes = new HashSet();

            for (E element : elements) {
                changes.add(element);
                coloring.put(element, color);
            }

            if (changes.size() > 0) {
                notifyColoringChanged(new SimpleColoringEvent<E>(changes));
            }
        } else {
            final Set<E> changes = new HashSet();
            for (E element : elements) {
                if (isColored(element)) {
                    changes.add(element);
                    coloring.remove(element);
                }
            }

            if (changes.size() > 0) {
                notifyColoringChanged(new SimpleColoringEvent<E>(changes));
            }
        }
    }
}
