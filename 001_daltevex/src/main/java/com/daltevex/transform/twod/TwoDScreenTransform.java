package com.daltevex.transform.twod;

import com.daltevex.igraphics.Point;
import com.daltevex.igraphics.Rectangle;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.interval.Interval;
import com.daltevex.transform.OneDScreenTransform;

/**
 * Maps world coordinates to screen pixels and back, one axis transform each for x and y.
 */
public interface TwoDScreenTransform {

    OneDScreenTransform getX();

    OneDScreenTransform getY();

    Point screenToWorld(Point.Integer screenPoint);

    Rectangle2D screenToWorld(Rectangle screen);

    Point.Integer worldToScreen(Point world);

    Rectangle worldToScreen(Rectangle2D world);

    Interval getXWorldInterval();

    Interval getYWorldInterval();

    /**
     * True when each axis maps linearly, so straight world lines stay straight on screen.
     */
    boolean isAffine();
}
