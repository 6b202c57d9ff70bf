/*
 * Checks ZoomingTwoDScreenTransform, which maps the world ranges of two bounded intervals onto a
 * screen size, with y pointing up in the world and down on the screen. JUnit builds new fields for
 * each test: x and y span 0..100 on a 200 by 100 screen. An instance initializer counts change
 * events, so each test sees only the changes it makes. The tests cover points, rectangles, zooming
 * and keeping the aspect ratio.
 */
package com.daltevex.transform.twod;

import com.daltevex.igraphics.Point;
import com.daltevex.igraphics.Rectangle;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.interval.ClosedInterval;
import com.daltevex.interval.SimpleBoundedInterval;
import com.daltevex.transform.ScreenTransformEvent;
import com.daltevex.transform.ScreenTransformListener;
import org.junit.Test;

import java.awt.Dimension;

import static org.junit.Assert.assertEquals;

public class ZoomingTwoDScreenTransformTest {

    private final SimpleBoundedInterval x = new SimpleBoundedInterval(new ClosedInterval(0, 100), 0, 100);
    private final SimpleBoundedInterval y = new SimpleBoundedInterval(new ClosedInterval(0, 100), 0, 100);
    private final ZoomingTwoDScreenTransform transform = new ZoomingTwoDScreenTransform(x, y, new Dimension(200, 100));
    private final int[] changes = {0};

    {
        transform.addScreenTransformListener(new ScreenTransformListener() {
            public void transformChanged(ScreenTransformEvent event) {
                changes[0]++;
            }
        });
    }

    @Test
    public void mapsWorldToScreenWithTheYAxisUpwards() {
        // x has 2 pixels per unit, so 25 gives 50. y is flipped, so 25 gives 100 - 25 = 75.
        Point.Integer point = transform.worldToScreen(new Point.Double(25, 25));
        assertEquals(50, point.x);
        assertEquals(75, point.y);
        Point world = transform.screenToWorld(new Point.Integer(50, 75));
        assertEquals(25, world.getX(), 1e-9);
        assertEquals(25, world.getY(), 1e-9);

        // The rectangle's top edge at world y 50 becomes screen y 50. Its width of 50 units
        // becomes 100 pixels.
        Rectangle screen = transform.worldToScreen(new Rectangle2D.Double(0, 0, 50, 50));
        assertEquals(0, screen.x);
        assertEquals(50, screen.y);
        assertEquals(100, screen.width);
        assertEquals(50, screen.height);
        // Mapping the rectangle back gives a height of -50, because growing screen y means falling
        // world y.
        assertEquals(-50, transform.screenToWorld(screen).getHeight(), 1e-9);
    }

    @Test
    public void zoomingTheIntervalChangesTheMapping() {
        // x now shows 0..50 across 200 pixels, which is 4 pixels per unit, so 25 lands on 100.
        x.setValue(0, 50);

        assertEquals(1, changes[0]);
        assertEquals(100, transform.getX().worldToScreen(25));
    }

    @Test
    public void aspectRatioPutsTheSurplusIntoTheLongerAxisMargins() {
        // The size is the one already set, so no event is fired.
        transform.setScreenSize(200, 100);
        assertEquals(0, changes[0]);

        // A 100 by 100 world on a 200 by 100 screen keeps 1 pixel per unit on both axes. The spare
        // 100 pixels of x are split into 50-pixel margins, so x runs 50..150 while y 0 stays at
        // the bottom, 100.
        transform.setMaintainAspectRatio(true);

        assertEquals(1, changes[0]);
        assertEquals(50, transform.getX().worldToScreen(0));
        assertEquals(150, transform.getX().worldToScreen(100));
        assertEquals(100, transform.getY().worldToScreen(0));
    }

    @Test
    public void marginsGoWhenTheAspectRatioIsNoLongerKeptOrAlreadyFits() {
        transform.setMaintainAspectRatio(true);
        // Switching the aspect ratio off removes the margins, and x runs 0..200 again.
        transform.setMaintainAspectRatio(false);
        assertEquals(0, transform.getX().worldToScreen(0));
        assertEquals(200, transform.getX().worldToScreen(100));

        transform.setMaintainAspectRatio(true);
        // A square screen already fits the square world, so no margins are added.
        transform.setScreenSize(100, 100);
        assertEquals(0, transform.getX().worldToScreen(0));
        assertEquals(100, transform.getX().worldToScreen(100));
    }
}
