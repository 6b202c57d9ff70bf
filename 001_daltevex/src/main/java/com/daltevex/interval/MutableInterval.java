/*
 * An interval whose start and extent are set together in one call.
 */
package com.daltevex.interval;

public interface MutableInterval extends Interval {
    void setValue(double start, double extent);
}
