package com.daltevex.igraphics.line;

/**
 * Rasterizes a line into pixels, handing each to a visitor.
 */
public interface LineDrawer {

    /**
     * Visits the pixels from (x1, y1) to (x2, y2), both ends included, within an area of width by
     * height. With firstPoint false the start pixel is skipped, so segments chained end to start
     * visit their shared vertex once.
     */
    default void drawLine(int x1, int y1, int x2, int y2, int width, int height, LineVisitor visitor, boolean firstPoint) {
        drawLine(x1, y1, x2, y2, width, height, visitor, firstPoint, true);
    }

    /**
     * With lastPoint false the end pixel is skipped too, so a side back to a closed outline's start
     * does not visit that start again.
     */
    void drawLine(int x1, int y1, int x2, int y2, int width, int height, LineVisitor visitor, boolean firstPoint, boolean lastPoint);

    interface LineVisitor {
        void process(int x, int y);
    }
}
