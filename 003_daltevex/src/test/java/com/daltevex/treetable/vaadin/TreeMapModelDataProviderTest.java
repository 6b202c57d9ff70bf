/*
 * Checks that the hierarchical data provider's top level is the model root's children in the same
 * order. For the Countries rows grouped by Continent, that is three nodes: Europe, Asia and
 * Africa.
 */
package com.daltevex.treetable.vaadin;

import com.daltevex.colormap.swing.SwingColorMapFactory;
import com.daltevex.treemap.Countries;
import com.daltevex.treemap.SimpleTreeMapModel;
import com.vaadin.data.provider.HierarchicalQuery;

import org.junit.Test;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;

public class TreeMapModelDataProviderTest {

    @Test
    public void topLevelIsTheRootsChildren() {
        SimpleTreeMapModel<Integer, String, Color, Font> model = new SimpleTreeMapModel<>(SwingColorMapFactory.getInstance(), new Countries());
        model.getSettings().setGroupingColumns(Arrays.asList("Continent"));
        TreeMapModelDataProvider<SimpleTreeMapModel.Node<Integer>, Void> provider = new TreeMapModelDataProvider<>(model);

        // The first argument is the filter and the second the parent; a null parent asks for the
        // top level, and Void means there is no filter type.
        HierarchicalQuery<SimpleTreeMapModel.Node<Integer>, Void> top = new HierarchicalQuery<>(null, null);
        List<SimpleTreeMapModel.Node<Integer>> children = new ArrayList<>();
        model.getChildren(model.getRoot()).forEach(children::add);

        assertEquals(children, provider.fetchChildren(top).collect(Collectors.toList()));
        assertEquals(3, provider.getChildCount(top));
    }
}
