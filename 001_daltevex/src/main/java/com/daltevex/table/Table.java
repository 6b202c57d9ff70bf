package com.daltevex.table;

import com.daltevex.crossplatform.CPComponent;
import com.daltevex.format.CPFormat;
import com.daltevex.igraphics.colortheme.ColorTheme;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.properties.MutableProperty;
import com.daltevex.visual.Visual;

/**
 * A table showing a data frame: one line per row key, one column per column key.
 */
public interface Table<Component, Color, Format, R, C, V> extends CPComponent<Component> {

    /**
     * Shows the data frame; the visual gives the colors of its rows.
     */
    void setModel(DataFrame<R, C, V> dataFrame, Visual<Color, R, C> visual);

    void setSortKey(C column);

    void setFormat(C column, CPFormat format);

    void setLabel(C column, String label);

    void setFrozenColumnCount(int columnCount);

    void setColumnResizePolicy(ColumnResizePolicy policy);

    void setPrefHeight(double height);

    void setCellRenderer(C column, CellRenderer<Component, R, C, V> renderer);

    void setCellEditor(C column, CellEditor<Component, R, C, V> editor);

    void setEditable(boolean editable);

    void setColumnVisible(C column, boolean visible);

    MutableProperty<InteractionMode> getInteractionMode();

    void setColorTheme(MutableProperty<ColorTheme<Color>> colorTheme);

    MutableProperty<ColorTheme<Color>> getColorTheme();

    enum ColumnResizePolicy {
        /**
         * The columns are resized to fit the table width.
         */
        Constrained
    }

    /**
     * Makes the component that shows one cell.
     */
    interface CellRenderer<Component, R, C, V> {
        CPComponent<Component> render(Component table, R row, C column, V value);
    }

    /**
     * Tells which cells of a column may be edited and the format used to edit them.
     */
    interface CellEditor<Component, R, C, V> {
        boolean isEditable(R row, C column, V value);

        CPFormat getFormat();
    }
}
