package com.daltevex.igraphics;

/**
 * Geometry that can be drawn, filled and hit-tested by IGraphics.
 */
public interface Shape {

    Rectangle2D getBounds2D();

    boolean contains(Point p);

    boolean intersects(Rectangle2D r);

    /**
     * Outline as move-to, line-to and close segments.
     */
    PathIterator getPathIterator();

    /**
     * Outline with curves flattened to lines that stray at most flatness from the true curve.
     */
    PathIterator getPathIterator(double flatness);
}
