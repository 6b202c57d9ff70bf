/*
 * Measures one interval in wall-clock milliseconds and reports it as frames per second. The caller
 * must call start and then end, because the duration is only computed in end.
 */
package com.daltevex.igraphics;

public abstract class AbstractITiming implements ITiming {

    private String name;

    private long start;
    private long end;
    private long duration;

    protected AbstractITiming(String name) {
        this.name = name;
    }

    public void start() {
        start = System.currentTimeMillis();
    }

    public void end() {
        end = System.currentTimeMillis();
        duration = end - start;
    }

    public int getPrepareFPS() {
        long duration = getDuration();
        // Integer division gives the rate: 40 ms gives 25 FPS and 3 ms gives 333. A zero duration,
        // as when start and end fall in the same millisecond, reports 1000.
        return duration > 0 ? (int)(1000 / duration) : 1000;
    }

    protected String getText() {
        return name + ": " + getPrepareFPS() + " FPS (" + getDuration() + " milliseconds)";
    }

    protected long getDuration() {
        return duration;
    }
}
