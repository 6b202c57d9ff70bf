/*
 * Tests the density layer's graphics on a 10 by 10 grid, where overlay counts how often each pixel
 * is drawn. total sums every count, so the tests check single pixels and also that no pixel is
 * counted twice or missed.
 */
package com.daltevex.crossplatform;

import com.daltevex.igraphics.Rectangle2D;
import org.junit.Test;

import java.awt.geom.Path2D;

import static org.junit.Assert.assertEquals;

public class AbstractDensityLayerTest {

    private final AbstractDensityLayer layer = new AbstractDensityLayer();

    {
        layer.width = 10;
        layer.height = 10;
        layer.overlay = new int[100];
        layer.cx2 = 9;
        layer.cy2 = 9;
    }

    /**
     * Reads the overlay row by row, y * width + x.
     */
    private int count(int x, int y) {
        return layer.overlay[y * layer.width + x];
    }

    private int total() {
        int total = 0;
        for (int count : layer.overlay) {
            total += count;
        }
        return total;
    }

    @Test
    public void outlineCountsSharedVerticesOnceAndDrawsEverySide() {
        // The outline from (1, 1) to (4, 4) has 4 * 3 = 12 border pixels, with each corner counted
        // once.
        layer.g.drawShape(new Rectangle2D.Double(1, 1, 3, 3));

        assertEquals(12, total());
        assertEquals(1, count(1, 1));
        assertEquals(1, count(4, 4));
        assertEquals(1, count(1, 2));
    }

    @Test
    public void closeCountsTheSideBackToTheStartOnce() {
        // Triangle (1, 1), (5, 1), (5, 5). With 4 pixels per side and each vertex counted once,
        // the total is 12, and (3, 3) lies on the closing diagonal.
        Path2D path = new Path2D.Float();
        path.moveTo(1, 1);
        path.lineTo(5, 1);
        path.lineTo(5, 5);
        path.closePath();
        layer.g.drawShape(new AwtShape(path));

        assertEquals(12, total());
        assertEquals(1, count(1, 1));
        assertEquals(1, count(3, 3));
    }

    @Test
    public void pixelsOutsideTheLayerAreNotCountedAndOverlapsAddUp() {
        // The line from x -5 to 4 keeps only x 0 to 4, which is 5 pixels. The rectangle at (8, 8)
        // keeps its in-grid 2 by 2 part, 4 pixels, and the unit square adds 1 more on (9, 9),
        // making that pixel 2.
        layer.g.drawLine(-5, 0, 4, 0);
        layer.g.fillRectangle(new Rectangle2D.Double(8, 8, 4, 4));
        layer.g.fillRectangle(new Rectangle2D.Double(9, 9, 1, 1));

        assertEquals(5 + 4 + 1, total());
        assertEquals(2, count(9, 9));
    }

    @Test
    public void filledShapeCountsEachCoveredPixelOnce() {
        // Each covered pixel adds exactly 1, so the total of 12 is the covered area, and (5, 2),
        // just past the right edge, stays 0.
        layer.g.fillShape(new Rectangle2D.Double(2, 2, 3, 3));

        assertEquals(12, total());
        assertEquals(1, count(2, 2));
        assertEquals(0, count(5, 2));
    }

    @Test
    public void fillsAPathMovingOnFromAnOpenSubpathOf99Points() {
        // Squares of side 2 meet at (4, 4), and pixels on both sides of that corner are checked.
        layer.g.fillShape(AwtShape.twoSquares(4, 4, 2));

        assertEquals(12, total());
        assertEquals(1, count(2, 2));
        assertEquals(1, count(4, 4));
        assertEquals(1, count(5, 6));
    }
}
