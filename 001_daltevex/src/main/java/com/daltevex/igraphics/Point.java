/*
 * A 2D point read through double getters, so world points and pixel points can be passed to the
 * same code. Subclass fields are public and may be changed in place.
 */
package com.daltevex.igraphics;

/**
 * A 2D point: Double holds world coordinates, Integer screen pixels.
 */
public abstract class Point {

    public abstract double getX();

    public abstract double getY();

    public static class Double extends Point {
        public double x;
        public double y;

        public Double(double x, double y) {
            this.x = x;
            this.y = y;
        }

        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }
    }

    public static class Integer extends Point {
        public int x;
        public int y;

        public Integer(int x, int y) {
            this.x = x;
            this.y = y;
        }

        /**
         * The int fields are widened to double here, so a pixel point works wherever a world point
         * does, for example in Rectangle2D.contains.
         */
        public double getX() {
            return x;
        }

        public double getY() {
            return y;
        }
    }
}
