/*
 * Models the ellipse inscribed in a bounding rectangle that subclasses supply. Containment maps
 * points into box-relative units, where the ellipse becomes a circle of radius 0.5. The outline is
 * flattened into a polygon whose vertex count grows with the ellipse size. Ellipse2D.Double holds
 * its bounds in public fields.
 */
package com.daltevex.igraphics;

/**
 * The ellipse inscribed in a bounding rectangle.
 */
public abstract class Ellipse2D implements Shape {

    private static final double DEFAULT_FLATNESS = 0.25;

    public boolean contains(Point p) {
        Rectangle2D b = getBounds2D();
        // Each coordinate becomes its offset from the box centre in box-size units. For the box
        // (0,0,10,20), the point (5,10) gives 0,0 and is inside. The point (10,10) gives dx 0.5,
        // and 0.25 is not below 0.25, so points on the outline count as outside.
        double dx = (p.getX() - b.getX()) / b.getWidth() - 0.5;
        double dy = (p.getY() - b.getY()) / b.getHeight() - 0.5;
        return dx * dx + dy * dy < 0.25;
    }

    /**
     * Tests the rectangle point nearest to the centre.
     */
    public boolean intersects(Rectangle2D r) {
        Rectangle2D b = getBounds2D();
        double cx = b.getX() + b.getWidth() / 2;
        double cy = b.getY() + b.getHeight() / 2;
        // Clamping the ellipse centre into r gives the point of r nearest the centre. If the
        // centre lies inside r, that point is the centre itself.
        double nx = Math.max(r.getMinX(), Math.min(cx, r.getMaxX()));
        double ny = Math.max(r.getMinY(), Math.min(cy, r.getMaxY()));
        return contains(new Point.Double(nx, ny));
    }

    public PathIterator getPathIterator() {
        return getPathIterator(DEFAULT_FLATNESS);
    }

    /**
     * A polygon with enough vertices that each chord stays within flatness of the outline.
     */
    public PathIterator getPathIterator(double flatness) {
        Rectangle2D b = getBounds2D();
        double rx = b.getWidth() / 2, ry = b.getHeight() / 2;
        double radius = Math.max(rx, ry);
        int n = 4;
        // Each chord spans 2π/n and bulges radius·(1−cos(π/n)) from the arc. Solving for n gives
        // the formula below, using the larger semi-axis. With radius 100 and flatness 0.25, it
        // gives 45 vertices. When radius ≤ flatness, the guard keeps the minimum of 4 and also
        // keeps acos within its domain.
        if (radius > flatness) {
            n = Math.max(n, (int) Math.ceil(Math.PI / Math.acos(1 - flatness / radius)));
        }
        double[] x = new double[n], y = new double[n];
        for (int i = 0; i < n; i++) {
            // Vertices start at the rightmost point, with angles increasing toward larger y.
            double angle = 2 * Math.PI * i / n;
            x[i] = b.getX() + rx + rx * Math.cos(angle);
            y[i] = b.getY() + ry + ry * Math.sin(angle);
        }
        return new PathIterator.Polygon(x, y);
    }

    public static class Double extends Ellipse2D {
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

        public Rectangle2D getBounds2D() {
            return new Rectangle2D.Double(x, y, width, height).normalize();
        }
    }
}
