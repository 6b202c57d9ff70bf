/*
 * Stores the palette's color count and cycle mode and tells registered listeners when either one
 * actually changes. Each real change sends one new PaletteEvent, synchronously on the calling
 * thread, to every listener registered at that moment.
 */
package com.daltevex.palette;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractMutablePalette<Color> extends AbstractPalette<Color> implements MutablePalette<Color> {

    /**
     * Copy-on-write, so notification walks a snapshot: listeners may be added or removed, also by
     * themselves, while an event is being sent.
     */
    private final List<PaletteListener> _listeners = new CopyOnWriteArrayList<PaletteListener>();

    protected AbstractMutablePalette() {
    }

    /**
     * Setting the current value stores nothing and sends no event.
     */
    @Override
    public void setColorCount(int colorCount) {
        if (this.colorCount != colorCount) {
            this.colorCount = colorCount;

            notifyPaletteChanged(new PaletteEvent());
        }
    }

    @Override
    public void setCycle(Cycle cycle) {
        if (_cycle != cycle) {
            _cycle = cycle;

            notifyPaletteChanged(new PaletteEvent());
        }
    }

    @Override
    public void addPaletteListener(PaletteListener listener) {
        synchronized (_listeners) {
            _listeners.add(listener);
        }
    }

    /**
     * Looks for a listener equal to the argument and removes one such entry. A listener that was
     * never added is ignored, and the argument must not be null because equals is called on it.
     */
    @Override
    public void removePaletteListener(PaletteListener listener) {
        synchronized (_listeners) {
            PaletteListener toRemove = null;

            for (PaletteListener candidate : _listeners) {
                if (listener.equals(candidate)) {
                    toRemove = candidate;
                }
            }
            if (toRemove != null) {
                final boolean removed = _listeners.remove(toRemove);
                assert removed : listener;
            }
        }
    }

    public void removePaletteListeners() {
        synchronized (_listeners) {
            _listeners.clear();
        }
    }

    /**
     * Listeners run one after another; an exception from one stops delivery to the rest.
     */
    protected void notifyPaletteChanged(PaletteEvent event) {
        for (PaletteListener listener : _listeners) {
            listener.paletteChanged(event);
        }
    }
}
