/*
 * Provides canvas state shared by platform subclasses. The show-timing flag lives as a property in
 * a SimpleProperties set and starts as false, and size-change listeners are kept in a list.
 * Subclasses report resizes through notifySizeChanged, which calls the listeners in registration
 * order.
 */
package com.daltevex.crossplatform;

import com.daltevex.properties.MutableProperties;
import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.implementation.SimpleProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic canvas
 */
public abstract class AbstractCanvas<Component> implements CPCanvas<Component> {
    // Properties
    protected final MutableProperties properties = new SimpleProperties();

    // Properties
    protected MutableProperty<Boolean> showTiming = properties.createProperty(PROPERTY_SHOW_TIMING, false);

    /**
     * Listeners
     */
    private final List<CanvasListener> listeners = new ArrayList<CanvasListener>();

    @Override
    public boolean isShowTiming() {
        return showTiming.getValue();
    }

    @Override
    public void setShowTiming(boolean showTiming) {
        this.showTiming.setValue(showTiming);
    }

    @Override
    public void addCanvasListener(CanvasListener l) {
        listeners.add(l);
    }

    /**
     * Listeners run synchronously on the calling thread, and one registered twice is called twice.
     */
    protected void notifySizeChanged(int width, int height) {
        for (CanvasListener listener : listeners) {
            listener.sizeChange(width, height);
        }
    }
}
