/*
 * Maps between integer screen coordinates and double world coordinates by pairing two one-D
 * zooming transforms, one per axis, each bound to a world interval and a screen length. Point and
 * rectangle conversions hand each coordinate to the transform of its axis. The class listens to
 * both world intervals and passes any interval change on to its own listeners as a
 * ScreenTransformEvent. Screen-size and aspect-ratio changes are pushed into both one-D transforms
 * before listeners are told. When the aspect ratio is kept, updateAspectRatio gives the spare
 * screen length to one axis as margins.
 */
package com.daltevex.transform.twod;

import com.daltevex.annotations.GwtIncompatible;
import com.daltevex.igraphics.Point;
import com.daltevex.igraphics.Rectangle;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.interval.BoundedInterval;
import com.daltevex.interval.Interval;
import com.daltevex.interval.IntervalEvent;
import com.daltevex.interval.IntervalListener;
import com.daltevex.transform.MutableOneDScreenTransform;
import com.daltevex.transform.ScreenTransformEvent;
import com.daltevex.transform.zoom.ZoomStrategy;
import com.daltevex.transform.zoom.ZoomingOneDScreenTransform;

import java.awt.Dimension;

public class ZoomingTwoDScreenTransform extends AbstractMutableTwoDScreenTransform {

    private Dimension screenSize;

    private Interval xInterval;
    private Interval yInterval;

    private final ZoomingOneDScreenTransform xTransform;
    private final ZoomingOneDScreenTransform yTransform;
    private boolean maintainAspectRatio = false;
    /**
     * Fixed at construction; updateAspectRatio multiplies the screen height by it before comparing
     * the result with the width.
     */
    private final double worldAspectRatio;

    public ZoomingTwoDScreenTransform(BoundedInterval x, BoundedInterval y, Dimension screenSize) {
        // Uses a ratio of 1 and passes no zoom strategies, so both one-D transforms keep the
        // strategy they were built with.
        this(x, y, screenSize, 1d, null, null);
    }

    public ZoomingTwoDScreenTransform(BoundedInterval x, BoundedInterval y, Dimension screenSize, double worldAspectRatio,
                                      ZoomStrategy zoomStrategyX, ZoomStrategy zoomStrategyY) {
        // Defaults to an inverted y axis.
        this(x, y, screenSize, worldAspectRatio, zoomStrategyX, zoomStrategyY, true);
    }

    public ZoomingTwoDScreenTransform(BoundedInterval x, BoundedInterval y, Dimension screenSize, double worldAspectRatio,
                                      ZoomStrategy zoomStrategyX, ZoomStrategy zoomStrategyY, boolean yInverted) {
        xInterval = x;
        yInterval = y;

        xTransform = new ZoomingOneDScreenTransform(x, screenSize.width);
        // Only the y transform receives the inversion flag; the x transform uses the two-argument
        // constructor.
        yTransform = new ZoomingOneDScreenTransform(y, screenSize.height, yInverted, false);
        this.screenSize = screenSize;
        this.worldAspectRatio = worldAspectRatio;

        // intervalListener is set by a field initializer, which runs before this constructor body,
        // so it is not null when registered here.
        xInterval.addIntervalListener(intervalListener);
        yInterval.addIntervalListener(intervalListener);

        // Strategies are applied only as a pair; if either one is null, neither axis gets a
        // strategy.
        if (zoomStrategyX != null && zoomStrategyY != null) {
            setZoomStrategies(zoomStrategyX, zoomStrategyY);
        }
    }

    public void setZoomStrategies(ZoomStrategy zoomStrategyX, ZoomStrategy zoomStrategyY) {
        xTransform.setZoomStrategy(zoomStrategyX);
        yTransform.setZoomStrategy(zoomStrategyY);
    }

    /**
     * Moves the change listener from the old intervals to the new ones. A null argument clears
     * that field and stops listening on that axis, but leaves its one-D transform on its previous
     * world interval. Listeners are not notified here; only later interval events reach them.
     */
    public void setIntervals(BoundedInterval xInterval, BoundedInterval yInterval) {
        if (this.xInterval != null) {
            this.xInterval.removeIntervalListener(intervalListener);
        }
        if (this.yInterval != null) {
            this.yInterval.removeIntervalListener(intervalListener);
        }
        
        this.xInterval = xInterval;
        this.yInterval = yInterval;
        if (xInterval != null) {
            this.xInterval.addIntervalListener(intervalListener);
            xTransform.setWorldInterval(xInterval);
        }
        if (yInterval != null) {
            this.yInterval.addIntervalListener(intervalListener);
            yTransform.setWorldInterval(yInterval);
        }
    }

    /**
     * Any change to either interval becomes one new ScreenTransformEvent, carrying nothing from
     * the interval event.
     */
    private final IntervalListener intervalListener = new IntervalListener() {
        public void intervalChanged(IntervalEvent event) {
            notifyTransformChanged(new ScreenTransformEvent());
        }
    };

    public Point screenToWorld(Point.Integer screenPoint) {
        return new Point.Double(xTransform.screenToWorld(screenPoint.x), yTransform.screenToWorld(screenPoint.y));
    }

    /**
     * The two opposite corners are converted separately, so width and height are differences whose
     * sign follows the direction of each axis.
     */
    public Rectangle2D screenToWorld(Rectangle screen) {
        double x1 = xTransform.screenToWorld(screen.x);
        double y1 = yTransform.screenToWorld(screen.y);
        double x2 = xTransform.screenToWorld(screen.x + screen.width);
        double y2 = yTransform.screenToWorld(screen.y + screen.height);
        return new Rectangle2D.Double(x1, y1, x2 - x1, y2 - y1);
    }

    public Point.Integer worldToScreen(Point world) {
        return new Point.Integer(xTransform.worldToScreen(world.getX()), yTransform.worldToScreen(world.getY()));
    }

    /**
     * The world rectangle's upper edge, y plus height, gives the screen origin y1, and its lower
     * edge gives y2. On a y axis where screen y falls as world y grows, this makes the screen
     * height positive.
     */
    public Rectangle worldToScreen(Rectangle2D world) {
        int x1 = xTransform.worldToScreen(world.getX());
        int y2 = yTransform.worldToScreen(world.getY());
        int x2 = xTransform.worldToScreen(world.getX() + world.getWidth());
        int y1 = yTransform.worldToScreen(world.getY() + world.getHeight());
        return new Rectangle(x1, y1, x2 - x1, y2 - y1);
    }

    public Interval getXWorldInterval() {
        return xInterval;
    }

    public Interval getYWorldInterval() {
        return yInterval;
    }

    public boolean isAffine() {
        return true;
    }

    @GwtIncompatible
    public void setScreenSize(Dimension screenSize) {
        // Delegates to the int overload, which does the work.
        setScreenSize(screenSize.width, screenSize.height);
    }

    public void setScreenSize(int screenWidth, int screenHeight) {
        // An unchanged size does nothing, so listeners hear only of real changes. Margins are
        // worked out from the new size before the new lengths reach each axis.
        if (this.screenSize.width != screenWidth || this.screenSize.height != screenHeight) {
            this.screenSize = new Dimension(screenWidth, screenHeight);
            updateAspectRatio();
            xTransform.setScreenSize(screenSize.width);
            yTransform.setScreenSize(screenSize.height);

            notifyTransformChanged(new ScreenTransformEvent());
        }
    }

    public MutableOneDScreenTransform getX() {
        return xTransform;
    }

    public MutableOneDScreenTransform getY() {
        return yTransform;
    }

    public void setMaintainAspectRatio(boolean maintainAspectRatio) {
        // Setting the current value again is a no-op and sends no event.
        if (this.maintainAspectRatio != maintainAspectRatio) {
            this.maintainAspectRatio = maintainAspectRatio;
            updateAspectRatio();
            notifyTransformChanged(new ScreenTransformEvent());
        }
    }

    // Puts the surplus screen space into the margins of the longer axis so the world aspect ratio is kept
    private void updateAspectRatio() {
        double width = screenSize.width;
        double height= screenSize.height * worldAspectRatio;
        // With ratio 1, an 800x400 screen gives an x margin of 800 - 400 = 400 and a y margin of
        // 0, while 400x800 gives a y margin of 400. With ratio 2, an 800x400 screen counts as
        // equal and both margins are 0, as they are when the ratio is not kept. The int cast drops
        // any fractional margin.
        if (maintainAspectRatio && width != height) {
            if (width < height) {
                xTransform.setScreenMargins(0);
                // With ratio 2, a 400x800 screen compares 400 with 1600, and the y margin is 800 -
                // 400 / 2 = 600.
                yTransform.setScreenMargins((int)(screenSize.height - (screenSize.width / worldAspectRatio)));
            } else {
                // With ratio 2, an 800x300 screen compares 800 with 600, and the x margin is 800 -
                // 300 * 2 = 200.
                xTransform.setScreenMargins((int)(screenSize.width - (screenSize.height * worldAspectRatio)));
                yTransform.setScreenMargins(0);
            }
        } else {
            xTransform.setScreenMargins(0);
            yTransform.setScreenMargins(0);
        }
    }

    public ZoomStrategy getXZoomStrategy() {
        return xTransform.getZoomStrategy();
    }

    public ZoomStrategy getYZoomStrategy() {
        return yTransform.getZoomStrategy();
    }

    @Override
    public String toString() {
        return "ZoomingTwoDScreenTransform{" +
                "screenSize=" + screenSize +
                ", xInterval=" + xInterval +
                ", yInterval=" + yInterval +
                '}';
    }
}
