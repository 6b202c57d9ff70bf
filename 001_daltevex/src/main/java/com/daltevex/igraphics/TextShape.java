/*
 * Pairs a text string with a shape and passes every geometric query (bounds, containment,
 * intersection and path iteration) to that shape. Hit tests on the text therefore use the given
 * shape's outline.
 */
package com.daltevex.igraphics;

public class TextShape implements Shape {

    private final String text;
    private final Shape shape;

    public TextShape(String text, Shape shape) {
        this.shape = shape;
        this.text = text;
    }

        public Rectangle2D getBounds2D() {
            return shape.getBounds2D();
        }

    public boolean contains(Point p) {
        return shape.contains(p);
    }

    public boolean intersects(Rectangle2D r) {
        return shape.intersects(r);
    }

    public PathIterator getPathIterator() {
        return shape.getPathIterator();
    }

    public PathIterator getPathIterator(double flatness) {
        return shape.getPathIterator(flatness);
    }
}
