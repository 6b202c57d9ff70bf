/*
 * Presents the rows under the nodes selected in a tree map model as a data frame: the row index is
 * gathered from the selection on demand and cached, while columns and cell values come from the
 * model's own data frame. A listener on the selection drops the cached index and tells this
 * frame's listeners, so the next read rebuilds it.
 */
package com.daltevex.details;

import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.dataframe.DataFrameEvent;
import com.daltevex.molap.dataframe.DataFrameListener;
import com.daltevex.molap.index.DefaultUniqueIndex;
import com.daltevex.molap.index.UniqueIndex;
import com.daltevex.molap.series.Series;
import com.daltevex.selection.SelectionEvent;
import com.daltevex.selection.SelectionListener;
import com.daltevex.treemap.TreeMapModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The rows under the nodes selected in a tree map model, in selection order and each once, with
 * the columns of the model's data frame. Listeners are told when the selection changes.
 */
public class DetailsDataFrame<N, Row, Column, Color, Font> implements DataFrame<Row, Column, Object> {

    private final TreeMapModel<N, Row, Column, Color, Font> model;
    /**
     * Notified by iterating a copy, so a listener may add another while being told.
     */
    private final List<DataFrameListener> listeners = new ArrayList<>();
    /**
     * Null until asked for after a change.
     */
    private UniqueIndex<Row> rowIndex;

    public DetailsDataFrame(TreeMapModel<N, Row, Column, Color, Font> model) {
        this.model = model;
        // Registered at construction, so the frame follows the model's selection from the start.
        model.getSelection().addSelectionListener(new SelectionListener<N>() {
            @Override
            public void selectionChanged(SelectionEvent<N> event) {
                changed();
            }
        });
    }

    private void changed() {
        // Guarded by the same lock as getRowIndex; listeners are told only after the lock is
        // released.
        synchronized (this) {
            rowIndex = null;
        }
        DataFrameEvent event = new DataFrameEvent(null, null, true);
        for (DataFrameListener listener : new ArrayList<>(listeners)) {
            listener.dataFrameChanged(event);
        }
    }

    private DataFrame<Row, Column, Object> getSource() {
        // Unchecked cast; the model's frame is fetched afresh on each call rather than kept.
        return (DataFrame<Row, Column, Object>) model.getDataFrame();
    }

    @Override
    public synchronized UniqueIndex<Row> getRowIndex() {
        if (rowIndex == null) {
            Set<Row> rows = new LinkedHashSet<>();
            for (N node : model.getSelection()) {
                for (Row row : model.getRows(node)) {
                    rows.add(row);
                }
            }
            rowIndex = new DefaultUniqueIndex<>((Row[]) rows.toArray());
        }
        return rowIndex;
    }

    @Override
    public UniqueIndex<Column> getColumnIndex() {
        return getSource().getColumnIndex();
    }

    @Override
    public Iterable<Row> rows() {
        return getRowIndex();
    }

    @Override
    public Iterable<Column> columns() {
        return getSource().columns();
    }

    @Override
    public Row getRowKey(int index) {
        // Goes through getRowIndex, so positions follow the current selection.
        return getRowIndex().getKey(index);
    }

    @Override
    public int getRowCount() {
        // Also rebuilds the index if a selection change has cleared it.
        return getRowIndex().size();
    }

    @Override
    public int getColumnCount() {
        return getSource().getColumnCount();
    }

    @Override
    public String getColumnName(Column column) {
        return getSource().getColumnName(column);
    }

    @Override
    public Class getRowClass(Row row) {
        return getSource().getRowClass(row);
    }

    @Override
    public Class getColumnClass(Column column) {
        return getSource().getColumnClass(column);
    }

    @Override
    public Object getValueAt(Row row, Column column) {
        // Values are read from the model's full frame, so any row of it can be read, selected or
        // not.
        return getSource().getValueAt(row, column);
    }

    @Override
    public Series<Column, ?> getRow(Row row) {
        return getSource().getRow(row);
    }

    @Override
    public DataFrame<Row, Column, ?> join(Series<Row, ? extends Series<Column, ?>> series, Column[] columns) {
        return null;
    }

    @Override
    public void addDataFrameListener(DataFrameListener listener) {
        listeners.add(listener);
    }
}
