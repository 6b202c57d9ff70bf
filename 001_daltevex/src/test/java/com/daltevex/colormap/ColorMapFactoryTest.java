/*
 * Tests the Swing color map factory: continuous, auto-continuous, auto-segmented, qualitative and
 * categorical maps, and the properties that reshape a map. Expected colors come from rgb, which
 * gives a 24-bit value a full alpha byte. Each test creates its own maps, so a property change in
 * one test cannot leak into another.
 */
package com.daltevex.colormap;

import static org.junit.Assert.assertEquals;

import com.daltevex.colormap.swing.SwingColorMapFactory;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.igraphics.CPColor;

import java.awt.Color;
import java.util.Arrays;
import java.util.TreeSet;

import org.junit.Test;

public class ColorMapFactoryTest {
    private final SwingFactory colors = SwingFactory.getInstance();
    private final ColorMapFactory<Color> factory = SwingColorMapFactory.getInstance();

    /**
     * ORing in 0xff000000 sets the alpha byte to 255, so the expected color is opaque.
     */
    private CPColor<Color> rgb(int rgb) {
        return colors.createColor(0xff000000 | rgb);
    }

    @Test
    public void continuousMapSpreadsItsIntervalOverThePalette() {
        // Over the interval 10 to 20, the values 10, 15 and 20 take the colors at the start,
        // middle and end. Null and a non-numeric value both get light gray.
        MutableColorMap<Color> map = factory.createContinuousSequentialColorMap(10, 20);
        assertEquals(rgb(0xf7fbff), map.getColor(10));
        assertEquals(rgb(0x6baed6), map.getColor(15));
        assertEquals(rgb(0x08306b), map.getColor(20));
        assertEquals(colors.getLightGray(), map.getColor(null));
        assertEquals(colors.getLightGray(), map.getColor("text"));
    }

    @Test
    public void underAndOverflowUseTheirColorsOnlyWhileSet() {
        MutableColorMap<Color> map = factory.createContinuousSequentialColorMap(10, 20);
        // Below the interval, with no under color set, 5 takes the same color as the start value
        // 10.
        assertEquals(rgb(0xf7fbff), map.getColor(5));
        // Setting the under color also turns its set flag on, as the next line checks.
        map.underColorProperty().setValue(colors.getRed());
        assertEquals(true, map.underColorSetProperty().getValue());
        assertEquals(colors.getRed(), map.getColor(5));
        // Clearing the flag on its own brings back the start color for 5.
        map.underColorSetProperty().setValue(false);
        assertEquals(rgb(0xf7fbff), map.getColor(5));
        // Set without a color of its own, the overflow color is the palette's end.
        map.overColorSetProperty().setValue(true);
        assertEquals(rgb(0x08306b), map.getColor(25));
    }

    @Test
    public void autoContinuousMapIsDivergingAndSymmetricAcrossZero() {
        // For -2 to 10 the start becomes -10, the mirror of the larger bound 10, so 0 sits in the
        // middle.
        MutableColorMap<Color> map = factory.createAutoContinuousColorMap(-2, 10);
        assertEquals(-10, map.getInterval().getStart(), 0);
        // 0, the middle of -10 to 10, gets the center color, and -10 gets the low end.
        assertEquals(rgb(0xffffbf), map.getColor(0));
        assertEquals(rgb(0xd7191c), map.getColor(-10));
        // With the all-positive range 2 to 10, its low bound 2 gets the color the sequential maps
        // give their start.
        assertEquals(rgb(0xf7fbff), factory.createAutoContinuousColorMap(2, 10).getColor(2));
    }

    @Test
    public void segmentedMapPutsWhiteAtZero() {
        // Segmented over -2 to 10, the map puts white at 0 and (0, 128, 0) at 10.
        MutableColorMap<Color> map = factory.createAutoSegmentedColorMap(-2, 10);
        assertEquals(colors.getWhite(), map.getColor(0));
        assertEquals(colors.createRGBColor(0, 128, 0), map.getColor(10));
        // The red stop lies beyond -2, so -2 is still on the way from red to white.
        assertEquals(colors.createRGBColor(255, 204, 204), map.getColor(-2));
        // With 2 to 10, white moves to 6, halfway between the bounds.
        assertEquals(colors.getWhite(), factory.createAutoSegmentedColorMap(2, 10).getColor(6));
    }

    @Test
    public void qualitativeMapCyclesThroughThePaletteAndKeepsGivenColors() {
        // The thirteen values 0 to 12. Since 0 and 12 share a color, the palette repeats within
        // them, and 13, which is not among the values, gets light gray.
        TreeSet<Integer> values = new TreeSet<Integer>();
        for (int i = 0; i < 13; i++) {
            values.add(i);
        }
        MutableColorMap<Color> map = factory.createQualitativeColorMap(values);
        assertEquals(rgb(0xa6cee3), map.getColor(0));
        assertEquals(rgb(0xa6cee3), map.getColor(12));
        assertEquals(colors.getLightGray(), map.getColor(13));
        // An explicit setColor replaces the palette color for 12.
        map.setColor(12, colors.getRed());
        assertEquals(colors.getRed(), map.getColor(12));
    }

    @Test
    public void categoricalMapSpreadsItsValuesOverThePalette() {
        // The TreeSet orders c, a, b as a, b, c, and the map keeps that order. The three values
        // take the start, middle and end colors.
        MutableColorMap<Color> map = factory.createCategoricalSequentialColorMap(new TreeSet<String>(Arrays.asList("c", "a", "b")));
        assertEquals(Arrays.asList("a", "b", "c"), Arrays.asList(map.getAssignedValues().toArray()));
        assertEquals(rgb(0xf7fbff), map.getColor("a"));
        assertEquals(rgb(0x6baed6), map.getColor("b"));
        assertEquals(rgb(0x08306b), map.getColor("c"));
    }

    @Test
    public void invertedStepsAndBrightnessReshapeThePaletteColors() {
        // When inverted, 0 takes the color the plain map gives the end of the range.
        MutableColorMap<Color> map = factory.createContinuousSequentialColorMap(0, 10);
        map.invertedProperty().setValue(true);
        assertEquals(rgb(0x08306b), map.getColor(0));
        map.invertedProperty().setValue(false);
        // With two steps, 4 and 6 fall in different halves of 0 to 10 and take the start and end
        // colors.
        map.colorCountProperty().setValue(2);
        map.colorCountSetProperty().setValue(true);
        assertEquals(rgb(0xf7fbff), map.getColor(4));
        assertEquals(rgb(0x08306b), map.getColor(6));
        // Brightness -100 darkens the color at 6 all the way to black.
        map.brightnessProperty().setValue(-100);
        assertEquals(colors.getBlack(), map.getColor(6));
    }

    @Test
    public void everyChangeIsToldToTheListeners() {
        MutableColorMap<Color> map = factory.createContinuousSequentialColorMap(0, 10);
        final StringBuilder names = new StringBuilder();
        // The listener appends each event's property name, so the final string checks both which
        // properties fire and in what order.
        map.addColorMapListener(new ColorMapListener() {
            public void colorMapChanged(ColorMapEvent event) {
                names.append(event.getPropertyName()).append(' ');
            }
        });
        map.nullColorProperty().setValue(colors.getRed());
        map.getInterval().setValue(0, 5);
        map.paletteProperty().setValue(factory.getPaletteFactory().createDefaultDivergingPalette());
        assertEquals("nullColor interval palette ", names.toString());
    }
}
