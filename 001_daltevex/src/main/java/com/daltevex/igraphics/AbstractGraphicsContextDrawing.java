/*
 * Base for drawings that keeps a set of change listeners and calls iDrawingChanged on each one
 * when a subclass calls notifyIDrawingChanged. isActive always reports true unless a subclass
 * overrides it.
 */
package com.daltevex.igraphics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractGraphicsContextDrawing<Color, Font> implements GraphicsContextDrawing<Color, Font> {

    /**
     * The list is copy-on-write, so notifyIDrawingChanged loops over a snapshot. A listener can
     * add or remove listeners from inside its callback without breaking the loop.
     */
    private final List<IDrawingListener> listeners = new CopyOnWriteArrayList<IDrawingListener>();

    protected AbstractGraphicsContextDrawing() {
    }

    public boolean isActive() {
        return true;
    }

    public void addIDrawingListener(IDrawingListener listener) {
        listeners.add(listener);
    }

    public void removeIDrawingListener(IDrawingListener listener) {
        listeners.remove(listener);
    }

    protected void notifyIDrawingChanged() {
        for (IDrawingListener listener : listeners) {
            listener.iDrawingChanged();
        }
    }
}
