/*
 * Checks DynamicPalette, which spreads its colors over 0..1. The tests cover how the cycle setting
 * folds fractions outside that range back in, inversion, a reduced color count, the step colors
 * from getColorAt, and notification of listeners, including one that removes itself.
 */
package com.daltevex.palette;

import static org.junit.Assert.assertEquals;

import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.igraphics.CPColor;

import java.awt.Color;

import org.junit.Test;

public class DynamicPaletteTest {
    private final SwingFactory factory = SwingFactory.getInstance();
    private final CPColor<Color> red = factory.createRGBColor(255, 0, 0);
    private final CPColor<Color> green = factory.createRGBColor(0, 255, 0);
    private final CPColor<Color> blue = factory.createRGBColor(0, 0, 255);

    @Test
    public void cyclesFoldFractionsBackIntoThePalette() {
        DynamicPalette<Color> palette = new DynamicPalette<Color>(red, green, blue);
        // Before a cycle is set, 1.7 lies past the end and gives the last color.
        assertEquals(blue, palette.getColor(1.7));
        palette.setCycle(Cycle.REPEAT);
        // REPEAT drops the whole turns, so 2.1 reads as 0.1, which gives red.
        assertEquals(red, palette.getColor(2.1));
        // REFLECT reads the palette backwards on even turns and forwards on odd ones.
        palette.setCycle(Cycle.REFLECT);
        // 0.1 is on turn 0, which is even, so it is read backwards and lands near blue.
        assertEquals(blue, palette.getColor(0.1));
        assertEquals(red, palette.getColor(1.1));
    }

    @Test
    public void invertedPaletteStartsWithItsLastColor() {
        DynamicPalette<Color> palette = new DynamicPalette<Color>(true, red, green, blue);
        // Inversion swaps the ends, so 0 gives the last color and 1 the first.
        assertEquals(blue, palette.getColor(0));
        assertEquals(red, palette.getColor(1));
    }

    @Test
    public void colorCountSnapsFractionsAndNotifiesOnlyOnChange() {
        DynamicPalette<Color> palette = new DynamicPalette<Color>(red, green, blue);
        final int[] events = {0};
        palette.addPaletteListener(new PaletteListener() {
            public void paletteChanged(PaletteEvent event) {
                events[0]++;
            }
        });
        palette.setColorCount(2);
        // Setting the same count again fires nothing, which leaves one event.
        palette.setColorCount(2);
        assertEquals(1, events[0]);
        // With two colors only the ends are left: 0.4 falls to red and 0.6 to blue.
        assertEquals(red, palette.getColor(0.4));
        assertEquals(blue, palette.getColor(0.6));
    }

    @Test
    public void colorAtGivesTheStepColorsOfTheColorCount() {
        DynamicPalette<Color> palette = new DynamicPalette<Color>(red, green, blue);
        // A count of 4 gives steps 0 to 3 over the three colors; step 1 is green and the last step
        // is blue.
        palette.setColorCount(4);
        assertEquals(red, palette.getColorAt(0));
        assertEquals(green, palette.getColorAt(1));
        assertEquals(blue, palette.getColorAt(3));
    }

    @Test
    public void aListenerMayRemoveItselfWhileNotified() {
        final DynamicPalette<Color> palette = new DynamicPalette<Color>(red, green, blue);
        final int[] events = {0};
        // This listener removes itself from inside its own notification.
        palette.addPaletteListener(new PaletteListener() {
            public void paletteChanged(PaletteEvent event) {
                palette.removePaletteListener(this);
            }
        });
        palette.addPaletteListener(new PaletteListener() {
            public void paletteChanged(PaletteEvent event) {
                events[0]++;
            }
        });
        palette.setColorCount(2);
        // The second listener is still reached exactly once, so removing a listener during
        // notification must not skip or break the remaining calls.
        assertEquals(1, events[0]);
    }
}
