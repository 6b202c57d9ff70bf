/*
 * Stores a start and an extent, and tells its listeners after each setValue that changes either
 * one. Listeners get an event that carries no data and read the new values back from the interval.
 */
package com.daltevex.interval;

import java.util.ArrayList;
import java.util.List;

/**
 * Interval holding its start and extent; it includes both ends. Setting the same values fires
 * no event.
 */
public class ClosedInterval implements MutableInterval {
    private double start;
    private double extent;
    private final List<IntervalListener> listeners = new ArrayList<IntervalListener>();

    public ClosedInterval(double start, double extent) {
        this.start = start;
        this.extent = extent;
    }

    public double getStart() {
        return start;
    }

    public double getExtent() {
        return extent;
    }

    /**
     * Both values are compared with the old ones, so a repeated call with the same numbers fires
     * nothing; one event object is shared by all listeners.
     */
    public void setValue(double start, double extent) {
        if (this.start != start || this.extent != extent) {
            this.start = start;
            this.extent = extent;
            IntervalEvent event = new IntervalEvent();
            // Iterates over a copy, so a listener may add or remove listeners while it is being
            // notified.
            for (IntervalListener listener : new ArrayList<IntervalListener>(listeners)) {
                listener.intervalChanged(event);
            }
        }
    }

    public void addIntervalListener(IntervalListener listener) {
        listeners.add(listener);
    }

    public void removeIntervalListener(IntervalListener listener) {
        listeners.remove(listener);
    }

    @Override
    public String toString() {
        // Prints the end rather than the extent: start 2 and extent 3 print as [2.0, 5.0].
        return "[" + start + ", " + (start + extent) + "]";
    }
}
