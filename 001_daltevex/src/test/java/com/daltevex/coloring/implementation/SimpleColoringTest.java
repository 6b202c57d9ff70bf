/*
 * Tests SimpleColoring with Swing colors and String elements. A listener records every
 * ColoringEvent in order, and each test checks both the coloring's state and which elements each
 * event reports as affected. JUnit builds a new instance for each test, so events starts empty
 * every time.
 */
package com.daltevex.coloring.implementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daltevex.coloring.ColoringListener;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.igraphics.CPColor;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SimpleColoringTest {
    private final CPColor<Color> red = SwingFactory.getInstance().getRed();
    private final SimpleColoring<Color, String> coloring = new SimpleColoring<Color, String>();
    private final List<ColoringEvent<String>> events = new ArrayList<ColoringEvent<String>>();

    {
        // Registered before any test body runs, so events.get(0) is always the first change a test
        // makes.
        coloring.addColoringListener(new ColoringListener<String>() {
            public void coloringChanged(ColoringEvent<String> event) {
                events.add(event);
            }
        });
    }

    @Test
    public void eachChangeNamesTheElementsItAffects() {
        coloring.setColorElements(Arrays.asList("a", "b"), red);
        assertEquals(2, coloring.getColoredCount());
        assertEquals(red, coloring.getColor("b"));
        assertTrue(events.get(0).isAffected("a"));
        assertFalse(events.get(0).isAffected("c"));

        // A null color uncolors the element, and the event names only a, not b, which stays
        // colored.
        coloring.setColor("a", null);
        assertFalse(coloring.isColored("a"));
        assertTrue(events.get(1).isAffected("a"));
        assertFalse(events.get(1).isAffected("b"));

        // Clearing reports b, the element still colored, as affected.
        coloring.clearColoring();
        assertEquals(0, coloring.getColoredCount());
        assertTrue(events.get(2).isAffected("b"));
    }

    @Test
    public void uncoloringAnUncoloredElementSendsNoEvent() {
        // Both calls target elements that have no color, so neither counts as a change and no
        // event is sent.
        coloring.setColor("a", null);
        coloring.setColorElements(Arrays.asList("a", "b"), null);
        assertEquals(0, events.size());
    }
}
