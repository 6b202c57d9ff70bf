/*
 * Shows details for a tree map model as a Vaadin table. The constructor gets a table from the
 * Vaadin table factory and gives it a DetailsDataFrame built over the model, with column widths
 * constrained. getNativeComponent returns that table's Vaadin component.
 */
package com.daltevex.details;

import com.daltevex.table.Table;
import com.daltevex.table.vaadin.VaadinTableFactory;
import com.daltevex.treemap.TreeMapModel;
import com.vaadin.ui.Component;

import java.awt.Color;
import java.awt.Font;

/**
 * Details on demand
 */
public class VaadinDetails<N, Row, Column> extends AbstractDetails<Component, N, Row, Column, Color, Font> {

    private Table<Component, Color, ?, Row, Column, Object> table;

    public VaadinDetails(final TreeMapModel<N, Row, Column, Color, Font> treeMapModel) {
        table = VaadinTableFactory.getInstance().createTable();
        table.setModel(new DetailsDataFrame<N, Row, Column, Color, Font>(treeMapModel), null);

        table.setColumnResizePolicy(Table.ColumnResizePolicy.Constrained);
    }

    @Override
    public Component getNativeComponent() {
        return table.getNativeComponent();
    }

}
