/*
 * Checks that the default layout algorithm tiles a 600 by 400 rectangle placed at (10, 20)
 * exactly. Each area must be proportional to its size, every rectangle must stay inside the
 * bounds, no two may overlap, and together they must fill the whole area.
 */
package com.daltevex.treemap;

import org.junit.Test;

import java.awt.geom.Rectangle2D;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AlgorithmFactoryTest {

    @Test
    public void squarifiedTilesTheBoundsWithAreasInProportionToSize() {
        // The sizes add up to 24 and 600 × 400 is 240000, so each unit of size gets 10000 square
        // pixels, and the zero size gets an empty rectangle.
        double[] sizes = {2, 6, 1, 6, 0, 4, 3, 2};
        Rectangle2D bounds = new Rectangle2D.Double(10, 20, 600, 400);

        Rectangle2D[] rectangles = AlgorithmFactory.getInstance().getDefaultAlgorithm().layout(sizes, bounds);

        double total = 0;
        for (int i = 0; i < sizes.length; i++) {
            Rectangle2D r = rectangles[i];
            assertEquals(sizes[i] * 10000, r.getWidth() * r.getHeight(), 1e-6);
            assertTrue(r.getMinX() > 10 - 1e-6 && r.getMinY() > 20 - 1e-6 && r.getMaxX() < 610 + 1e-6 && r.getMaxY() < 420 + 1e-6);
            for (int j = 0; j < i; j++) {
                Rectangle2D overlap = r.createIntersection(rectangles[j]);
                // Neighbours share edges, so their intersection may be a line of zero area, and
                // errors under 1e-6 are allowed.
                assertTrue(overlap.isEmpty() || overlap.getWidth() * overlap.getHeight() < 1e-6);
            }
            total += r.getWidth() * r.getHeight();
        }
        assertEquals(600 * 400, total, 1e-6);
    }
}
