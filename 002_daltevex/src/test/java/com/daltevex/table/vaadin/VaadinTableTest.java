/*
 * Shows a two-row data frame in a Vaadin table, reads back the grid's column captions and every
 * cell through the column value providers, then checks that a later change in the frame appears on
 * the next read.
 */
package com.daltevex.table.vaadin;

import com.daltevex.molap.dataframe.RowsDataFrame;
import com.vaadin.data.provider.Query;
import com.vaadin.ui.Grid;
import org.junit.Test;

import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class VaadinTableTest {

    @Test
    public void showsTheRowsAndColumnsOfTheDataFrame() {
        final RowsDataFrame dataFrame = new RowsDataFrame(new String[]{"Name", "Amount"}, new Class[]{String.class, Double.class},
                new Object[]{"a", 1.5}, new Object[]{"b", 1234.0});
        final VaadinTable<Integer, String, Object> table = new VaadinTable<>();
        table.setModel(dataFrame, null);

        // The grid's items are row positions as integers, not row objects.
        final Grid<Integer> grid = (Grid<Integer>) table.getNativeComponent();
        assertEquals("Name Amount", grid.getColumns().stream().map(Grid.Column::getCaption).collect(Collectors.joining(" ")));
        assertEquals("a 1.5 b 1234.0", grid.getDataProvider().fetch(new Query<>())
                .flatMap(row -> grid.getColumns().stream().map(column -> String.valueOf(column.getValueProvider().apply(row))))
                .collect(Collectors.joining(" ")));

        // A change in the data frame shows on the next fetch.
        dataFrame.setValueAt(0, "Name", "z");
        // Row 0 is read through the provider again, so the value comes from the frame at call
        // time, not from a copy.
        assertEquals("z", grid.getColumns().get(0).getValueProvider().apply(0));
    }
}
