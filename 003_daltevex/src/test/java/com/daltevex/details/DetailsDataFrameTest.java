/*
 * Checks that a details data frame over a tree map model starts empty and then follows the model's
 * selection. The model groups the five Countries rows by Continent. Selecting Europe together with
 * one of its own children must fire a single data frame event and give rows 0 and 1 once each,
 * France and Germany.
 */
package com.daltevex.details;

import com.daltevex.colormap.swing.SwingColorMapFactory;
import com.daltevex.molap.dataframe.DataFrameEvent;
import com.daltevex.molap.dataframe.DataFrameListener;
import com.daltevex.treemap.Countries;
import com.daltevex.treemap.SimpleTreeMapModel;

import org.junit.Test;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class DetailsDataFrameTest {

    @Test
    public void rowsFollowTheSelection() {
        SimpleTreeMapModel<Integer, String, Color, Font> model = new SimpleTreeMapModel<>(SwingColorMapFactory.getInstance(), new Countries());
        model.getSettings().setGroupingColumns(Arrays.asList("Continent"));
        DetailsDataFrame<SimpleTreeMapModel.Node<Integer>, Integer, String, Color, Font> details = new DetailsDataFrame<>(model);
        // A one-element array lets the anonymous listener raise a count that the test reads
        // afterwards.
        final int[] told = new int[1];
        details.addDataFrameListener(new DataFrameListener() {
            @Override
            public void dataFrameChanged(DataFrameEvent event) {
                told[0]++;
            }
        });
        assertEquals(0, details.getRowCount());

        Iterator<SimpleTreeMapModel.Node<Integer>> continents = model.getChildren(model.getRoot()).iterator();
        SimpleTreeMapModel.Node<Integer> europe = continents.next();
        // Europe already covers rows 0 and 1, so its selected child adds no row twice.
        model.getSelection().setSelectedElements(Arrays.asList(europe, model.getChildren(europe).iterator().next()));

        assertEquals(1, told[0]);
        assertEquals(Arrays.asList(0, 1), rows(details));
        // The row key at position 1 must be Germany's row.
        assertEquals("Germany", details.getValueAt(details.getRowKey(1), "Country"));
    }

    /**
     * Copies the iterable of row keys into a list so that assertEquals can compare them.
     */
    private static List<Integer> rows(DetailsDataFrame<?, Integer, ?, ?, ?> details) {
        List<Integer> rows = new ArrayList<>();
        details.rows().forEach(rows::add);
        return rows;
    }
}
