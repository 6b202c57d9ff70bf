/*
 * Drives VaadinColorMapPanel through its Vaadin widgets against a SimpleColorMapping over a
 * four-row frame. The frame has a text column, Name, and a numeric column, Amount, with 1, 5, 10
 * and a missing value. show selects a column, hands the mapping to the panel and returns the
 * panel's component tree. The helpers nextTo, find and command walk that tree to reach a field by
 * its label, the first component of a type, or a split-button command. The tests cover the
 * predefined, custom and categorical editors, the range commands and empty data.
 */
package com.daltevex.colormap.vaadin;

import com.daltevex.colormap.editor.ColorMapPanel;
import com.daltevex.colormapping.implementation.SimpleColorMapping;
import com.daltevex.crossplatform.vaadin.VaadinFactory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.palette.MutablePalette;
import com.daltevex.molap.dataframe.RowsDataFrame;
import com.vaadin.data.Binder;
import com.vaadin.data.provider.Query;
import com.vaadin.shared.ui.colorpicker.Color;
import com.vaadin.ui.Button;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.ColorPicker;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.Grid;
import com.vaadin.ui.GridLayout;
import com.vaadin.ui.HasComponents;
import com.vaadin.ui.Label;
import com.vaadin.ui.MenuBar;
import com.vaadin.ui.RadioButtonGroup;
import com.vaadin.ui.Slider;
import com.vaadin.ui.TextField;
import org.junit.Test;

import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class VaadinColorMapPanelTest {
    /**
     * Rows 0 to 3 hold Amount 1, 5, 10 and null. Row 3 is used to test the color for missing
     * values.
     */
    private final RowsDataFrame dataFrame = new RowsDataFrame(new String[]{"Name", "Amount"}, new Class[]{String.class, Double.class},
            new Object[]{"a", 1.0}, new Object[]{"b", 5.0}, new Object[]{"a", 10.0}, new Object[]{"c", null});
    private final SimpleColorMapping<java.awt.Color, Integer, String> mapping = new SimpleColorMapping<>(VaadinColorMapFactory.getInstance(), dataFrame);
    private final VaadinColorMapPanel<String> panel = new VaadinColorMapPanel<>();

    private Component show(String column) {
        return show(mapping, column);
    }

    private Component show(SimpleColorMapping<java.awt.Color, Integer, String> mapping, String column) {
        // The column is selected before setModel, so the panel shows the editor for that column.
        mapping.getColorSelection().setSelected(column);
        panel.setModel(mapping);
        return panel.getNativeComponent();
    }

    @Test
    public void predefinedEditorSetsPaletteAndRange() {
        final Component editor = show("Amount");
        final MutablePalette<java.awt.Color> reds = VaadinColorMapFactory.getInstance().getPaletteFactory().getEntries().get(2).getPalette();
        this.<ComboBox<MutablePalette<java.awt.Color>>>nextTo(editor, "Palette:").setValue(reds);
        // Row 2 holds 10, the data maximum of the range 1..10, so it gets the palette's end color.
        assertEquals(reds.getColor(1), mapping.getColor(2));

        final TextField maximum = nextTo(editor, "Maximum:");
        maximum.setValue("19");
        // With the range 1..19, row 2's value 10 sits at (10-1)/(19-1) = 0.5 of it.
        assertEquals(reds.getColor(0.5), mapping.getColor(2));

        // The split button's default command puts the data range back.
        find(editor, Button.class).click();
        // The data maximum is written back into the field as text.
        assertEquals("10.0", maximum.getValue());
        assertEquals(reds.getColor(1), mapping.getColor(2));

        // The overflow picker shows the palette's end color without storing it as its own.
        final MutablePalette<java.awt.Color> blues = VaadinColorMapFactory.getInstance().getPaletteFactory().getEntries().get(0).getPalette();
        this.<ComboBox<MutablePalette<java.awt.Color>>>nextTo(editor, "Palette:").setValue(blues);
        maximum.setValue("5");
        // With maximum 5, row 2's 10 lies above the range and gets the new palette's end color,
        // not the old palette's.
        assertEquals(blues.getColor(1), mapping.getColor(2));
    }

    @Test
    public void rangeCommandsWidenNegativeBounds() {
        // The column holds only negative values, -37 and -5.
        final RowsDataFrame negative = new RowsDataFrame(new String[]{"Change"}, new Class[]{Double.class}, new Object[]{-37.0}, new Object[]{-5.0});
        final Component editor = show(new SimpleColorMapping<>(VaadinColorMapFactory.getInstance(), negative), "Change");
        final TextField minimum = nextTo(editor, "Minimum:");
        final TextField maximum = nextTo(editor, "Maximum:");
        command(editor, "Set to Rounded Range");
        // Each bound moves outward to a power of ten in size: -37 becomes -100 and -5 becomes -1.
        assertEquals("-100.0 -1.0", minimum.getValue() + " " + maximum.getValue());
        command(editor, "Set to Symmetrical Range around 0");
        // The larger size, 37, is used on both sides of 0.
        assertEquals("-37.0 37.0", minimum.getValue() + " " + maximum.getValue());
    }

    @Test
    public void rangeCommandsWithoutDataKeepTheRange() {
        // The frame has no rows, so there is no data to take a range from.
        final RowsDataFrame empty = new RowsDataFrame(new String[]{"Amount"}, new Class[]{Double.class});
        final Component editor = show(new SimpleColorMapping<>(VaadinColorMapFactory.getInstance(), empty), "Amount");
        find(editor, RadioButtonGroup.class).setValue(ColorMapPanel.Type.Predefined);
        find(editor, Button.class).click();
        command(editor, "Set to Rounded Range");
        command(editor, "Set to Symmetrical Range around 0");
        // With no values, the reset and both commands leave the maximum at 0.0.
        assertEquals("0.0", this.<TextField>nextTo(editor, "Maximum:").getValue());
    }

    @Test
    public void panelSetToNoModelNoLongerFollowsItsColorMap() {
        show("Amount");
        panel.setModel(null);
        // After setModel(null), changing the old color map must not reach the panel. The test
        // passes if nothing throws.
        mapping.getCurrentColorMap("Amount").invertedProperty().setValue(true);
    }

    @Test
    public void predefinedEditorSetsInversionBrightnessAndMissingColor() {
        final Component editor = show("Amount");
        // This is the color of row 2, the data maximum.
        final CPColor<java.awt.Color> maximumColor = mapping.getColor(2);
        this.<CheckBox>nextTo(editor, "Inverted").setValue(true);
        // Once inverted, the minimum in row 0 takes the color the maximum had.
        assertEquals(maximumColor, mapping.getColor(0));

        this.<Slider>nextTo(editor, "Brightness:").setValue(100.0);
        assertNotEquals(maximumColor, mapping.getColor(0));

        this.<ColorPicker>nextTo(editor, "Missing Values Color:").setValue(new Color(255, 0, 0));
        // Row 3 has no Amount, so it takes the color for missing values.
        assertEquals(VaadinFactory.getInstance().createRGBColor(255, 0, 0), mapping.getColor(3));
    }

    @Test
    public void customEditorEditsThresholdsAndColors() {
        final Component component = show("Amount");
        find(component, RadioButtonGroup.class).setValue(ColorMapPanel.Type.Custom);
        // The grid's items are Integer row numbers that the column value providers look up.
        final Grid<Integer> grid = find(component, Grid.class);
        // One row per palette entry (red at 1, white at 5.5, green at 10) and a blank row.
        assertEquals(4, grid.getDataProvider().size(new Query<>()));
        final Grid.Column<Integer, ?> threshold = grid.getColumns().get(0);
        // Row 1 is the middle entry at 5.5, halfway between 1 and 10.
        assertEquals(5.5, threshold.getValueProvider().apply(1));
        assertTrue(grid.getEditor().isEnabled());

        final CPColor<java.awt.Color> before = mapping.getColor(1);
        final Binder<Integer> binder = grid.getEditor().getBinder();
        // readBean and writeBeanIfValid act like the grid editor committing its row, so the
        // threshold field's text goes through the binder.
        binder.readBean(1);
        ((TextField) threshold.getEditorBinding().getField()).setValue("3");
        assertTrue(binder.writeBeanIfValid(1));
        assertEquals(3.0, threshold.getValueProvider().apply(1));
        // Moving the middle threshold from 5.5 to 3 changes the color of the value 5 in frame row
        // 1.
        assertNotEquals(before, mapping.getColor(1));

        ((ColorPicker) grid.getColumns().get(1).getValueProvider().apply(0)).setValue(new Color(0, 0, 255));
        assertEquals(VaadinFactory.getInstance().createRGBColor(0, 0, 255), mapping.getColor(0));

        // A threshold entered on the blank row takes the color the palette had there.
        final CPColor<java.awt.Color> atFive = mapping.getColor(1);
        // Grid row 3 is the blank row.
        binder.readBean(3);
        ((TextField) threshold.getEditorBinding().getField()).setValue("5");
        assertTrue(binder.writeBeanIfValid(3));
        // The new entry makes four entries plus a new blank row.
        assertEquals(5, grid.getDataProvider().size(new Query<>()));
        assertEquals(atFive, mapping.getColor(1));
    }

    @Test
    public void categoricalEditorListsValuesAndSetsTheirColors() {
        final Grid<Integer> grid = find(show("Name"), Grid.class);
        final Grid.Column<Integer, ?> value = grid.getColumns().get(0);
        // Name holds "a" twice, but each value is listed once, in order.
        assertEquals("a b c", grid.getDataProvider().fetch(new Query<>()).map(row -> String.valueOf(value.getValueProvider().apply(row))).collect(Collectors.joining(" ")));

        ((ColorPicker) grid.getColumns().get(1).getValueProvider().apply(1)).setValue(new Color(1, 2, 3));
        assertEquals(VaadinFactory.getInstance().createRGBColor(1, 2, 3), mapping.getColor(1));
    }

    @Test
    public void emptyDataFrameGivesAnEmptyEditor() {
        final RowsDataFrame empty = new RowsDataFrame(new String[]{"Name", "Amount"}, new Class[]{String.class, Double.class});
        final SimpleColorMapping<java.awt.Color, Integer, String> emptyMapping = new SimpleColorMapping<>(VaadinColorMapFactory.getInstance(), empty);
        for (String column : new String[]{"Name", "Amount"}) {
            emptyMapping.getColorSelection().setSelected(column);
            panel.setModel(emptyMapping);
            // Both the text and the numeric column give a grid with no rows.
            assertEquals(0, find(panel.getNativeComponent(), Grid.class).getDataProvider().size(new Query<>()));
        }
    }

    /**
     * The field in the form row whose label or check box reads text.
     */
    private <T extends Component> T nextTo(Component root, String text) {
        // In a form row, column 0 holds the label, or a check box that carries its own caption.
        if (root instanceof GridLayout) {
            final GridLayout grid = (GridLayout) root;
            for (int row = 0; row < grid.getRows(); row++) {
                final Component left = grid.getComponent(0, row);
                if (left != null && (text.equals(left.getCaption()) || left instanceof Label && text.equals(((Label) left).getValue()))) {
                    // A check box with nothing beside it is itself the field. Otherwise the field
                    // is in column 1.
                    return (T) (left instanceof CheckBox && grid.getComponent(1, row) == null ? left : grid.getComponent(1, row));
                }
            }
        }
        // Searches child containers depth first; the first match found wins.
        if (root instanceof HasComponents) {
            for (Component child : (HasComponents) root) {
                final T found = nextTo(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Runs the split button's menu command with the given text.
     */
    private static void command(Component root, String text) {
        // The first MenuBar found is taken as the split button. Its first top item holds the
        // commands as children.
        final MenuBar menuBar = find(root, MenuBar.class);
        for (MenuBar.MenuItem item : menuBar.getItems().get(0).getChildren()) {
            if (text.equals(item.getText())) {
                // The command is called directly, without a browser round trip.
                item.getCommand().menuSelected(item);
            }
        }
    }

    /**
     * Returns the first component of the type in a depth-first search that starts with root
     * itself, or null if there is none.
     */
    private static <T extends Component> T find(Component root, Class<? super T> type) {
        if (type.isInstance(root)) {
            return (T) root;
        }
        if (root instanceof HasComponents) {
            for (Component child : (HasComponents) root) {
                final T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
