package com.daltevex.interval;

/**
 * Tells that an interval changed; listeners read the new values from the interval.
 */
public class IntervalEvent {
}
