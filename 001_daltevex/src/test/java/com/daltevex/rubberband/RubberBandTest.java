/*
 * Checks rubber-band selection. SimpleRubberBand keeps the drag as a start point and a signed size
 * in screen pixels. ScreenTransformRubberBand keeps the drag in world coordinates through a
 * zooming transform, so its screen rectangle moves when the visible interval changes.
 * assertRectangle compares a rectangle's four values within 1e-9.
 */
package com.daltevex.rubberband;

import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.interval.ClosedInterval;
import com.daltevex.interval.SimpleBoundedInterval;
import com.daltevex.transform.twod.ZoomingTwoDScreenTransform;
import org.junit.Test;

import java.awt.Dimension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class RubberBandTest {

    private static void assertRectangle(double x, double y, double width, double height, Rectangle2D r) {
        assertEquals(x, r.getX(), 1e-9);
        assertEquals(y, r.getY(), 1e-9);
        assertEquals(width, r.getWidth(), 1e-9);
        assertEquals(height, r.getHeight(), 1e-9);
    }

    @Test
    public void draggingLeftGivesANormalizedScreenBand() {
        SimpleRubberBand band = new SimpleRubberBand();
        band.startRubberBand(10, 10);
        band.stretchRubberBand(4, 20);

        // The drag from (10,10) to (4,20) is stored as given, with width -6. The screen rectangle
        // is normalized to x 4 and width 6.
        assertRectangle(10, 10, -6, 10, band.getRubberBand().getSelected());
        assertRectangle(4, 10, 6, 10, band.getRubberBandScreen());

        band.stopRubberBand();
        // Stretching after stop has no effect: the band is inactive and has no screen rectangle.
        band.stretchRubberBand(30, 30);

        assertFalse(band.getRubberBand().isActive());
        assertNull(band.getRubberBandScreen());
    }

    @Test
    public void screenTransformBandIsHeldInWorldCoordinates() {
        SimpleBoundedInterval interval = new SimpleBoundedInterval(new ClosedInterval(0, 100), 0, 100);
        // World 0..100 on both axes is mapped onto 200 by 100 pixels, so x has 2 pixels per unit
        // and y has 1 pixel per unit, with y pointing up.
        ZoomingTwoDScreenTransform transform = new ZoomingTwoDScreenTransform(interval, new SimpleBoundedInterval(new ClosedInterval(0, 100), 0, 100), new Dimension(200, 100));
        ScreenTransformRubberBand band = new ScreenTransformRubberBand(transform);
        band.startRubberBand(50, 75);
        // Screen (50,75) becomes world (25, 100-75=25), and screen (100,50) becomes world (50,50).
        band.stretchRubberBand(100, 50);

        assertRectangle(25, 25, 25, 25, band.getRubberBand().getSelected());
        // World x 25..50 becomes pixels 50..100, and world y 25..50 becomes pixels 75..50, which
        // gives y 50 and height 25.
        assertRectangle(50, 50, 50, 25, band.getRubberBandScreen());

        // Zooming x to 0..50 gives 4 pixels per unit, so x 25..50 now covers pixels 100..200.
        interval.setValue(0, 50);

        assertRectangle(100, 50, 100, 25, band.getRubberBandScreen());
    }
}
