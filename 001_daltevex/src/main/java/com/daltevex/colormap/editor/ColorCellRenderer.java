/*
 * Renders cells of a data frame's color column: a non-null cell becomes a color picker bound to
 * that cell, and a null cell becomes an empty label.
 */
package com.daltevex.colormap.editor;

import com.daltevex.crossplatform.CPColorPicker;
import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.molap.dataframe.MutableDataFrame;
import com.daltevex.properties.implementation.AbstractMutableProperty;
import com.daltevex.table.Table;

/**
 * Color cell renderer for a color column.
 */
class ColorCellRenderer<Component, Color> implements Table.CellRenderer<Component, Integer, String, Object> {
    private final CPFactory<Component, ?, ?, Color> factory;
    private final MutableDataFrame<Integer, String, Object> dataFrame;

    public ColorCellRenderer(final CPFactory<Component, ?, ?, Color> factory, final MutableDataFrame<Integer, String, Object> dataFrame) {
        this.factory = factory;
        this.dataFrame = dataFrame;
    }

    public CPComponent<Component> render(final Component table, final Integer row, final String column, Object value) {
        if (value != null) {
            CPColorPicker<Component, Color> colorPicker = factory.createColorPicker();
            // The property keeps no value of its own. Each get reads the cell at (row, column),
            // and each set writes the picked color back, so the picker and the data frame share
            // that cell. getValue casts the stored Object to CPColor, so the column is expected to
            // hold CPColor values.
            colorPicker.setProperty(new AbstractMutableProperty<CPColor<Color>>() {
                public void setValue(final CPColor<Color> color) {
                    dataFrame.setValueAt(row, column, color);
                }

                public CPColor<Color> getValue() {
                    return (CPColor<Color>) dataFrame.getValueAt(row, column);
                }
            });

            return colorPicker;
        } else {
            return factory.createLabel("");
        }
    }
}
