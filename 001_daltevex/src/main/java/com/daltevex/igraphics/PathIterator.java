package com.daltevex.igraphics;

/**
 * Walks the segments of a shape outline. Segment types use the java.awt.geom numbering.
 */
public interface PathIterator {

    int SEG_MOVETO = 0;
    int SEG_LINETO = 1;
    int SEG_CLOSE = 4;

    boolean isDone();

    void next();

    /**
     * Writes the segment's end point into coords[0] and coords[1] (nothing for a close) and
     * returns its type.
     */
    int currentSegment(float[] coords);

    /**
     * A closed polygon: a move to the first vertex, lines to the others and back to the first,
     * then a close, as an AWT path brings it.
     */
    class Polygon implements PathIterator {
        private final double[] x;
        private final double[] y;
        private int index;

        public Polygon(double[] x, double[] y) {
            this.x = x;
            this.y = y;
        }

        public boolean isDone() {
            return index > x.length + 1;
        }

        public void next() {
            index++;
        }

        public int currentSegment(float[] coords) {
            if (index > x.length) {
                return SEG_CLOSE;
            }
            coords[0] = (float) x[index % x.length];
            coords[1] = (float) y[index % x.length];
            return index == 0 ? SEG_MOVETO : SEG_LINETO;
        }
    }
}
