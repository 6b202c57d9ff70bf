package com.daltevex.interval;

/**
 * An interval kept within a minimum and a maximum.
 */
public interface BoundedInterval extends Interval {
    double getMinimum();

    double getMaximum();
}
