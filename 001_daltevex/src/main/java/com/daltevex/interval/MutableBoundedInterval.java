package com.daltevex.interval;

public interface MutableBoundedInterval extends BoundedInterval, MutableInterval {
    /**
     * Changes the bounds and pulls the interval back inside them.
     */
    void setMinMax(double minimum, double maximum);
}
