package com.daltevex.table.vaadin;

import com.daltevex.crossplatform.vaadin.AbstractVaadinComponent;
import com.daltevex.crossplatform.vaadin.VaadinFactory;
import com.daltevex.format.CPFormat;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.table.AbstractTable;
import com.daltevex.table.Table;
import com.daltevex.visual.Visual;
import com.vaadin.data.ValueProvider;
import com.vaadin.ui.Component;
import com.vaadin.ui.Grid;

import java.awt.Color;
import java.text.Format;

/**
 * Shows a DataFrame in a Vaadin Grid whose items are row keys. Only the model and the style
 * classes reach the grid.
 */
public class VaadinTable<Row, Column, Value> extends AbstractTable<Component, Color, Format, Row, Column, Value> {

    private Grid<Row> grid;

    public VaadinTable() {
        super(VaadinFactory.getInstance());
        this.grid = new Grid<>();
    }

    @Override
    public void setModel(final DataFrame<Row, Column, Value> dataFrame, Visual<Color, Row, Column> visual) {
        // Each call creates a new provider, and each provider registers its own listener on the
        // data frame.
        grid.setDataProvider(new DataFrameDataProvider<>(dataFrame));
        // Old columns are cleared so that a second call replaces them instead of adding
        // duplicates.
        grid.removeAllColumns();
        for (final Column column : dataFrame.columns()) {
            // The cell is read from the data frame when it is rendered, so it shows current values
            // after a refresh.
            Grid.Column<Row, Object> c = grid.addColumn(new ValueProvider<Row, Object>() {
                @Override
                public Object apply(Row row) {
                    return dataFrame.getValueAt(row, column);
                }
            });
            // The caption comes from the data frame's column name.
            c.setCaption(dataFrame.getColumnName(column));
        }
    }

    @Override
    public void setSortKey(Column column) {

    }

    @Override
    public void setFormat(Column column, CPFormat format) {

    }

    @Override
    public void setLabel(Column column, String label) {

    }

    @Override
    public void setFrozenColumnCount(int columnCount) {

    }

    @Override
    public void setColumnResizePolicy(Table.ColumnResizePolicy policy) {

    }

    @Override
    public void setPrefHeight(double height) {

    }

    @Override
    public void setCellRenderer(Column column, Table.CellRenderer<Component, Row, Column, Value> renderer) {

    }

    @Override
    public void setCellEditor(Column column, Table.CellEditor<Component, Row, Column, Value> editor) {

    }

    @Override
    public void setEditable(boolean editable) {

    }

    @Override
    public void setColumnVisible(Column column, boolean visible) {

    }

    @Override
    public void setStyleClass(String... styleClasses) {
        // Uses the same static helper as the other Vaadin components.
        AbstractVaadinComponent.setStyleClass(this, styleClasses);
    }

    @Override
    public Component getNativeComponent() {
        return grid;
    }
}
