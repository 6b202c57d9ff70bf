/*
 * Called on each firing with the timer itself, so one listener can serve several timers.
 */
package com.daltevex.timer;

public interface CPTimerListener {
    void timerFired(CPTimer timer);
}
