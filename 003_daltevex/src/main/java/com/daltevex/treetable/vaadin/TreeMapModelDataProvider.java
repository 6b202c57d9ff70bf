/*
 * Exposes a tree map model as a hierarchical Vaadin data provider: a null parent in a query stands
 * for the model's root, whose children form the top level, and child counts and fetched pages come
 * from the model. A listener registered in the constructor refreshes all data whenever the model's
 * table or tree map changes, so grids bound to this provider reload.
 */
package com.daltevex.treetable.vaadin;

import com.daltevex.treemap.TreeMapEvent;
import com.daltevex.treemap.TreeMapListener;
import com.daltevex.treemap.TreeMapModel;
import com.vaadin.data.provider.AbstractHierarchicalDataProvider;
import com.vaadin.data.provider.HierarchicalQuery;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public class TreeMapModelDataProvider<T, F> extends AbstractHierarchicalDataProvider<T, F> {
    private final TreeMapModel<T, ?, ?, Color, Font> model;

    public TreeMapModelDataProvider(TreeMapModel<T, ?, ?, Color, Font> model) {
        this.model = model;
        this.model.getSettings().setDimension(new Dimension(1,1));

        model.addListener(new TreeMapListener() {

            @Override
            public void tableModelChanged() {
                refreshAll();
            }

            @Override
            public void treeMapChanged(TreeMapEvent event) {
                refreshAll();
            }
        });
    }

    @Override
    public int getChildCount(HierarchicalQuery<T, F> query) {
        final T parent = query.getParent();
        System.err.println("Parent: " + parent + "; " + model.getRoot());
        // Without a parent, the top level is the root's children; an absent root gives an empty
        // tree with zero rows.
        if (parent != null) {
            return model.getChildCount(parent);
        } else if (model.getRoot() != null) {
            return model.getChildCount(model.getRoot());
        }

        return 0;
    }

    public Stream<T> fetchChildren(HierarchicalQuery<T, F> query) {
        if (query.getParent() != null) {
            // Offset and limit select one page, e.g. offset 20 and limit 10 yield children 21
            // through 30 in model order.
            return StreamSupport.stream(model.getChildren(query.getParent()).spliterator(), false).skip(query.getOffset()).limit(query.getLimit());
        } else {
            return StreamSupport.stream(model.getChildren(model.getRoot()).spliterator(), false).skip(query.getOffset()).limit(query.getLimit());
        }
    }

    @Override
    public boolean hasChildren(T item) {
        return model.getChildCount(item) > 0;
    }

    @Override
    public boolean isInMemory() {
        return true;
    }
}
