/*
 * Tests the averaging layer's graphics on a 4 by 4 grid whose fields are set directly. overlay
 * counts the colored draws that hit each pixel and rgb sums their channels, both indexed y * 4 +
 * x.
 */
package com.daltevex.crossplatform;

import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.igraphics.Rectangle2D;
import org.junit.Test;

import java.awt.geom.Path2D;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

public class AbstractAveragingLayerTest {

    private final AbstractAveragingLayer layer = new AbstractAveragingLayer();

    {
        // A 4 by 4 grid, so overlay and rgb each need one entry per pixel, 16 in all.
        layer.width = 4;
        layer.height = 4;
        layer.overlay = new int[16];
        layer.rgb = new float[16][3];
        layer.cx2 = 3;
        layer.cy2 = 3;
    }

    @Test
    public void pixelsSumTheColorsDrawnOverThem() {
        // No color is set yet, so this line leaves the overlay at zero.
        layer.g.drawLine(0, 0, 1, 0);
        assertEquals(0, layer.overlay[0]);

        layer.g.setColor(SwingFactory.getInstance().getRed());
        layer.g.drawLine(0, 0, 3, 0);
        layer.g.setColor(SwingFactory.getInstance().createRGBColor(0, 0, 255));
        layer.g.fillRectangle(new Rectangle2D.Double(0, 0, 1, 4));

        // Pixel (0, 0) got both the red line and the blue rectangle, giving count 2 and summed
        // channels 1, 0, 1. Pixel (3, 0) got only the line and (0, 3) only the rectangle.
        assertEquals(2, layer.overlay[0]);
        assertArrayEquals(new float[]{1, 0, 1}, layer.rgb[0], 1e-6f);
        assertEquals(1, layer.overlay[3]);
        assertEquals(1, layer.overlay[12]);
    }

    @Test
    public void outlineMarksEverySideOnce() {
        layer.g.setColor(SwingFactory.getInstance().getRed());
        // The 3 by 3 outline covers the border ring of the grid, and each pixel counts once, even
        // the corners where two sides meet.
        layer.g.drawShape(new Rectangle2D.Double(0, 0, 3, 3));

        assertArrayEquals(new int[]{1, 1, 1, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 1, 1, 1}, layer.overlay);
    }

    @Test
    public void closeDrawsTheSideBackToTheStartOnce() {
        Path2D path = new Path2D.Float();
        path.moveTo(0, 0);
        path.lineTo(3, 0);
        path.lineTo(3, 3);
        path.lineTo(0, 3);
        path.closePath();
        layer.g.setColor(SwingFactory.getInstance().getRed());
        // This gives the same ring as the rectangle outline, so the closing side back to (0, 0)
        // adds no second count at the start.
        layer.g.drawShape(new AwtShape(path));

        assertArrayEquals(new int[]{1, 1, 1, 1, 1, 0, 0, 1, 1, 0, 0, 1, 1, 1, 1, 1}, layer.overlay);
    }

    @Test
    public void fillsAPathMovingOnFromAnOpenSubpathOf99Points() {
        layer.g.setColor(SwingFactory.getInstance().getRed());
        // The second square must still be filled after the first subpath's 99 stored points, so
        // pixels from both squares appear.
        layer.g.fillShape(AwtShape.twoSquares(2, 2, 1));

        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 1, 0, 0, 0, 1, 1, 0, 0, 0, 1, 0}, layer.overlay);
    }
}
