/*
 * Exposes the start or the end of a MutableInterval as a Double property. Property writes become
 * setValue calls, and interval events become property events for this end only.
 */
package com.daltevex.interval.adapter;

import com.daltevex.interval.IntervalEvent;
import com.daltevex.interval.IntervalListener;
import com.daltevex.interval.MutableInterval;
import com.daltevex.properties.PropertyEvent;
import com.daltevex.properties.implementation.AbstractMutableProperty;

/**
 * One end of an interval as a property. Setting one end keeps the other where it is; setting null
 * leaves the interval as it is.
 */
public class IntervalProperty extends AbstractMutableProperty<Double> {
    public enum Value {
        Start, End
    }

    private final MutableInterval interval;
    private final Value value;
    /**
     * The last reported value, so an event carries the old value and fires only when this end
     * moved.
     */
    private Double current;

    public IntervalProperty(MutableInterval interval, Value value) {
        this.interval = interval;
        this.value = value;
        this.current = getValue();
        interval.addIntervalListener(new IntervalListener() {
            public void intervalChanged(IntervalEvent event) {
                Double old = current;
                current = getValue();
                // A change that leaves this end in place, such as moving only the end of a Start
                // property, fires nothing.
                if (!current.equals(old)) {
                    notifyPropertyChanged(new PropertyEvent<Double>(old, current));
                }
            }
        });
    }

    public Double getValue() {
        return value == Value.Start ? interval.getStart() : interval.getStart() + interval.getExtent();
    }

    public void setValue(Double v) {
        if (v == null) {
            return;
        }
        double end = interval.getStart() + interval.getExtent();
        if (value == Value.Start) {
            // The end stays put: on [1, 5], setting the start to 3 calls setValue(3, 2).
            interval.setValue(v, end - v);
        } else {
            // The start stays put: on [1, 5], setting the end to 8 gives an extent of 7.
            interval.setValue(interval.getStart(), v - interval.getStart());
        }
    }
}
