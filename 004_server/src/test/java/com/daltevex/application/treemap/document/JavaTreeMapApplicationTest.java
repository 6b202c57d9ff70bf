/*
 * Checks that saveToJSON lays out the World sample, with its own saved settings, as a unit square
 * whose continent rectangles split the area in proportion to their sizes.
 */
package com.daltevex.application.treemap.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.daltevex.application.treemap.document.persistence.TreeMapPersistenceTest;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.format.swing.SwingFormatFactory;
import com.daltevex.palette.swing.SwingPaletteFactory;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONObject;
import org.junit.Test;

public class JavaTreeMapApplicationTest {

    @Test
    public void givesEachNodeItsRectangleInAUnitSquareAndItsValues() throws Exception {
        TreeMapDocument document = TreeMapPersistenceTest.open(getClass().getResource("/samples/World.mtm"), null);
        JSONObject json = new JSONObject(JavaTreeMapApplication.saveToJSON(document, SwingFactory.getInstance(), SwingFactory.getInstance(),
                SwingPaletteFactory.getInstance(), SwingFormatFactory.getInstance()));
        assertEquals("Population (millions)", json.getString("size"));
        JSONObject root = json.getJSONObject("root");
        assertEquals(0, root.getDouble("x"), 0);
        assertEquals(1, root.getDouble("height"), 1e-9);
        JSONArray continents = root.getJSONArray("children");
        assertEquals(5, continents.length());
        double area = 0;
        for (int i = 0; i < continents.length(); i++) {
            JSONObject continent = continents.getJSONObject(i);
            area += continent.getDouble("width") * continent.getDouble("height");
            // Each continent's share of the square equals its share of the root's size; e.g. a
            // continent with a quarter of the population covers an area of 0.25.
            assertEquals(continent.getDouble("size") / root.getDouble("size"), continent.getDouble("width") * continent.getDouble("height"), 1e-6);
            assertTrue(continent.getString("color").matches("#[0-9a-f]{6}"));
            JSONObject country = continent.getJSONArray("children").getJSONObject(0);
            // The first country starts no further left than its continent and strictly below the
            // continent's top edge, and it is a leaf.
            assertTrue(country.getDouble("x") >= continent.getDouble("x") && country.getDouble("y") > continent.getDouble("y"));
            assertFalse(country.has("children"));
            // A leaf's label is its row's Country value, the label column of the saved settings.
            assertEquals(country.getString("label"), country.getJSONObject("values").getString("Country"));
        }
        // The five areas add up to the whole unit square, within 1e-6.
        assertEquals(1, area, 1e-6);
    }
}
