/*
 * Tests picking in a density layer's graphics. Between beginPick and endPick, each fill or draw
 * tests a shape against a point, and a pass calls the callback at most once, with the value of the
 * last shape drawn under the point.
 */
package com.daltevex.igraphics;

import com.daltevex.crossplatform.AbstractDensityLayer;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AbstractIGraphicsTest {

    /**
     * The anonymous subclass sets up a 20 by 20 layer and hands back its graphics, which is all
     * the tests use.
     */
    private final IGraphics<?, ?> g = new AbstractDensityLayer() {
        IGraphics<?, ?> graphics() {
            width = 20;
            height = 20;
            overlay = new int[400];
            cx2 = 19;
            cy2 = 19;
            return g;
        }
    }.graphics();

    private final List<String> picked = new ArrayList<String>();

    private final ICallback<String> callback = new ICallback<String>() {
        public void callingBack(String value) {
            picked.add(value);
        }
    };

    @Test
    public void lastShapeDrawnUnderThePointWins() {
        Point point = new Point.Double(7, 7);
        g.beginPick();
        g.fill(new Rectangle2D.Double(0, 0, 10, 10), point, "a", callback);
        g.fill(new Rectangle2D.Double(5, 5, 10, 10), point, "b", callback);
        // The outline of c, at 12 to 14, does not reach (7, 7), so b, the last shape containing
        // the point, wins.
        g.draw(new Rectangle2D.Double(12, 12, 2, 2), point, "c", callback);
        g.endPick();

        assertEquals(Arrays.asList("b"), picked);
    }

    @Test
    public void aPassWithoutHitCallsNothing() {
        g.beginPick();
        g.fill(new Rectangle2D.Double(0, 0, 10, 10), new Point.Double(3, 3), "a", callback);
        g.endPick();
        g.beginPick();
        // (1, 1) lies inside the ellipse's bounding box but outside the ellipse itself.
        g.fill(new Ellipse2D.Double(0, 0, 10, 10), new Point.Double(1, 1), "corner", callback);
        // A null point never hits.
        g.fill(new Rectangle2D.Double(0, 0, 10, 10), null, "none", callback);
        g.endPick();

        assertEquals(Arrays.asList("a"), picked);
    }
}
