/*
 * A mutable pair of double coordinates with a no-argument constructor and setters, so its fields
 * can be filled one at a time.
 */
package com.daltevex.treemap.vaadin.shared;

import java.io.Serializable;

/**
 * A point in component pixels, used on both sides (GWT-compatible).
 */
public class Point implements Serializable {

    private double x;
    private double y;

    /**
     * Both coordinates start at zero until the setters run.
     */
    public Point() {
    }

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }
}
