/*
 * Tests the color themes. The adaptive theme decides between dark and light from the background
 * set on it, and the light and dark themes shade their selected palettes from red.
 */
package com.daltevex.igraphics.colortheme;

import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.igraphics.CPColor;
import org.junit.Test;

import java.awt.Color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ColorThemeTest {

    private final SwingFactory factory = SwingFactory.getInstance();

    /**
     * Compares the red, green and blue channels only, so alpha is not checked.
     */
    private static void assertColor(int red, int green, int blue, CPColor<Color> color) {
        assertEquals(red, color.getRed());
        assertEquals(green, color.getGreen());
        assertEquals(blue, color.getBlue());
    }

    @Test
    public void adaptativeThemeFollowsTheBackgroundLuminance() {
        AdaptativeColorTheme<Color> theme = new AdaptativeColorTheme<Color>(factory);
        assertFalse(theme.isDark());

        // Gray counts as dark and the background becomes black, while (200, 200, 200) counts as
        // light and becomes white.
        theme.setBackground(factory.getGray());
        assertTrue(theme.isDark());
        assertColor(0, 0, 0, theme.getBackground());

        theme.setBackground(factory.createRGBColor(200, 200, 200));
        assertFalse(theme.isDark());
        assertColor(255, 255, 255, theme.getBackground());
    }

    @Test
    public void selectedPalettesShadeTheSelectionColor() {
        LightColorTheme<Color> light = new LightColorTheme<Color>(factory);
        // The light selected palette runs from a lighter red at 0, through pure red at 2, to a
        // darker red at 4.
        assertColor(255, 51, 51, light.getSelectedPalette().getColorAt(0));
        assertColor(255, 0, 0, light.getSelectedPalette().getColorAt(2));
        assertColor(204, 0, 0, light.getSelectedPalette().getColorAt(4));
        assertColor(255, 204, 204, light.getSelectedShadowPalette().getColorAt(0));

        DarkColorTheme<Color> dark = new DarkColorTheme<Color>(factory);
        // The dark theme inverts its selected palette, and its shadow palette starts at pure red
        // rather than pale red.
        assertTrue(dark.getSelectedPalette().isInverted());
        assertColor(255, 0, 0, dark.getSelectedShadowPalette().getColorAt(0));
    }
}
