/*
 * Records drawing as per-pixel colour sums and hit counts, so that each pixel can later be read as
 * the average of every colour drawn on it. The inner graphics object turns paths, lines, points,
 * rectangles, ellipses and filled polygons into single pixels. Each pixel goes to one visitor,
 * which checks bounds and adds the current colour to `rgb` and `overlay`. The layer never assigns
 * `width`, `height`, `overlay`, `rgb` or the clip bounds itself, so they must be set before `g` is
 * used. `setColor` must also be called first, because a null colour records nothing.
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

/**
 * An averaging layer uses average RGB values rather than rewriting the colors.
 */
public class AbstractAveragingLayer {

    /**
     * Per-pixel count of how many times the pixel was plotted, indexed as y * width + x; dividing
     * an `rgb` sum by it gives the average.
     */
    protected int[] overlay;
    /**
     * Per-pixel running sums of red, green and blue, each scaled to 0..1. Each inner array is also
     * the lock for that pixel's update.
     */
    protected float[][] rgb;

    /**
     * Static, so all layers share this one drawer instance.
     */
    private static final LineDrawer lineDrawer = new BresenhamLineDrawer();

    /**
     * Bound the visitor's pixel check and the row stride of the pixel index; fill also sizes its
     * edge buckets from them.
     */
    protected int width, height;

    /**
     * Tolerance passed to the path iterator in fill, so the polygon scan only ever sees straight
     * segments.
     */
    private static final double flatness = 0.33333;

    /**
     * Inclusive clip rectangle. Only fill and its scan helpers use it; the stroke, point,
     * rectangle and ellipse methods are bounded only by width and height.
     */
    protected int cx1, cy1, cx2, cy2;

    /**
     * The drawing surface callers use; every pixel it produces ends in `AveragingLineVisitor`.
     */
    protected final IGraphics g = new AveragingGraphics();

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Ignores line width and alpha, and throws on transforms and path building, so drawing goes
     * through shapes and the direct methods only.
     */
    private class AveragingGraphics extends AbstractIGraphics {
        private CPColor color;

        /**
         * The current colour is a plain field with no locking, so sharing one instance across
         * threads is not supported.
         */
        public boolean isThreadSafe() {
            return false;
        }

        /**
         * Reports 0 while `setLineWidth` discards its value, so every stroke is one pixel wide.
         */
        public double getLineWidth() {
            return 0;
        }

        public void setLineWidth(double lineWidth) {
        }

        /**
         * Ignored, so each plot adds the colour at full weight.
         */
        public void setGlobalAlpha(double alpha) {
        }

        public CPColor getColor() {
            return color;
        }

        /**
         * A null colour makes the visitor drop every pixel.
         */
        public void setColor(CPColor c) {
            color = c;
        }

        /**
         * Strokes the outline of a path, truncating each coordinate to int, with no clipping
         * beyond the layer size. The first and last point flags keep shared vertices from being
         * plotted twice, which would give them double weight in the average.
         */
        public void draw(Shape s) {
            if (s != null) {
                final PathIterator pi = s.getPathIterator();
                float[] data = new float[6];
                // A line segment that arrives before any move starts from the origin.
                int previousX = 0, previousY = 0, currentX, currentY;
                int startX = 0, startY = 0;
                boolean firstPoint = true;
                while (!pi.isDone()) {
                    int segType = pi.currentSegment(data);
                    switch (segType) {
                        case PathIterator.SEG_MOVETO:
                            previousX = (int) data[0];
                            previousY = (int) data[1];
                            startX = previousX;
                            startY = previousY;
                            // A new subpath lets its first side plot its start pixel again.
                            firstPoint = true;
                            break;
                        case PathIterator.SEG_LINETO:
                            currentX = (int) data[0];
                            currentY = (int) data[1];
                            // A side back to the subpath start leaves out that pixel, which the
                            // first side drew.
                            boolean lastPoint = firstPoint || currentX != startX || currentY != startY;
                            // Once `firstPoint` is false, later sides leave out their start pixel,
                            // because the previous side drew it as its end.
                            lineDrawer.drawLine(previousX, previousY, currentX, currentY, AbstractAveragingLayer.this.getWidth(), AbstractAveragingLayer.this.getHeight(), lineVisitor, firstPoint, lastPoint);
                            firstPoint = false;
                            previousX = currentX;
                            previousY = currentY;
                            break;
                        case PathIterator.SEG_CLOSE:
                            // The side back to the subpath start leaves out both ends, which the
                            // other sides drew; it draws nothing when the last line ended there.
                            lineDrawer.drawLine(previousX, previousY, startX, startY, AbstractAveragingLayer.this.getWidth(), AbstractAveragingLayer.this.getHeight(), lineVisitor, false, false);
                            // Moves the current point back to the start so that a following line
                            // continues from there.
                            previousX = startX;
                            previousY = startY;
                            break;
                        default:
                            // Any segment type other than the three above throws an Error, which
                            // handlers catching Exception do not catch.
                            throw new Error("Segmented type unsupported");
                    }
                    pi.next();
                }
            }
        }

        public void drawLine(int x1, int y1, int x2, int y2) {
            // Only the layer size bounds this line; the clip rectangle plays no part.
            AbstractAveragingLayer.lineDrawer.drawLine(x1, y1, x2, y2, AbstractAveragingLayer.this.getWidth(), AbstractAveragingLayer.this.getHeight(), lineVisitor, true);
        }

        public void drawLine(double x1, double y1, double x2, double y2) {
            // Casts truncate toward zero, so -0.7 becomes 0, not -1.
            drawLine((int) x1, (int) y1, (int) x2, (int) y2);
        }

        private void plot(int x, int y) {
            lineVisitor.process(x, y);
        }

        private void plotH(int x1, int y, int x2) {
            // Inclusive of x2.
            for (int x = x1; x <= x2; ++x) {
                plot(x, y);
            }
        }

        /**
         * Plots nothing when the span misses [cx1, cx2], and otherwise clamps it. Example: x1=-3,
         * x2=5, cx1=0, cx2=3 plots 0..3. The row is not checked here.
         */
        private void plotHClipped(int x1, int y, int x2) {
            if (x1 <= cx2 && x2 >= cx1) {
                plotH(x1 < cx1 ? cx1 : x1, y, x2 > cx2 ? cx2 : x2);
            }
        }

        private void plotV(int y1, int x, int y2) {
            for (int y = y1; y <= y2; ++y) {
                plot(x, y);
            }
        }

        /**
         * Same as plotHClipped but in the column: y1=-2, y2=10 with cy1=0, cy2=7 plots rows 0..7.
         * The column itself is kept inside cx1..cx2 by the scan range of the caller.
         */
        private void plotVClipped(int y1, int x, int y2) {
            if (y1 <= cy2 && y2 >= cy1) {
                if (y1 < cy1) {
                    y1 = cy1;
                }
                if (y2 > cy2) {
                    y2 = cy2;
                }
                for (int y = y1; y <= y2; ++y) {
                    plot(x, y);
                }
            }
        }

        /**
         * Fills a polygon column by column. Each pass of the outer loop gathers the vertices up to
         * the next close, and joins any earlier unclosed subpaths into the same list. It then
         * builds an edge table and scans the columns where the shape's bounds overlap the clip.
         */
        public void fill(Shape s) {
            Rectangle2D b = s.getBounds2D();
            int x1 = (int) b.getX();
            int y1 = (int) b.getY();
            // Inclusive right and bottom edges: a box at x=2 with width 10 gives x1=2, x2=11.
            int x2 = (int) (b.getX() + b.getWidth() - 1);
            int y2 = (int) (b.getY() + b.getHeight() - 1);

            // Skips the whole path when its bounds miss the clip rectangle.
            if (x1 <= cx2 && y1 <= cy2 && x2 >= cx1 && y2 >= cy1) {
                PathIterator i = s.getPathIterator(flatness);

                while (!i.isDone()) {
                    int[] x = new int[100];
                    int[] y = new int[100];
                    int cnt = 0;
                    int segment;
                    // Starts true so that the first move does not append a closing point for a
                    // subpath that does not exist.
                    boolean closed = true;

                    int closeX = 0;
                    int closeY = 0;

                    float[] coords = new float[6];

                    while (!i.isDone()) {
                        segment = i.currentSegment(coords);

                        switch (segment) {
                            case PathIterator.SEG_CLOSE:
                                // The closing point repeats the subpath start, so the edge from
                                // the last vertex back to the first has zero length and the edge
                                // builder skips it.
                                x[cnt] = closeX;
                                y[cnt] = closeY;
                                cnt++;
                                closed = true;
                                break;

                            case PathIterator.SEG_MOVETO:
                                // A move after an unclosed subpath first closes that subpath by
                                // appending its start point.
                                if (!closed) {
                                    x[cnt] = closeX;
                                    y[cnt] = closeY;
                                    cnt++;
                                }
                                closeX = x[cnt] = (int) coords[0];
                                closeY = y[cnt] = (int) coords[1];
                                closed = false;
                                cnt++;

                                break;

                            case PathIterator.SEG_LINETO:
                                x[cnt] = (int) coords[0];
                                y[cnt] = (int) coords[1];
                                closed = false;
                                cnt++;
                                break;

                            default:
                                // Other segment types are only reported; the vertex count does not
                                // change and the loop carries on.
                                System.err.println("Unsupported type " + segment);
                        }

                        // Doubles both arrays while fewer than two slots are free, which keeps room
                        // for a move's two points and for the trailing close point after the loop.
                        if (cnt + 1 >= x.length) {
                            int[] tmp = x;

                            x = new int[x.length * 2];
                            System.arraycopy(tmp, 0, x, 0, tmp.length);

                            tmp = y;

                            y = new int[y.length * 2];
                            System.arraycopy(tmp, 0, y, 0, tmp.length);
                        }

                        // After a close, steps past it and stops, so this group is filled before
                        // the next subpath is read.
                        if (!closed) {
                            i.next();
                        } else {
                            if (!i.isDone()) {
                                i.next();
                            }

                            break;
                        }
                    }

                    // A path that ends without a close is closed implicitly, as fills usually are.
                    if (!closed) {
                        x[cnt] = closeX;
                        y[cnt] = closeY;
                        cnt++;
                    }

                    // One bucket per scan column, holding the edges that begin there. Columns in
                    // cx1..cx2 must stay below max(height, width).
                    int n = Math.max(height, width);
                    Edge[] edges = new Edge[n];

                    for (int j = 0; j < n; ++j) {
                        edges[j] = new Edge();
                    }

                    // Two or fewer points enclose no area, and the edge builder reads index cnt -
                    // 2.
                    if (cnt > 2) {
                        scanFillVertical(edges, x, y, cnt, Math.max((int) b.getX(), cx1), Math.min((int) (b.getX() + b.getWidth() - 1), cx2));
                    }
                }

            }
        }

        /**
         * Row-by-row version of scanFillVertical. For each scan it adds edges that begin there,
         * plots spans between pairs, steps or drops edges, and re-sorts them.
         */
        protected void scanFillHorizontal(Edge[] edges, int[] x, int[] y, int cnt, int miny, int maxy) {
            Edge active = new Edge();

            buildEdgeListHorizontal(edges, x, y, cnt);
            int scan = miny;
            while (scan <= maxy) {
                buildActiveList(edges, scan, active);
                plotHClipped(scan, active);
                updateActiveList(scan, active);
                resortActiveList(active);
                // The bucket's edges now live in the active list with their links rewritten, so
                // the bucket head must stop pointing into that chain.
                edges[scan].next = null;
                ++scan;
            }
        }

        /**
         * Scans columns minx..maxx. The active list is kept sorted by the row where each edge
         * crosses the current column, so consecutive pairs bound the inside spans.
         */
        void scanFillVertical(Edge[] edges, int[] x, int[] y, int cnt, int minx, int maxx) {
            Edge active = new Edge();

            buildEdgeListVertical(edges, x, y, cnt);
            int scan = minx;
            while (scan <= maxx) {
                buildActiveList(edges, scan, active);
                plotVClipped(scan, active);
                updateActiveList(scan, active);
                resortActiveList(active);
                edges[scan].next = null;
                ++scan;
            }
        }

        /**
         * Sorted insert after the sentinel `list` in ascending intersect order. A tie goes after
         * existing equal entries: inserting 2 into 1,3 gives 1,2,3. Setting p to null ends the
         * loop at the insert point.
         */
        void insertEdge(Edge list, Edge edge) {
            Edge p, q;

            q = list;
            p = q.next;
            while (p != null) {
                if (edge.intersect < p.intersect) {
                    p = null;
                } else {
                    q = p;
                    p = p.next;
                }
            }
            edge.next = q.next;
            q.next = edge;
        }

        /**
         * Row-wise twin of buildEdgeListVertical, using y in place of x.
         */
        void buildEdgeListHorizontal(Edge[] edges, int[] x, int[] y, int cnt) {
            int j, k;
            int yPrev;

            j = cnt - 2;
            k = cnt - 1;
            yPrev = y[j];

            while (k >= 1) {
                yPrev = y[k - 1];
                if (yPrev != y[k]) {
                    break;
                }
                --k;
            }
            for (int i = 0; i < cnt; i++) {
                j = i;
                if (y[k] != y[j]) {
                    Edge edge = new Edge();
                    // Add edge here.
                    if (y[k] < y[j]) {
                        makeEdgeRecHorizontal(edges, k, j, yNext(i, x, y, cnt), edge, x, y);
                    } else {
                        makeEdgeRecHorizontal(edges, j, k, yPrev, edge, x, y);
                    }

                    yPrev = y[k];
                }
                k = j;
            }
        }

        /**
         * Pairs each vertex with the one before it, wrapping from the last vertex to the first.
         * Edges with equal x at both ends are skipped. Each edge is passed lower-x end first,
         * together with the x of the neighbouring vertex beyond its upper end.
         */
        void buildEdgeListVertical(Edge[] edges, int[] x, int[] y, int cnt) {
            int j, k;
            int xPrev;

            j = cnt - 2;
            k = cnt - 1;
            xPrev = x[j];

            // Walks back over trailing vertices that share the last x, so k ends where the run
            // starts and xPrev is the nearest earlier different x.
            while (k >= 1) {
                xPrev = x[k - 1];
                if (xPrev != x[k]) {
                    break;
                }
                --k;
            }
            for (int i = 0; i < cnt; i++) {
                j = i;
                if (x[k] != x[j]) {
                    Edge edge = new Edge();
                    // Add edge here.
                    if (x[k] < x[j]) {
                        // For an edge rising in x, the comparison x is taken from the next vertex
                        // that differs in x after j.
                        makeEdgeRecVertical(edges, k, j, xNext(i, x, y, cnt), edge, x, y);
                    } else {
                        makeEdgeRecVertical(edges, j, k, xPrev, edge, x, y);
                    }

                    // Updated only when an edge is made, so a run of equal-x vertices keeps the
                    // last distinct x.
                    xPrev = x[k];
                }
                k = j;
            }
        }

        int yNext(int k, int[] x, int[] y, int cnt) {
            int j;
            if ((k + 1) > (cnt - 1)) {
                j = 0;
            } else {
                j = k + 1;
            }
            while (y[k] == y[j]) {
                if ((j + 1) > (cnt - 1)) {
                    j = 0;
                    continue;
                }
                j++;
            }
            return y[j];
        }

        /**
         * Scans forward with wrap-around for the first vertex whose x differs from x[k]. It ends
         * because callers use it only after finding such a vertex. Wrapping sets j to 0 and
         * re-tests without incrementing.
         */
        int xNext(int k, int[] x, int[] y, int cnt) {
            int j;
            if ((k + 1) > (cnt - 1)) {
                j = 0;
            } else {
                j = k + 1;
            }
            while (x[k] == x[j]) {
                if ((j + 1) > (cnt - 1)) {
                    j = 0;
                    continue;
                }
                j++;
            }
            return x[j];
        }

        /**
         * Row-wise twin of makeEdgeRecVertical.
         */
        void makeEdgeRecHorizontal(Edge[] edges, int lower, int upper, int yComp, Edge edge, int[] x, int[] y) {
            edge.dPerScan = (float) (x[upper] - x[lower]) / (y[upper] - y[lower]);
            edge.intersect = x[lower];

            // Clip edge
            if (y[lower] < cy1) {
                edge.intersect += edge.dPerScan * (cy1 - y[lower]);
            }

            if (y[upper] < yComp) {
                edge.upper = y[upper] - 1;
            } else {
                edge.upper = y[upper];
            }

            // Clip to top
            if (y[lower] <= cy2 && edge.upper >= cy1) {
                insertEdge(edges[Math.max(cy1, y[lower])], edge);
            }
        }

        void makeEdgeRecVertical(Edge[] edges, int lower, int upper, int xComp, Edge edge, int[] x, int[] y) {
            // Slope in rows per column, and the starting row at the edge's left end.
            edge.dPerScan = (float) (y[upper] - y[lower]) / (x[upper] - x[lower]);
            edge.intersect = y[lower];

            // Clip edge
            if (x[lower] < cx1) {
                // An edge starting left of the clip is advanced to its row at column cx1.
                edge.intersect += edge.dPerScan * (cx1 - x[lower]);
            }

            // When the outline keeps going right past the upper vertex, the edge ends one column
            // short, so the next edge alone counts that column. At a turning point both edges
            // count it. Example: x 0→5→10 gives upper 4 for the first edge, and column 5 crosses
            // only once.
            if (x[upper] < xComp) {
                edge.upper = x[upper] - 1;
            } else {
                edge.upper = x[upper];
            }

            // Clip to left
            if (x[lower] <= cx2 && edge.upper >= cx1) {
                // Filed in the bucket of its first visible column; edges wholly outside cx1..cx2
                // are dropped.
                insertEdge(edges[Math.max(cx1, x[lower])], edge);
            }
        }

        /**
         * Moves the edges that begin at this scan into the sorted active list. q saves the
         * successor because insertEdge rewrites p.next.
         */
        void buildActiveList(Edge[] edges, int scan, Edge active) {
            Edge p, q;

            p = edges[scan].next;
            while (p != null) {
                q = p.next;
                insertEdge(active, p);
                p = q;
            }
        }

        /**
         * Plots between consecutive pairs of active edges, rounding the start to nearest and
         * truncating the end. Intersects 2.3 and 7.8 give 2..7.
         */
        final void plotHClipped(int scan, Edge active) {
            Edge p1, p2;

            p1 = active.next;
            while (p1 != null) {
                p2 = p1.next;
                int x1 = (int) (p1.intersect + 0.5f);
                int x2 = (int) p2.intersect;
                plotHClipped(x1, scan, x2);
                p1 = p2.next;
            }
        }

        /**
         * Column version: each pair gives the rows y1..y2 inside the shape at this column.
         */
        void plotVClipped(int scan, Edge active) {
            Edge p1, p2;

            p1 = active.next;
            while (p1 != null) {
                p2 = p1.next;
                int y1 = (int) (p1.intersect + 0.5f);
                int y2 = (int) p2.intersect;
                plotVClipped(y1, scan, y2);
                p1 = p2.next;
            }
        }

        /**
         * Drops edges whose last column is this scan and steps the rest to their row at the next
         * column; q stays put after a delete.
         */
        void updateActiveList(int scan, Edge active) {
            Edge q = active, p = active.next;
            while (p != null) {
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

        /**
         * Same removal as updateActiveList, applied to one bucket, without stepping intersects.
         */
        protected void prepareEdgeList(final Edge[] edges, final int scan) {
            Edge q = edges[scan], p = q.next;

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

        /**
         * Requires q.next to be non-null.
         */
        void deleteAfter(Edge q) {
            Edge p = q.next;

            q.next = p.next;
        }

        /**
         * Edges stepped at different slopes may have crossed, so the list is rebuilt by insertion
         * to restore sorted order.
         */
        void resortActiveList(Edge active) {
            Edge q;
            Edge p = active.next;
            active.next = null;
            while (p != null) {
                q = p.next;
                insertEdge(active, p);
                p = q;
            }
        }

        /**
         * Truncates the coordinates; the clip is not applied.
         */
        public void drawPoint(Point point) {
            if (point != null) {
                lineVisitor.process((int) point.getX(), (int) point.getY());
            }
        }

        /**
         * Fills the ellipse inscribed in r, using an incremental error term t. Each step widens by
         * one pixel, moves one row inward, or both. Two mirrored bands, r1 from the top and r2
         * from the bottom, gather rows of equal width before they are filled.
         */
        public void fillCircle(Rectangle2D r) {
            if (r.getWidth() <= 2 || r.getHeight() <= 2) {
                fillRectangle(r);
                return;
            }

            int a = (int) (r.getWidth() / 2);
            int b = (int) (r.getHeight() / 2);
            int x = 0;
            int y = b;
            long a2 = a * a;
            long b2 = b * b;
            // Thresholds for the error term: below xcrit the curve steps only in x, at or above
            // ycrit only in y, and otherwise diagonally.
            long xcrit = (a2 * 3L) / 4L + 1L;
            long ycrit = (b2 * 3L) / 4L + 1L;
            long t = b2 + a2 - 2L * a2 * b;
            long dxt = b2 * (3 + x + x);
            long dyt = a2 * (3 - y - y);
            long d2xt = b2 + b2;
            long d2yt = a2 + a2;
            // Bands start centred, one pixel wide for an odd width and empty for an even one.
            // Example: width 7 gives a=3, r1.x = x+3 and width 1; one widening step gives x+2 and
            // width 3.
            Rectangle r1 = new Rectangle((int) r.getX() + a, (int) r.getY(), (int) r.getWidth() & 1, 1),
                    r2 = new Rectangle((int) r.getX() + a, (int) (r.getY() + r.getHeight()) - 1,
                            (int) r.getWidth() & 1, 1);

            while (y > 0) {
                if ((t + a2 * y) < xcrit) {
                    // Case 1
                    ++x;
                    t += dxt;
                    dxt += d2xt;
                    --r1.x;
                    r1.width += 2;
                    --r2.x;
                    r2.width += 2;
                } else {
                    if ((t - b2 * x) >= ycrit) {
                        // Case 2
                        --y;
                        t += dyt;
                        dyt += d2yt;
                        ++r1.height;
                        ++r2.height;
                        --r2.y;
                    } else {
                        // Case 3
                        ++x;
                        --y;
                        t += dxt + dyt;
                        dxt += d2xt;
                        dyt += d2yt;
                        if (r1.width > 0 && r1.height > 0) {
                            // Both bands are filled only while a gap separates them, so no row is
                            // plotted twice and given extra weight.
                            if (r1.y + r1.height < r2.y) {
                                fillRectangle(r1);
                                fillRectangle(r2);
                            }
                            r1.y += r1.height;
                            r1.height = 1;
                            --r2.y;
                            r2.height = 1;
                        } else {
                            ++r1.height;
                            ++r2.height;
                            --r2.y;
                        }
                        --r1.x;
                        r1.width += 2;
                        --r2.x;
                        r2.width += 2;
                    }
                }
            }

            // Fills the remaining middle rows at full width, from the top band's start to the
            // bottom band's end, or just the overlapping rows when the bands have met.
            if (r1.y < r2.y) {
                r1.x = (int) r.getX();
                r1.width = (int) r.getWidth();
                r1.height = r2.y + r2.height - r1.y;
                fillRectangle(r1);
            } else if (x <= a) {
                r1.x = (int) r.getX();
                r1.width = (int) r.getWidth();
                r1.height = r1.y + r1.height - r2.y;
                r1.y = r2.y;
                fillRectangle(r1);
            }
        }

        void horizontalLine(int x1, int y, int x2) {
            for (int x = x1; x <= x2; ++x) {
                lineVisitor.process(x, y);
            }
        }

        /**
         * Plots rows 0 up to below the height, so a height of 2.5 gives 3 rows. x2 is inclusive,
         * and the clip is not applied.
         */
        public void fillRectangle(Rectangle2D rectangle) {
            int x2 = (int) (rectangle.getX() + rectangle.getWidth()) - 1;
            for (int y = 0; y < rectangle.getHeight(); ++y) {
                horizontalLine((int) rectangle.getX(), (int) (rectangle.getY() + y), x2);
            }
        }

        /**
         * Transforms and path building are not supported by this surface.
         */
        public void translate(int x, int y) {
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

        private final class AveragingLineVisitor implements LineDrawer.LineVisitor {
            /**
             * Drops pixels outside the layer or drawn with no colour. Locking the pixel's own
             * array keeps concurrent plots to one pixel from losing a count or a sum.
             */
            public void process(int x, int y) {
                if (x >= 0 && y >= 0 && x < width && y < height && color != null) {
                    int i = y * width + x;
                    float[] c = rgb[i];
                    synchronized (c) {
                        overlay[i]++;
                        float r = color.getRed() / 255f;
                        float g = color.getGreen() / 255f;
                        float b = color.getBlue() / 255f;
                        c[0] += r;
                        c[1] += g;
                        c[2] += b;


                        // Checked only when assertions are enabled. Each plot adds at most 1 to
                        // red and 1 to the count, so the red average stays at most 1.
                        assert((c[0] / overlay[i]) <= 1): (c[0] / overlay[i]) + ", " + overlay[i] + ", " + c[0];

                    }
                }
            }
        }

        /**
         * The single sink for every pixel, whichever method produced it.
         */
        final AveragingLineVisitor lineVisitor = new AveragingLineVisitor();
    }
}
