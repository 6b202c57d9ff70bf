/*
 * A timer with which listeners register to hear it fire.
 */
package com.daltevex.timer;

public interface CPTimer {
    void addTimerListener(CPTimerListener listener);
}
