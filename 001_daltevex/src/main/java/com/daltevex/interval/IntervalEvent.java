package com.daltevex.interval;

public class IntervalEvent {
    private final Interval interval;

    public IntervalEvent(Interval interval) {
        this.interval = interval;
    }

    public Interval getInterval() {
        return interval;
    }
}
