package com.daltevex.interval;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a wrapped interval within a minimum and a maximum. The wrapped interval holds the value,
 * so its own changes reach the listeners here too.
 */
public class SimpleBoundedInterval implements MutableBoundedInterval {
    private final MutableInterval interval;
    private double minimum;
    private double maximum;
    private final List<IntervalListener> listeners = new ArrayList<IntervalListener>();

    public SimpleBoundedInterval(MutableInterval interval, double minimum, double maximum) {
        this.interval = interval;
        this.minimum = minimum;
        this.maximum = maximum;
        interval.addIntervalListener(new IntervalListener() {
            public void intervalChanged(IntervalEvent event) {
                notifyIntervalChanged();
            }
        });
    }

    public double getStart() {
        return interval.getStart();
    }

    public double getExtent() {
        return interval.getExtent();
    }

    public double getMinimum() {
        return minimum;
    }

    public double getMaximum() {
        return maximum;
    }

    /**
     * The start is clamped to the bounds, then the end to the start and the maximum: with bounds
     * 0..10, start -2 and extent 15 give start 0 and extent 10.
     */
    public void setValue(double start, double extent) {
        double clampedStart = Math.max(minimum, Math.min(start, maximum));
        double end = Math.max(clampedStart, Math.min(start + extent, maximum));
        interval.setValue(clampedStart, end - clampedStart);
    }

    public void setMinMax(double minimum, double maximum) {
        if (this.minimum != minimum || this.maximum != maximum) {
            this.minimum = minimum;
            this.maximum = maximum;
            double start = getStart();
            double extent = getExtent();
            setValue(start, extent);
            // An unchanged value fires nothing from the wrapped interval, so the bounds change
            // is reported here.
            if (start == getStart() && extent == getExtent()) {
                notifyIntervalChanged();
            }
        }
    }

    public void addIntervalListener(IntervalListener listener) {
        listeners.add(listener);
    }

    public void removeIntervalListener(IntervalListener listener) {
        listeners.remove(listener);
    }

    protected void notifyIntervalChanged() {
        IntervalEvent event = new IntervalEvent();
        for (IntervalListener listener : new ArrayList<IntervalListener>(listeners)) {
            listener.intervalChanged(event);
        }
    }

    @Override
    public String toString() {
        return "[" + getStart() + ", " + (getStart() + getExtent()) + "] in [" + minimum + ", " + maximum + "]";
    }
}
