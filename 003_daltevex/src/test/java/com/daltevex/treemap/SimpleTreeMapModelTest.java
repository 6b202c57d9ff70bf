/*
 * Checks that the model groups the Countries rows by the grouping column and sums Population at
 * each group and at the root. It also checks that a changed table value rebuilds the tree and
 * notifies the model's listeners once.
 */
package com.daltevex.treemap;

import com.daltevex.colormap.swing.SwingColorMapFactory;

import org.junit.Test;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SimpleTreeMapModelTest {

    @Test
    public void groupsRowsAndSumsTheSizeColumnUpTheTree() {
        SimpleTreeMapModel<Integer, String, Color, Font> model = new SimpleTreeMapModel<>(SwingColorMapFactory.getInstance(), new Countries());
        model.getSettings().setGroupingColumns(Arrays.asList("Continent"));

        List<SimpleTreeMapModel.Node<Integer>> continents = list(model.getChildren(model.getRoot()));
        assertEquals(Arrays.asList("Europe", "Asia", "Africa"), Arrays.asList(model.getLabel(continents.get(0)), model.getLabel(continents.get(1)), model.getLabel(continents.get(2))));
        assertEquals(2, model.getChildCount(continents.get(0)));
        assertTrue(model.hasNoChildren(list(model.getChildren(continents.get(0))).get(0)));
        // Europe is France 60 plus Germany 80, so 140, and sums come back as doubles.
        assertEquals(140.0, model.getValueAt(continents.get(0), "Population"));
        // The root holds all five rows: 60 + 80 + 120 + 50 + 40 = 350.
        assertEquals(350.0, model.getValueAt(model.getRoot(), "Population"));
        // Text columns are not aggregated: a group has the value its rows share, or none.
        assertEquals("Europe", model.getValueAt(continents.get(0), "Continent"));
        assertNull(model.getValueAt(continents.get(0), "Country"));
    }

    @Test
    public void changedDataRebuildsTheTreeAndIsTold() {
        Countries countries = new Countries();
        SimpleTreeMapModel<Integer, String, Color, Font> model = new SimpleTreeMapModel<>(SwingColorMapFactory.getInstance(), countries);
        // No grouping columns are set here, yet the root still sums every row.
        assertEquals(350.0, model.getValueAt(model.getRoot(), "Population"));
        final int[] told = new int[1];
        model.addListener(new TreeMapListener() {
            @Override
            public void tableModelChanged() {
                told[0]++;
            }

            @Override
            public void treeMapChanged(TreeMapEvent event) {
            }
        });

        // Raising France from 60 to 100 adds 40, giving 390, and must reach the listener as
        // exactly one table change.
        countries.setValueAt(0, "Population", 100);

        assertEquals(1, told[0]);
        assertEquals(390.0, model.getValueAt(model.getRoot(), "Population"));
    }

    /**
     * Copies an iterable into a list so it can be indexed and compared.
     */
    static <T> List<T> list(Iterable<T> iterable) {
        List<T> list = new ArrayList<>();
        iterable.forEach(list::add);
        return list;
    }
}
