/*
 * Counts how often each pixel of a width-by-height grid is covered by drawn geometry, keeping the
 * counts row-major in overlay. The inner IGraphics g turns outlines, lines, points, filled
 * polygons, circles and rectangles into per-pixel increments, and ignores colour, alpha and line
 * width. Lines go through a shared Bresenham drawer with one of two visitors: an unchecked one
 * when both endpoints lie in the inclusive clip rectangle cx1..cx2, cy1..cy2, and a bounds-checked
 * one otherwise. The clip fields must therefore describe an area inside the grid before anything
 * is drawn. Polygon fills build an edge table and sweep an active edge list column by column.
 */
package com.daltevex.crossplatform;

import com.daltevex.igraphics.AbstractIGraphics;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.Edge;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.PathIterator;
import com.daltevex.igraphics.Point;
import com.daltevex.igraphics.Rectangle;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.igraphics.Shape;
import com.daltevex.igraphics.line.BresenhamLineDrawer;
import com.daltevex.igraphics.line.LineDrawer;

public class AbstractDensityLayer {
    private static final LineDrawer lineDrawer = new BresenhamLineDrawer();

    /**
     * One counter per pixel at index y * width + x. Nothing here allocates it or sets width,
     * height or the clip fields, so they must be in place, with at least width * height entries,
     * before g is used.
     */
    protected int[] overlay;

    /**
     * The checked visitor drops points outside the grid. The unchecked one indexes directly, so an
     * out-of-grid point either throws ArrayIndexOutOfBoundsException or lands in a neighbouring
     * row.
     */
    private final LineDrawer.LineVisitor safeLineVisitor = new SafeLineVisitor();
    private final LineDrawer.LineVisitor unsafeLineVisitor = new UnsafeLineVisitor();

    private final class SafeLineVisitor implements LineDrawer.LineVisitor {
        public void process(int x, int y) {
            // Example with width 10: without this test (10, 0) would increment index 10, which is
            // pixel (0, 1).
            if (x >= 0 && y >= 0 && x < width && y < height) {
                overlay[y * width + x]++;
            }
        }
    }

    private final class UnsafeLineVisitor implements LineDrawer.LineVisitor {
        public void process(int x, int y) {
            overlay[y * width + x]++;
        }
    }
    protected int width;
    protected int height;


    /**
     * fill asks its path iterator for this flatness, and its loop then handles only move, line and
     * close segments.
     */
    private static final double flatness = 0.33333;

    /**
     * Inclusive clip bounds: a point is inside when cx1 <= x <= cx2 and cy1 <= y <= cy2.
     */
    protected int cx1;
    protected int cy1;
    protected int cx2;
    protected int cy2;

    /**
     * Drawing surface whose every operation adds to overlay; the path-building and transform calls
     * at the end throw instead.
     */
    protected final IGraphics g = new AbstractIGraphics() {
        public boolean isThreadSafe() {
            return true;
        }

        public double getLineWidth() {
            return 0;
        }

        public void setLineWidth(double lineWidth) {

        }

        public void setGlobalAlpha(double alpha) {
        }

        public CPColor getColor() {
            return null;
        }

        public void setColor(CPColor color) {
            //OK, unsupported by this class
        }


        // Handles only move-to (0), line-to (1) and close (4); any other segment type throws an
        // Error. Close draws the side back to the subpath start.
        public void draw(Shape shape) {
            // accumulates the outline of the Shape into the overlay
            if (shape != null) {
                // The iterator is requested without flatness, so a curve segment reaches the
                // default branch and throws.
                PathIterator pi = shape.getPathIterator();
                float[] data = new float[6];
                int previousX = 0;
                int previousY = 0;
                int startX = 0;
                int startY = 0;
                int type;
                boolean firstPoint = true;
                while (!pi.isDone()) {
                    type = pi.currentSegment(data);
                    switch (type) {
                        case PathIterator.SEG_MOVETO:
                            previousX = (int) data[0];
                            previousY = (int) data[1];
                            startX = previousX;
                            startY = previousY;
                            // Each subpath counts the pixel at its own starting point again,
                            // because the first line after a move counts its start.
                            firstPoint = true;
                            break;

                        case PathIterator.SEG_LINETO:
                            int currentX = (int) data[0];
                            int currentY = (int) data[1];
                            // A side back to the subpath start leaves out that pixel, which the
                            // first side counted.
                            boolean lastPoint = firstPoint || currentX != startX || currentY != startY;

                            // try to draw line as quickly as possible
                            if (previousX >= cx1 && previousX <= cx2 && previousY >= cy1 && previousY <= cy2 && currentX >= cx1 && currentX <= cx2 && currentY >= cy1 && currentY <= cy2) {
                                // Every Bresenham pixel lies in the box spanned by the two
                                // endpoints, so when both endpoints are in the clip rectangle no
                                // per-pixel check is needed.
                                lineDrawer.drawLine(previousX, previousY, currentX, currentY, width, height, unsafeLineVisitor, firstPoint, lastPoint);
                            } else {
                                lineDrawer.drawLine(previousX, previousY, currentX, currentY, width, height, safeLineVisitor, firstPoint, lastPoint);
                            }

                            // For a triangle drawn as move A, line B, line C, line A: AB counts A
                            // and B, BC counts only C, and CA counts neither end, so each corner
                            // is counted once.
                            firstPoint = false;
                            previousX = currentX;
                            previousY = currentY;
                            break;

                        case PathIterator.SEG_CLOSE:
                            // The side back to the subpath start leaves out both ends, which the
                            // other sides counted; it counts nothing when the last line ended there.
                            lineDrawer.drawLine(previousX, previousY, startX, startY, width, height, safeLineVisitor, false, false);
                            // Moving back to the start lets a later line segment continue from the
                            // closed corner.
                            previousX = startX;
                            previousY = startY;
                            break;

                        default:
                            // Thrown as Error, not Exception, for quadratic, cubic or any other
                            // segment type.
                            throw new Error("Segmented type " + type + "unsupported");
                    }

                    pi.next();
                }
            }
        }

        // Same endpoint test as in draw picks the unchecked or checked visitor.
        public void drawLine(int x1, int y1, int x2, int y2) {
            // try to draw line as quickly as possible
            if (x1 >= cx1 && x1 <= cx2 && y1 >= cy1 && y1 <= cy2 && x2 >= cx1 && x2 <= cx2 && y2 >= cy1 && y2 <= cy2) {
                lineDrawer.drawLine(x1, y1, x2, y2, AbstractDensityLayer.this.getWidth(), AbstractDensityLayer.this.getHeight(), unsafeLineVisitor, true);
            } else {
                lineDrawer.drawLine(x1, y1, x2, y2, AbstractDensityLayer.this.getWidth(), AbstractDensityLayer.this.getHeight(), safeLineVisitor, true);
            }
        }

        public void drawLine(double x1, double y1, double x2, double y2) {
            // Casts truncate toward zero, so 3.9 becomes 3 and -0.7 becomes 0.
            drawLine((int) x1, (int) y1, (int) x2, (int) y2);
        }

        private void plot(int x, int y) {
            // No bounds check; callers clip first.
            overlay[y * width + x]++;
        }

        // x2 is inclusive, as y2 is in plotV and plotVClipped.
        private void plotH(int x1, int y, int x2) {
            // Plots nothing when x1 > x2.
            for (int x = x1; x <= x2; x++) {
                plot(x, y);
            }
        }

        private void plotHClipped(int x1, int y, int x2) {
            // Clips only in x; y must already be inside the grid.
            if (x1 <= cx2 && x2 >= cx1) {
                plotH(x1 < cx1 ? cx1 : x1, y, x2 > cx2 ? cx2 : x2);
            }
        }

        private void plotVHClipped(int x1, int y, int x2) {
            // Also rejects the whole run when y is outside cy1..cy2.
            if (y >= cy1 && y <= cy2 && x1 <= cx2 && x2 >= cx1) {
                plotH(x1 < cx1 ? cx1 : x1, y, x2 > cx2 ? cx2 : x2);
            }
        }

        private void plotV(int y1, int x, int y2) {
            for (int y = y1; y <= y2; y++) {
                plot(x, y);
            }
        }

        private void plotVClipped(int y1, int x, int y2) {
            // Clips only in y; x must already be inside the grid, which scanFillVertical ensures
            // by sweeping only columns within cx1..cx2.
            if (y1 <= cy2 && y2 >= cy1) {
                if (y1 < cy1) {
                    y1 = cy1;
                }
                if (y2 > cy2) {
                    y2 = cy2;
                }
                for (int y = y1; y <= y2; y++) {
                    plot(x, y);
                }
            }
        }

        /**
         * Fills the interior of a Shape.
         */
        public void fill(Shape shape) {
            // Bounds are truncated and x2, y2 are inclusive: x 2.7 with width 5 gives x1 = 2 and
            // x2 = (int) (2 + 5 - 1) = 6.
            Rectangle2D b = shape.getBounds2D();
            int x1 = (int) b.getX();
            int y1 = (int) b.getY();
            int x2 = (int) (x1 + b.getWidth() - 1);
            int y2 = (int) (y1 + b.getHeight() - 1);

            // is the shape at all visible?
            if (x1 <= cx2 && y1 <= cy2 && x2 >= cx1 && y2 >= cy1) {
                // Each pass of this loop gathers one polygon and fills it, using new coordinate
                // and edge arrays.
                for (PathIterator i = shape.getPathIterator(flatness); !i.isDone(); ) {
                    int[] x = new int[100], y = new int[100];
                    int closeX = 0, closeY = 0, count = 0, segment;
                    float[] coords = new float[6];
                    // Starting as true keeps the first move from adding a closing point for a
                    // polygon that does not exist.
                    boolean didClose = true;
                    while (!i.isDone()) {
                        segment = i.currentSegment(coords);
                        switch (segment) {
                            case PathIterator.SEG_MOVETO:
                                // previous closed automatically?
                                if (!didClose) {
                                    x[count] = closeX; // close it
                                    y[count] = closeY;
                                    count++;
                                }

                                // start.
                                x[count] = closeX = (int) coords[0];
                                y[count] = closeY = (int) coords[1];
                                didClose = false;
                                count++;
                                break;
                            case PathIterator.SEG_LINETO:
                                x[count] = (int) coords[0];
                                y[count] = (int) coords[1];
                                didClose = false;
                                count++;
                                break;
                            case PathIterator.SEG_CLOSE:
                                x[count] = closeX; // back to the beginning!
                                y[count] = closeY;
                                count++;
                                didClose = true;
                                break;
                            default:
                                // Any other segment type is reported and skipped, so its point is
                                // left out of the polygon.
                                System.err.println("Unsupported type " + segment);
                                break;
                        }
                        // Resize coordinate arrays while fewer than two slots are free, as a move
                        // may write two points
                        if (count + 1 >= x.length) {
                            int[] tmp = x;
                            x = new int[x.length * 2];
                            System.arraycopy(tmp, 0, x, 0, tmp.length);
                            tmp = y;
                            y = new int[y.length * 2];
                            System.arraycopy(tmp, 0, y, 0, tmp.length);
                        }
                        // After a close the iterator moves past it and this polygon ends; the
                        // outer loop starts the next one from the following segment.
                        if (!didClose) {
                            i.next();
                        } else {
                            if (!i.isDone()) i.next();
                            break;
                        }
                    }

                    // A polygon that ends without a close gets its start point appended, so the
                    // last vertex always equals the first.
                    if (!didClose) {
                        x[count] = closeX; // close it
                        y[count] = closeY;
                        count++;
                    }

                    // One bucket per column, each a dummy head for edges that become active at
                    // that column; the size must exceed cx2.
                    Edge[] edges = new Edge[Math.max(height, width)];
                    for (int j = 0; j < edges.length; ++j) {
                        edges[j] = new Edge();
                    }
                    // Fewer than three points cannot enclose area, and the edge builder reads
                    // x[cnt - 2].
                    if (count > 2) {
                        // The sweep covers the shape's columns intersected with the clip range.
                        scanFillVertical(edges, x, y, count, Math.max((int) b.getX(), cx1), Math.min((int) (b.getX() + b.getWidth() - 1), cx2));
                    }
                }
            }
        }

        // Row-wise version of scanFillVertical: buckets are indexed by row, intersects are x
        // positions, and spans are horizontal.
        protected void scanFillHorizontal(Edge[] edges, int[] x, int[] y, int cnt, int miny, int maxy) {
            Edge active = new Edge();

            buildEdgeListHorizontal(edges, x, y, cnt);
            for (int scan = miny; scan <= maxy; ++scan) {
                buildActiveList(edges, scan, active);

                plotHClipped(scan, active);

                updateActiveList(scan, active);
                resortActiveList(active);

                // The bucket's edges now belong to the active list, so its head is detached.
                edges[scan].next = null;

            }
        }

        // Per column: merge edges starting here, fill between pairs, advance or retire edges, then
        // restore sort order.
        void scanFillVertical(Edge[] edges, int[] x, int[] y, int cnt, int minx, int maxx) {
            Edge active = new Edge();

            buildEdgeListVertical(edges, x, y, cnt);
            for (int scan = minx; scan <= maxx; ++scan) {
                buildActiveList(edges, scan, active);

                plotVClipped(scan, active);

                updateActiveList(scan, active);
                // Edges with different slopes can swap order after advancing, and span pairing
                // needs ascending intersects.
                resortActiveList(active);

                edges[scan].next = null;
            }
        }

        // Inserts after the dummy head keeping intersects ascending; an edge equal to existing
        // ones goes after them.
        void insertEdge(Edge list, Edge edge) {
            Edge p, q = list;

            p = q.next;
            while (p != null) {
                if (edge.intersect < p.intersect) {
                    // Setting p to null ends the loop with q as the predecessor.
                    p = null;
                } else {
                    q = p;
                    p = p.next;
                }
            }
            edge.next = q.next;
            q.next = edge;
        }

        // Row-wise version of buildEdgeListVertical, with x and y swapped in every test.
        void buildEdgeListHorizontal(Edge[] edges, int[] x, int[] y, int cnt) {
            int yPrev, yNext, v1, v2;
            Edge edge;

            v1 = cnt - 1;
            for (yPrev = y[cnt - 2]; v1 >= 1; v1--) {
                yPrev = y[v1 - 1];
                if (yPrev != y[v1]) {
                    break;
                }
            }
            for (int i = 0; i < cnt; v1 = v2, i++) {
                v2 = i;
                // Horizontal edges are skipped; their neighbours' spans reach their row.
                if (y[v1] == y[v2]) {
                    continue;
                }
                edge = new Edge();
                if (y[v1] < y[v2]) {
                    yNext = yNext(i, x, y, cnt);
                    makeEdgeRecHorizontal(edges, v1, v2, yNext, edge, x, y);
                } else {
                    makeEdgeRecHorizontal(edges, v2, v1, yPrev, edge, x, y);
                }
                yPrev = y[v1];
            }
        }

        // Turns each non-vertical polygon side into an Edge record filed under its first visible
        // column. Sides run from vertex v1 to v2 = i, with v1 initially taken from the end of the
        // list so the sweep wraps around the closed polygon.
        void buildEdgeListVertical(Edge[] edges, int[] x, int[] y, int cnt) {
            int xPrev, xNext, v1, v2;
            Edge edge;

            v1 = cnt - 1;
            // Walks back over trailing vertices that share an x value; xPrev ends as the x of the
            // vertex before v1.
            for (xPrev = x[cnt - 2]; v1 >= 1; v1--) {
                xPrev = x[v1 - 1];
                if (xPrev != x[v1]) {
                    break;
                }
            }
            for (int i = 0; i < cnt; v1 = v2, i++) {
                v2 = i;
                // Sides of constant x have no single y per column and are skipped.
                if (x[v1] == x[v2]) {
                    continue;
                }
                edge = new Edge();
                // The end with the smaller x becomes lower. For an increasing side the next
                // distinct x ahead decides shortening; for a decreasing one, the x before v1
                // decides.
                if (x[v1] < x[v2]) {
                    // This side already has two distinct x values, so xNext's search ends.
                    xNext = xNext(i, x, y, cnt);
                    makeEdgeRecVertical(edges, v1, v2, xNext, edge, x, y);
                } else {
                    makeEdgeRecVertical(edges, v2, v1, xPrev, edge, x, y);
                }
                // Becomes the x before the next side's start.
                xPrev = x[v1];
            }
        }

        // Row-wise twin of xNext.
        int yNext(int k, int[] x, int[] y, int cnt) {
            int j;

            if ((k + 1) >= cnt) {
                j = 0;
            } else {
                j = k + 1;
            }

            while (y[k] == y[j]) {
                if ((j + 1) >= cnt) {
                    j = 0;
                } else {
                    j++;
                }
            }

            return (y[j]);
        }

        // Scans forward from k, wrapping to 0, for the first vertex with a different x. Example: x
        // = {0, 5, 5, 9}, k = 1 skips index 2 and returns 9.
        int xNext(int k, int[] x, int[] y, int cnt) {
            int j;

            if ((k + 1) >= cnt) {
                j = 0;
            } else {
                j = k + 1;
            }

            while (x[k] == x[j]) {
                if ((j + 1) >= cnt) {
                    j = 0;
                } else {
                    j++;
                }
            }

            return (x[j]);
        }

        // Row-wise twin of makeEdgeRecVertical.
        void makeEdgeRecHorizontal(Edge[] edges, int lower, int upper, int yComp, Edge edge, int[] x, int[] y) {
            edge.dPerScan = (float) (x[upper] - x[lower]) / (y[upper] - y[lower]);
            edge.intersect = x[lower];
            if (y[lower] < cy1) {
                edge.intersect += edge.dPerScan * (cy1 - y[lower]);
            }
            if (y[upper] < yComp) {
                edge.upper = y[upper] - 1;
            } else {
                edge.upper = y[upper];
            }
            if (y[lower] > cy2 || edge.upper < cy1) {
                return;
            }
            insertEdge(edges[Math.max(cy1, y[lower])], edge);
        }

        // Fills in the side's y-per-column slope and its y at the first visible column, then
        // chooses the last column it stays active. Example: lower (0, 0), upper (10, 5), xComp 20,
        // cx1 4: dPerScan 0.5, intersect 2, upper 9, bucket 4.
        void makeEdgeRecVertical(Edge[] edges, int lower, int upper, int xComp, Edge edge, int[] x, int[] y) {
            edge.dPerScan = (float) (y[upper] - y[lower]) / (x[upper] - x[lower]);
            edge.intersect = y[lower];
            if (x[lower] < cx1) {
                edge.intersect += edge.dPerScan * (cx1 - x[lower]);
            }
            // When the outline keeps going right past the upper vertex, this side stops one column
            // short so the shared vertex is counted once, by the next side. At a turning point
            // both sides keep it.
            if (x[upper] < xComp) {
                edge.upper = x[upper] - 1;
            } else {
                edge.upper = x[upper];
            }
            // Sides starting right of the clip or ending left of it are never filed.
            if (x[lower] > cx2 || edge.upper < cx1) {
                return;
            }
            insertEdge(edges[Math.max(cx1, x[lower])], edge);
        }

        // Moves each edge of this column's bucket into the active list. q is saved first because
        // insertEdge overwrites next.
        void buildActiveList(Edge[] edges, int scan, Edge active) {
            Edge p, q;

            p = edges[scan].next;
            while (p != null) {
                q = p.next;
                insertEdge(active, p);
                p = q;
            }
        }

        // Pairs active edges in order and fills between each pair, so the active list must hold an
        // even number of edges.
        final void plotHClipped(int scan, Edge active) {
            Edge p1, p2;
            int x1, x2;

            p1 = active.next;
            while (p1 != null) {
                p2 = p1.next;
                // The start rounds to nearest and the end truncates: intersects 2.6 and 7.9 fill 3
                // through 7.
                x1 = (int) (p1.intersect + 0.5f);
                x2 = (int) (p2.intersect);
                plotHClipped(x1, scan, x2);
                p1 = p2.next;
            }
        }

        // Column-wise counterpart: fills y spans at column scan.
        void plotVClipped(int scan, Edge active) {
            Edge p1, p2;
            int y1, y2;

            p1 = active.next;
            while (p1 != null) {
                p2 = p1.next;
                y1 = (int) (p1.intersect + 0.5f);
                y2 = (int) (p2.intersect);
                plotVClipped(y1, scan, y2);
                p1 = p2.next;
            }
        }

        void updateActiveList(int scan, Edge active) {
            Edge q = active, p = active.next;
            while (p != null) {
                // An edge is retired only after its last column has been filled, since plotting
                // happens before this update.
                if (scan >= p.upper) {
                    p = p.next;
                    deleteAfter(q);
                } else {
                    p.intersect += p.dPerScan;
                    q = p;
                    p = p.next;
                }
            }
        }

        // Applies the same retirement test to the bucket for scan without advancing anything.
        protected void prepareEdgeList(Edge[] edges, int scan) {
            // remove edges no longer needed
            Edge p, q;
            q = edges[scan];
            p = q.next;
            while (p != null) {
                if (scan >= p.upper) {
                    p = p.next;
                    deleteAfter(q);
                } else {
                    q = p;
                    p = p.next;
                }
            }
        }

        // q.next must not be null.
        void deleteAfter(Edge q) {
            Edge p = q.next;
            q.next = p.next;
        }

        // Detaches every edge and reinserts it in sorted position.
        void resortActiveList(Edge active) {
            Edge p, q;

            p = active.next;
            active.next = null;
            while (p != null) {
                q = p.next;
                insertEdge(active, p);
                p = q;
            }
        }

        /**
         * Draws a point.
         */
        public void drawPoint(Point point) {
            if (point != null) {
                // Coordinates are truncated; points outside the grid are ignored.
                safeLineVisitor.process((int) point.getX(), (int) point.getY());
            }
        }

        /**
         * Fills a circle given the specified bounding box.
         */
        public void fillCircle(Rectangle2D r) {
            // Boxes two pixels or less across are filled as plain rectangles.
            if (r.getWidth() <= 2 || r.getHeight() <= 2) {
                fillRectangle(r);
                return;
            }

            long aSquared;        /* Square of half the bounding box width   */
            long bSquared;        /* Square of half the bounding box height  */
            long xcrit;           /* Critical x coordinate to switch slopes  */
            long ycrit;           /* Critical y coordinate to switch slopes  */
            long t;               /* Threshold                               */
            long dxt, dyt;        /* Offsets for increment or decrement of t */
            long d2xt, d2yt;      /* Second-order differences                */

            int halfWidth = (int) (r.getWidth() / 2);
            int halfHeight = (int) (r.getHeight() / 2);

            int x = 0, y = halfHeight;            /* Starting point       */

            aSquared = halfWidth * halfWidth;
            bSquared = halfHeight * halfHeight;

            xcrit = 3 * aSquared / 4 + 1;
            ycrit = 3 * bSquared / 4 + 1;

            t = bSquared + aSquared - (2 * aSquared * halfHeight);

            dxt = bSquared * ((3 + x) + x);

            dyt = aSquared * ((3 - y) - y);

            d2xt = bSquared + bSquared;

            d2yt = aSquared + aSquared;

            // r1 is a band growing down from the top row and r2 one growing up from the bottom
            // row, both starting at the centre column with width 1 for an odd box width and 0 for
            // an even one.
            Rectangle r1 = new Rectangle((int) r.getX() + halfWidth, (int) r.getY(), (int) r.getWidth() & 1, 1);
            Rectangle r2 = new Rectangle((int) r.getX() + halfWidth, (int) (r.getY() + r.getHeight()) - 1, (int) r.getWidth() & 1, 1);

            /*
             * Just like the line, split the ellipse into
             * two pieces to control which direction the drawing
             * occurs. When the x slope is less than 1, adjust x
             * by 1 each iteration. When the x slope is greater
             * than 1 adjust y by 1. ycrit and xcrit are the critical
             * values of y and x (respectively) where the slope is
             * determined to cross 1. The following loop fills two scanlines until
             * the slope is 1.
             */
            while (y > 0) {
                if ((t + aSquared * y) < xcrit) {
                    /*
                     * Slope is < 1
                     */
                    x++;
                    // Each x step widens both bands by one pixel on each side.
                    t += dxt;
                    dxt += d2xt;

                    r1.x--;
                    r1.width += 2;

                    r2.x--;
                    r2.width += 2;
                } else if ((t - bSquared * x) >= ycrit) {
                    /*
                     * Slope is > 1
                     */
                    y--;
                    // Each y step lengthens both bands one row toward the centre.
                    t += dyt;
                    dyt += d2yt;
                    r1.height++;

                    r2.height++;
                    r2.y--;
                } else {
                    /*
                     * Slope is exactly 1
                     */
                    x++;
                    y--;
                    t += dxt + dyt;
                    dxt += d2xt;
                    dyt += d2yt;
                    // At a diagonal step, bands with area that have not met are filled, then both
                    // restart as single rows one row further in.
                    if (r1.width > 0 && r1.height > 0) {
                        if (r1.y + r1.height < r2.y) {
                            fillRectangle(r1);
                            fillRectangle(r2);
                        }
                        r1.y += r1.height;
                        r1.height = 1;
                        r2.y--;
                        r2.height = 1;
                    } else {
                        r1.height++;
                        r2.height++;
                        r2.y--;
                    }
                    r1.x--;
                    r1.width += 2;
                    r2.x--;
                    r2.width += 2;
                }
            }
            // Whatever lies between the bands is filled at full box width. If the bands have met,
            // the last y-step rows are filled at full width only while x has not passed halfWidth.
            if (r1.y < r2.y) {
                r1.x = (int) r.getX();
                r1.width = (int) r.getWidth();
                r1.height = r2.y + r2.height - r1.y;
                fillRectangle(r1);
            } else {
                if (x <= halfWidth) {
                    r1.x = (int) r.getX();
                    r1.width = (int) r.getWidth();
                    r1.height = r1.y + r1.height - r2.y;
                    r1.y = r2.y;
                    fillRectangle(r1);
                }
            }
        }

        void horizontalLine(int x1, int y, int x2) {
            // Rows outside cy1..cy2 add nothing.
            if (y < cy1 || y > cy2) {
                return;
            }

            // If either end leaves the clip x range, each pixel is checked against the grid bounds
            // rather than the clip.
            if (x1 < cx1 || x1 > cx2 || x2 < cx1 || x2 > cx2) {
                for (int x = x1; x <= x2; x++) {
                    safeLineVisitor.process(x, y);
                }
            } else {
                for (int x = x1; x <= x2; x++) {
                    unsafeLineVisitor.process(x, y);
                }
            }
        }

        public void fillRectangle(Rectangle2D rectangle) {
            // The right edge is exclusive, and a fractional height rounds the row count up: height
            // 2.5 fills three rows.
            int x2 = (int) (rectangle.getX() + rectangle.getWidth()) - 1;
            for (int y = 0; y < rectangle.getHeight(); y++) {
                horizontalLine((int) rectangle.getX(), (int) (rectangle.getY() + y), x2);
            }
        }

        public void fillRectangle(int x, int y, int width, int height) {
            // Zero or negative width or height fills nothing.
            int x2 = x + width - 1;
            for (int h = 0; h < height; h++) {
                horizontalLine(x, y + h, x2);
            }
        }

        // Transforms and path-building calls are not supported by this surface and always throw.
        public void translate(int dx, int dy) {
            throw new UnsupportedOperationException();
        }

        public void rotate(double theta) {
            throw new UnsupportedOperationException();
        }

        public void beginPath() {
            throw new UnsupportedOperationException();
        }

        public void moveTo(double x, double y) {
            throw new UnsupportedOperationException();
        }

        public void lineTo(double x, double y) {
            throw new UnsupportedOperationException();
        }

        public void closePath() {
            throw new UnsupportedOperationException();
        }

        public void stroke() {
            throw new UnsupportedOperationException();
        }

        public void fill() {
            throw new UnsupportedOperationException();
        }
    };

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
