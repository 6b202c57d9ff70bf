/*
 * Adapts the cross-platform table to a Vaadin Grid. Its columns are rebuilt from scratch whenever
 * the model, a renderer or an editor changes. The renderer and editor maps outlive each rebuild.
 * editorFields is refilled by every rebuild and is read by the editor's open listener.
 */
package com.daltevex.table.vaadin;

import com.daltevex.crossplatform.vaadin.AbstractVaadinComponent;
import com.daltevex.crossplatform.vaadin.VaadinFactory;
import com.daltevex.format.CPFormat;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.dataframe.MutableDataFrame;
import com.daltevex.table.AbstractTable;
import com.daltevex.table.Table;
import com.daltevex.visual.Visual;
import com.vaadin.data.Converter;
import com.vaadin.data.Result;
import com.vaadin.data.ValueProvider;
import com.vaadin.server.Sizeable;
import com.vaadin.ui.Component;
import com.vaadin.ui.Grid;
import com.vaadin.ui.TextField;

import java.awt.Color;
import java.text.Format;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows a DataFrame in a Vaadin Grid whose items are row keys. Columns with a cell renderer show
 * its components; columns with a cell editor are edited in the grid's editor, which writes the
 * parsed value into the data frame.
 */
public class VaadinTable<Row, Column, Value> extends AbstractTable<Component, Color, Format, Row, Column, Value> {

    private Grid<Row> grid;
    private DataFrame<Row, Column, Value> dataFrame;
    private final Map<Column, Table.CellRenderer<Component, Row, Column, Value>> renderers = new HashMap<>();
    private final Map<Column, Table.CellEditor<Component, Row, Column, Value>> editors = new HashMap<>();
    /**
     * The editor fields of the current columns.
     */
    private final Map<Column, TextField> editorFields = new HashMap<>();

    public VaadinTable() {
        super(VaadinFactory.getInstance());
        this.grid = new Grid<>();
        // A field is read-only in a row whose cell its editor does not allow to edit.
        grid.getEditor().addOpenListener(event -> editorFields.forEach((column, field) ->
                field.setReadOnly(!editors.get(column).isEditable(event.getBean(), column, dataFrame.getValueAt(event.getBean(), column)))));
    }

    @Override
    public void setModel(final DataFrame<Row, Column, Value> dataFrame, Visual<Color, Row, Column> visual) {
        // This is set before the data provider and columns are built, because updateColumns and
        // the value providers read this field.
        this.dataFrame = dataFrame;
        grid.setDataProvider(new DataFrameDataProvider<>(dataFrame));
        updateColumns();
    }

    /**
     * Renderers and editors are kept per column key, so they also apply to a later model with the
     * same columns.
     */
    private void updateColumns() {
        // Dropping every column and field first lets a rebuild run any number of times without
        // duplicate columns. It also keeps the open listener away from fields of columns that no
        // longer exist.
        grid.removeAllColumns();
        editorFields.clear();
        for (final Column column : dataFrame.columns()) {
            final Grid.Column<Row, ?> c;
            final Table.CellRenderer<Component, Row, Column, Value> renderer = renderers.get(column);
            if (renderer != null) {
                // The renderer is called for each displayed row with the row key, the column and
                // the current value, and the grid shows the native component it returns.
                c = grid.addComponentColumn(row -> renderer.render(grid, row, column, dataFrame.getValueAt(row, column)).getNativeComponent());
            } else {
                // Without a renderer, the grid's default text renderer shows the raw cell value.
                c = grid.addColumn(new ValueProvider<Row, Object>() {
                    @Override
                    public Object apply(Row row) {
                        return dataFrame.getValueAt(row, column);
                    }
                });
            }
            c.setCaption(dataFrame.getColumnName(column));
            final Table.CellEditor<Component, Row, Column, Value> editor = editors.get(column);
            if (editor != null) {
                final TextField field = new TextField();
                final CPFormat<Value> format = editor.getFormat();
                // Only columns with an editor get a field, so the open listener finds an editor
                // for every field it visits.
                editorFields.put(column, field);
                // The binder formats the cell into the field, with null shown as empty text, and
                // on save it parses the text and writes it back. The write casts to
                // MutableDataFrame, so a column with an editor needs a mutable frame.
                c.setEditorBinding(grid.getEditor().getBinder().forField(field)
                        .withConverter(Converter.<String, Value>from(text -> parse(format, text),
                                value -> value == null ? "" : format.format(value)))
                        .bind(row -> dataFrame.getValueAt(row, column),
                                (row, value) -> ((MutableDataFrame<Row, Column, Value>) dataFrame).setValueAt(row, column, value)));
            }
        }
    }

    /**
     * Empty text gives null.
     */
    private Result<Value> parse(CPFormat<Value> format, String text) {
        try {
            // Only the emptiness check uses the trimmed text. "   " gives null, while " 12"
            // reaches format.parse with its leading space.
            return Result.ok(text.trim().isEmpty() ? null : format.parse(text));
        } catch (CPFormat.ParsingException e) {
            // Rejected text becomes a binder error carrying this message, so no value is written
            // into the frame.
            return Result.error("Cannot read \"" + text + "\"");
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
        grid.setHeight((float) height, Sizeable.Unit.PIXELS);
    }

    @Override
    public void setCellRenderer(Column column, Table.CellRenderer<Component, Row, Column, Value> renderer) {
        renderers.put(column, renderer);
        // The rebuild reads dataFrame, so setModel must have been called before this.
        updateColumns();
    }

    @Override
    public void setCellEditor(Column column, Table.CellEditor<Component, Row, Column, Value> editor) {
        editors.put(column, editor);
        updateColumns();
    }

    @Override
    public void setEditable(boolean editable) {
        // Turns on the grid's row editor. The fields bound in updateColumns are used only while it
        // is enabled.
        grid.getEditor().setEnabled(editable);
    }

    @Override
    public void setColumnVisible(Column column, boolean visible) {

    }

    @Override
    public void setStyleClass(String... styleClasses) {
        // This class extends AbstractTable rather than AbstractVaadinComponent, so it applies that
        // class's static helper to itself.
        AbstractVaadinComponent.setStyleClass(this, styleClasses);
    }

    @Override
    public Component getNativeComponent() {
        return grid;
    }
}
