package com.daltevex.igraphics.line;

/**
 * Integer Bresenham rasterizer: one pixel per step along the major axis, so every pixel lies in the
 * box spanned by the end points.
 */
public class BresenhamLineDrawer implements LineDrawer {

    /**
     * A line wholly beyond one edge of the area visits nothing; other lines are visited in full and
     * the visitor clips.
     */
    public void drawLine(int x1, int y1, int x2, int y2, int width, int height, LineVisitor visitor, boolean firstPoint, boolean lastPoint) {
        if ((x1 < 0 && x2 < 0) || (y1 < 0 && y2 < 0) || (x1 >= width && x2 >= width) || (y1 >= height && y2 >= height)) {
            return;
        }
        int dx = Math.abs(x2 - x1), dy = -Math.abs(y2 - y1);
        int sx = x1 < x2 ? 1 : -1, sy = y1 < y2 ? 1 : -1;
        int error = dx + dy;
        int x = x1, y = y1;
        if (firstPoint) {
            visitor.process(x, y);
        }
        while (x != x2 || y != y2) {
            int e2 = 2 * error;
            if (e2 >= dy) {
                error += dy;
                x += sx;
            }
            if (e2 <= dx) {
                error += dx;
                y += sy;
            }
            if (lastPoint || x != x2 || y != y2) {
                visitor.process(x, y);
            }
        }
    }
}
