/*
 * Checks the layers SimpleVisual builds over the objects "a" to "d". Its selection, probing,
 * filter and coloring feed derived views: selected, probed, active, filtered, visible, colored and
 * color-mapped. Each test gets a new visual.
 */
package com.daltevex.visual;

import com.daltevex.colormapping.implementation.SimpleColorMapping;
import com.daltevex.crossplatform.swing.SwingFactory;
import org.junit.Test;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SimpleVisualTest {

    /**
     * The four objects sit at indexes 0 to 3 in the order the layers are expected to list them.
     */
    private final List<String> objects = Arrays.asList("a", "b", "c", "d");

    private final SimpleVisual<Color, String, String> visual = new SimpleVisual<Color, String, String>(new VisualObjects<String>() {
        public String getObject(int i) {
            return objects.get(i);
        }

        public int getObjectCount() {
            return objects.size();
        }
    }, new SimpleColorMapping<Color, String, String>(null, null));

    /**
     * Copies a layer's iteration order so it can be compared with a list.
     */
    private static List<String> list(Iterable<String> layer) {
        List<String> list = new ArrayList<String>();
        for (String o : layer) {
            list.add(o);
        }
        return list;
    }

    @Test
    public void selectedLayerLeavesOutTheProbedObject() {
        visual.getSelection().setSelectedElements(Arrays.asList("a", "b", "c"));
        // "b" is still selected but is now probed, so it leaves the selected layer and forms the
        // probed one.
        visual.getProbing().setSelected("b");

        assertEquals(Arrays.asList("a", "c"), list(visual.getSelected()));
        // The ranged view over indexes 0..3 also leaves out the probed object.
        assertEquals(Arrays.asList("a", "c"), list(visual.getSelected().iterable(0, 3)));
        assertEquals(Arrays.asList("b"), list(visual.getProbed()));
        // Two objects are left selected, so the multiple-selected layer is active and the
        // single-selected one is not.
        assertTrue(visual.getMultipleSelected().isActive());
        assertFalse(visual.getSingleSelected().isActive());
    }

    @Test
    public void filteringDropsObjectsFromSelectionAndProbing() {
        final int[] changes = {0};
        visual.getActive().addVisualListener(new VisualListener() {
            public void visualChanged() {
                changes[0]++;
            }
        });
        visual.getSelection().setSelectedElements(Arrays.asList("a", "b"));
        visual.getProbing().setSelected("a");

        // Filtering "a" fires one change on the active layer, drops "a" from the selection, and
        // ends the probing of it.
        visual.getFilter().setFiltered(Arrays.asList("a"), true);

        assertEquals(1, changes[0]);
        assertEquals(Arrays.asList("b"), list(visual.getSelection()));
        assertFalse(visual.getProbing().isActive());
        assertEquals(Arrays.asList("b", "c", "d"), list(visual.getActive()));
        assertEquals(Arrays.asList("a"), list(visual.getFiltered()));
        assertEquals(Arrays.asList("b", "c", "d"), list(visual.getVisible()));
    }

    @Test
    public void coloredLayerHoldsColoredObjectsThatPassTheFilter() {
        // No object is colored yet, so the colored layer is empty and inactive.
        assertFalse(visual.getColored().isActive());
        assertEquals(0, visual.getColored().getObjectCount());

        visual.getColoring().setColorElements(Arrays.asList("b", "c"), SwingFactory.getInstance().getRed());
        // "c" is colored but filtered, so the colored layer holds only "b".
        visual.getFilter().setFiltered(Arrays.asList("c"), true);

        assertTrue(visual.getColored().isActive());
        assertEquals(Arrays.asList("b"), list(visual.getColored()));
        assertFalse(visual.getColorMapped().isActive());
    }
}
