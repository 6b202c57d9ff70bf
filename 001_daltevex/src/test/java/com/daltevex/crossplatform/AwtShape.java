package com.daltevex.crossplatform;

import com.daltevex.igraphics.PathIterator;
import com.daltevex.igraphics.Point;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.igraphics.Shape;

import java.awt.geom.Path2D;

/**
 * An AWT path seen as a Shape, segment by segment as AWT brings it.
 */
class AwtShape implements Shape {
    private final Path2D path;

    AwtShape(Path2D path) {
        this.path = path;
    }

    public Rectangle2D getBounds2D() {
        java.awt.geom.Rectangle2D b = path.getBounds2D();
        return new Rectangle2D.Double(b.getX(), b.getY(), b.getWidth(), b.getHeight());
    }

    public boolean contains(Point p) {
        return path.contains(p.getX(), p.getY());
    }

    public boolean intersects(Rectangle2D r) {
        return path.intersects(r.getX(), r.getY(), r.getWidth(), r.getHeight());
    }

    public PathIterator getPathIterator() {
        final java.awt.geom.PathIterator i = path.getPathIterator(null);
        return new PathIterator() {
            public boolean isDone() {
                return i.isDone();
            }

            public void next() {
                i.next();
            }

            public int currentSegment(float[] coords) {
                return i.currentSegment(coords);
            }
        };
    }

    public PathIterator getPathIterator(double flatness) {
        return getPathIterator();
    }

    /**
     * Two squares meeting at corner (x, y), the first below right of it with its top side split
     * into 96 short lines, so 99 points are stored when the move to the second arrives.
     */
    static AwtShape twoSquares(int x, int y, int side) {
        Path2D path = new Path2D.Float();
        path.moveTo(x, y);
        for (int k = 1; k <= 96; k++) {
            path.lineTo(x + k * side / 96d, y);
        }
        path.lineTo(x + side, y + side);
        path.lineTo(x, y + side);
        path.moveTo(x, y);
        path.lineTo(x - side, y);
        path.lineTo(x - side, y - side);
        path.lineTo(x, y - side);
        path.closePath();
        return new AwtShape(path);
    }
}
