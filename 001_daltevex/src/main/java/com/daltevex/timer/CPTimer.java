package com.daltevex.timer;

/**
 * Cross-platform timer. A postponing timer restarts its delay when started again while running.
 */
public interface CPTimer {
    void start();

    void stop();

    boolean isRunning();

    void addTimerListener(CPTimerListener listener);

    void removeTimerListener(CPTimerListener listener);
}
