package com.daltevex.transform.zoom;

import com.daltevex.interval.BoundedInterval;
import com.daltevex.transform.MutableOneDScreenTransform;

/**
 * Shows the current range of a bounded interval, start to start + extent, across the screen. The
 * interval is read on every call, so zooming or scrolling it moves the mapping at once.
 */
public class ZoomingOneDScreenTransform implements MutableOneDScreenTransform {

    private BoundedInterval worldInterval;
    private int screenSize;
    private int margins;
    private final boolean inverted;
    private final boolean logarithmic;
    private ZoomStrategy zoomStrategy;

    public ZoomingOneDScreenTransform(BoundedInterval worldInterval, int screenSize) {
        this(worldInterval, screenSize, false, false);
    }

    /**
     * @param inverted    the interval start maps to the far end of the screen, as for a y axis
     *                    growing upwards
     * @param logarithmic positions follow the logarithm of world values, which must be positive
     */
    public ZoomingOneDScreenTransform(BoundedInterval worldInterval, int screenSize, boolean inverted, boolean logarithmic) {
        this.worldInterval = worldInterval;
        this.screenSize = screenSize;
        this.inverted = inverted;
        this.logarithmic = logarithmic;
    }

    private double scale(double world) {
        return logarithmic ? Math.log(world) : world;
    }

    private double unscale(double value) {
        return logarithmic ? Math.exp(value) : value;
    }

    /**
     * The world start sits margins / 2 in from its end of the screen, and the world end as far in
     * from the other end.
     */
    public double worldToScreenPrecise(double world) {
        double start = scale(worldInterval.getStart());
        double end = scale(worldInterval.getStart() + worldInterval.getExtent());
        double offset = (scale(world) - start) / (end - start) * (screenSize - margins);
        return inverted ? screenSize - margins / 2d - offset : margins / 2d + offset;
    }

    public int worldToScreen(double world) {
        return (int) Math.round(worldToScreenPrecise(world));
    }

    public double screenToWorld(int screen) {
        double start = scale(worldInterval.getStart());
        double end = scale(worldInterval.getStart() + worldInterval.getExtent());
        double offset = inverted ? screenSize - margins / 2d - screen : screen - margins / 2d;
        return unscale(start + offset / (screenSize - margins) * (end - start));
    }

    public void setWorldInterval(BoundedInterval worldInterval) {
        this.worldInterval = worldInterval;
    }

    public void setScreenSize(int screenSize) {
        this.screenSize = screenSize;
    }

    public void setScreenMargins(int margins) {
        this.margins = margins;
    }

    public ZoomStrategy getZoomStrategy() {
        return zoomStrategy;
    }

    public void setZoomStrategy(ZoomStrategy zoomStrategy) {
        this.zoomStrategy = zoomStrategy;
    }
}
