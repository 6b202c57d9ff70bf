package com.daltevex.interval;

/**
 * A range of doubles given by its start and its extent, so it ends at start + extent.
 */
public interface Interval {
    double getStart();

    double getExtent();

    void addIntervalListener(IntervalListener listener);

    void removeIntervalListener(IntervalListener listener);
}
