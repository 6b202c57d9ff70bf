/*
 * Tests that a bounded interval keeps the interval it wraps within its minimum and maximum, both
 * on setValue and when the bounds change, and that it notifies listeners.
 */
package com.daltevex.interval;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SimpleBoundedIntervalTest {
    @Test
    public void setValueIsClampedToTheBounds() {
        SimpleBoundedInterval interval = new SimpleBoundedInterval(new ClosedInterval(2, 3), 0, 10);
        // Start -2 is raised to 0, and the extent is cut to 10 so the end stays at most 10.
        interval.setValue(-2, 15);
        assertEquals(0, interval.getStart(), 0);
        assertEquals(10, interval.getExtent(), 0);
        // Start 12 is lowered to 10, which leaves no room, so the extent is 0.
        interval.setValue(12, 5);
        assertEquals(10, interval.getStart(), 0);
        assertEquals(0, interval.getExtent(), 0);
    }

    @Test
    public void narrowingTheBoundsPullsTheValueInAndNotifies() {
        ClosedInterval wrapped = new ClosedInterval(2, 8);
        SimpleBoundedInterval interval = new SimpleBoundedInterval(wrapped, 0, 10);
        final int[] events = {0};
        interval.addIntervalListener(new IntervalListener() {
            public void intervalChanged(IntervalEvent event) {
                events[0]++;
            }
        });
        // The wrapped interval itself is moved into 4 to 6, giving start 4 and extent 2, and
        // listeners hear it once.
        interval.setMinMax(4, 6);
        assertEquals(4, wrapped.getStart(), 0);
        assertEquals(2, wrapped.getExtent(), 0);
        assertEquals(1, events[0]);
        // Widening leaves the value alone but still reports the new bounds.
        interval.setMinMax(0, 20);
        assertEquals(2, events[0]);
    }
}
