/*
 * Checks CustomPalette, which places colors at fractions. In the default mode a fraction between
 * two entries blends their colors; in Bands mode it takes the color of the entry at or below it.
 * The palette() fixture puts red at 0, white at 0.5 and green at 1. The tests also cover the
 * change event on a mode switch and how setColor adds, replaces and removes entries.
 */
package com.daltevex.palette;

import static org.junit.Assert.assertEquals;

import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.igraphics.CPColor;

import java.awt.Color;

import org.junit.Test;

public class CustomPaletteTest {
    private final SwingFactory factory = SwingFactory.getInstance();
    private final CPColor<Color> red = factory.createRGBColor(255, 0, 0);
    private final CPColor<Color> white = factory.getWhite();
    private final CPColor<Color> green = factory.createRGBColor(0, 128, 0);

    private CustomPalette<Color> palette() {
        return new CustomPalette<Color>(factory, new CustomPalette.Entry<Color>(0, red), new CustomPalette.Entry<Color>(0.5, white), new CustomPalette.Entry<Color>(1, green));
    }

    @Test
    public void rampsBlendBetweenEntries() {
        CustomPalette<Color> palette = palette();
        // 0.25 is halfway from red (255,0,0) to white (255,255,255), so green and blue each reach
        // 127.5, which is rounded to 128.
        assertEquals(factory.createRGBColor(255, 128, 128), palette.getColor(0.25));
        // 0.75 is halfway from white to green (0,128,0): red 127.5 gives 128, green 191.5 gives
        // 192, and blue 127.5 gives 128.
        assertEquals(factory.createRGBColor(128, 192, 128), palette.getColor(0.75));
        // Fractions outside 0..1 give the end colors.
        assertEquals(red, palette.getColor(-1));
        assertEquals(green, palette.getColor(2));
    }

    @Test
    public void bandsTakeTheColorOfTheThresholdBelowAndTheLastEntryOnlyClosesTheLastBand() {
        CustomPalette<Color> palette = palette();
        final int[] events = {0};
        palette.addPaletteListener(new PaletteListener() {
            public void paletteChanged(PaletteEvent event) {
                events[0]++;
            }
        });
        palette.modeProperty().setValue(CustomPalette.Mode.Bands);
        // One mode change gives exactly one event.
        assertEquals(1, events[0]);
        assertEquals(red, palette.getColor(-1));
        assertEquals(red, palette.getColor(0.25));
        assertEquals(white, palette.getColor(0.75));
        // The green entry at 1 only closes the last band, so 1 still falls in white's band.
        assertEquals(white, palette.getColor(1));
    }

    @Test
    public void setColorAddsReplacesAndRemovesEntries() {
        CustomPalette<Color> palette = palette();
        // A null color removes the entry at 0.5.
        palette.setColor(0.5, null);
        assertEquals(2, palette.getEntries().size());
        assertEquals(2, palette.getColorCount());
        palette.setColor(0.25, green);
        // A second color at the same fraction replaces the first, so there are three entries, not
        // four.
        palette.setColor(0.25, white);
        assertEquals(3, palette.getEntries().size());
        assertEquals(white, palette.getColor(0.25));
    }
}
