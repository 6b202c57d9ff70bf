/*
 * Tests SimpleColorMapping over a three-row data frame with a numeric column n and a text column
 * s, where a listener counts change notifications. The tests check that rows are colored only once
 * a column is selected and while the mapping is active, which color map each column starts with,
 * and that only edits to a column's current map are reported.
 */
package com.daltevex.colormapping.implementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.daltevex.colormap.MutableColorMap;
import com.daltevex.colormap.swing.SwingColorMapFactory;
import com.daltevex.colormapping.ColorMappingListener;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.molap.dataframe.RowsDataFrame;

import java.awt.Color;

import org.junit.Test;

public class SimpleColorMappingTest {
    /**
     * Row 1 holds 10.0 and y, the values the color checks below look up.
     */
    private final Object[][] rows = {{0.0, "x"}, {10.0, "y"}, {20.0, "z"}};
    private final SimpleColorMapping<Color, Integer, String> mapping = new SimpleColorMapping<Color, Integer, String>(SwingColorMapFactory.getInstance(), new RowsDataFrame(new String[]{"n", "s"}, new Class[]{Double.class, String.class}, rows));
    /**
     * One-element counter that the anonymous listener increments on each colorMappingChanged call.
     */
    private final int[] changes = {0};

    {
        mapping.addColormappingListener(new ColorMappingListener<Integer, String>() {
            public void colorMappingChanged() {
                changes[0]++;
            }
        });
    }

    @Test
    public void rowsTakeTheColorOfTheirValueInTheSelectedColumn() {
        // Until a column is selected, the mapping is inactive, gives row 1 no color and iterates
        // nothing.
        assertFalse(mapping.isActive());
        assertNull(mapping.getColor(1));
        assertFalse(mapping.iterator().hasNext());

        mapping.getColorSelection().setSelected("n");
        assertTrue(changes[0] > 0);
        assertTrue(mapping.isActive());
        // Numeric columns start with the predefined map over their range, others with a
        // categorical one.
        MutableColorMap<Color> numeric = mapping.getCurrentColorMap("n");
        // The numeric map's interval spans the column's data, 0 to 20, so its start is 0 and its
        // extent 20.
        assertSame(mapping.getPredefinedColorMap("n"), numeric);
        assertEquals(numeric.getColor(10.0), mapping.getColor(1));
        assertEquals(0, numeric.getInterval().getStart(), 0);
        assertEquals(20, numeric.getInterval().getExtent(), 0);

        // Switching to s makes its categorical map current, so row 1 takes the color of y.
        mapping.getColorSelection().setSelected("s");
        assertSame(mapping.getCategoricalColorMap("s"), mapping.getCurrentColorMap("s"));
        assertEquals(mapping.getCategoricalColorMap("s").getColor("y"), mapping.getColor(1));
    }

    @Test
    public void deactivatedMappingColorsNoRows() {
        mapping.getColorSelection().setSelected("n");
        // Deactivating empties the iteration but keeps the selected column, as reactivating shows.
        mapping.setActive(false);
        assertFalse(mapping.isActive());
        assertFalse(mapping.iterator().hasNext());
        mapping.setActive(true);
        assertTrue(mapping.iterator().hasNext());
    }

    @Test
    public void onlyEditsOfTheCurrentColorMapAreTold() {
        MutableColorMap<Color> predefined = mapping.getCurrentColorMap("n");
        MutableColorMap<Color> custom = mapping.getCustomColorMap("n");
        // Reset so that only the edits below are counted.
        changes[0] = 0;
        predefined.nullColorProperty().setValue(SwingFactory.getInstance().getRed());
        assertEquals(1, changes[0]);

        // Making custom current fires one change. After that, edits to the old predefined map go
        // unreported and edits to custom are counted.
        mapping.setCurrentColorMap("n", custom);
        assertEquals(2, changes[0]);
        predefined.nullColorProperty().setValue(SwingFactory.getInstance().getBlack());
        assertEquals(2, changes[0]);
        custom.nullColorProperty().setValue(SwingFactory.getInstance().getRed());
        assertEquals(3, changes[0]);
    }
}
