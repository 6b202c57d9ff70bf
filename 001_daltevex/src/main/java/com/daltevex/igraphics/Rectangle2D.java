package com.daltevex.igraphics;

/**
 * A rectangle whose width and height may be negative, as a rubber band dragged left or up. The
 * min and max getters and all geometry use the normalized extent.
 */
public abstract class Rectangle2D implements Shape {

    public abstract double getX();

    public abstract double getY();

    public abstract double getWidth();

    public abstract double getHeight();

    public double getMinX() {
        return Math.min(getX(), getX() + getWidth());
    }

    public double getMaxX() {
        return Math.max(getX(), getX() + getWidth());
    }

    public double getMinY() {
        return Math.min(getY(), getY() + getHeight());
    }

    public double getMaxY() {
        return Math.max(getY(), getY() + getHeight());
    }

    /**
     * The same area with its origin at the minimum corner and a non-negative size.
     */
    public Rectangle2D normalize() {
        return new Double(getMinX(), getMinY(), getMaxX() - getMinX(), getMaxY() - getMinY());
    }

    public Rectangle2D getBounds2D() {
        return normalize();
    }

    /**
     * Half-open: the left and top edges are inside, the right and bottom edges are not.
     */
    public boolean contains(Point p) {
        return p.getX() >= getMinX() && p.getX() < getMaxX() && p.getY() >= getMinY() && p.getY() < getMaxY();
    }

    /**
     * True when the interiors overlap; touching edges do not count.
     */
    public boolean intersects(Rectangle2D r) {
        return r.getMinX() < getMaxX() && r.getMaxX() > getMinX() && r.getMinY() < getMaxY() && r.getMaxY() > getMinY();
    }

    public PathIterator getPathIterator() {
        double x1 = getMinX(), y1 = getMinY(), x2 = getMaxX(), y2 = getMaxY();
        return new PathIterator.Polygon(new double[]{x1, x2, x2, x1}, new double[]{y1, y1, y2, y2});
    }

    public PathIterator getPathIterator(double flatness) {
        return getPathIterator();
    }

    public static class Double extends Rectangle2D {
        public double x;
        public double y;
        public double width;
        public double height;

        public Double(double x, double y, double width, double height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }

        public double getWidth() {
            return width;
        }

        public double getHeight() {
            return height;
        }
    }
}
