/*
 * Holds the listener bookkeeping for IDrawing implementations. Listeners are registered and
 * removed here, and a subclass calls notifyIDrawingChanged so that every current listener hears of
 * each change.
 */
package com.daltevex.igraphics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractIDrawing<Color, FontMetrics> implements IDrawing<Color, FontMetrics> {

    private final List<IDrawingListener> listeners = new CopyOnWriteArrayList<IDrawingListener>();

    protected AbstractIDrawing() {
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

    /**
     * A listener added during this loop is not called until the next notification, because the
     * iteration works on a snapshot.
     */
    protected void notifyIDrawingChanged() {
        for (IDrawingListener listener : listeners) {
            listener.iDrawingChanged();
        }
    }
}
