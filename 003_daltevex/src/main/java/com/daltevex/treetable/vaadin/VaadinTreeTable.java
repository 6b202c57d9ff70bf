/*
 * Shows a tree map model in a Vaadin TreeGrid that reads rows through the model-backed data
 * provider, so model changes refresh it; getNativeComponent hands out the grid.
 */
package com.daltevex.treetable.vaadin;

import com.daltevex.treemap.TreeMapModel;
import com.daltevex.treetable.AbstractTreeTable;
import com.vaadin.ui.Component;
import com.vaadin.ui.TreeGrid;

import java.awt.Color;
import java.awt.Font;

public class VaadinTreeTable<N, Row, Column> extends AbstractTreeTable<Component, N, Row, Column, Color, Font> {

    private final TreeGrid<N> nativeComponent = new TreeGrid<>();

    public VaadinTreeTable(TreeMapModel<N, Row, Column, Color, Font> treeMapModel) {
        nativeComponent.setDataProvider(new TreeMapModelDataProvider<>(treeMapModel));
        // The labels show the hierarchy, then one column per model column.
        nativeComponent.addColumn(treeMapModel::getLabel).setCaption("Label");
        for (Column column : treeMapModel.columns()) {
            // The lambda captures the loop's column, so each grid column asks the model for its
            // own cell value of the row's node.
            nativeComponent.addColumn(node -> treeMapModel.getValueAt(node, column)).setCaption(treeMapModel.getColumnName(column));
        }
    }

    @Override
    public Component getNativeComponent() {
        return nativeComponent;
    }
}
