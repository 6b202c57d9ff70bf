/*
 * Checks the tree map's view against its model. The center of each leaf's shape must map back to
 * that leaf, and the continents must tile the 400 by 300 area. Selecting a node and then drilling
 * into it must each fire one event and change the painted image, and drilling must lay out the new
 * current root over the whole area.
 */
package com.daltevex.treemap.vaadin;

import com.daltevex.colormap.swing.SwingColorMapFactory;
import com.daltevex.treemap.SimpleTreeMapModel;
import com.daltevex.treemap.TreeMapEvent;
import com.daltevex.treemap.TreeMapListener;
import com.daltevex.treemap.TreeMapModel;
import com.daltevex.treemap.TreeMapView;
import com.daltevex.treemap.Countries;

import org.junit.Test;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class VaadinTreeMapTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own tree map with
     * fresh model and listeners.
     */
    private final VaadinTreeMap<SimpleTreeMapModel.Node<Integer>, Integer, String> treeMap = new VaadinTreeMap<>(model());
    private final TreeMapModel<SimpleTreeMapModel.Node<Integer>, Integer, String, Color, Font> model = treeMap.getModel();
    private final TreeMapView<?, SimpleTreeMapModel.Node<Integer>> view = treeMap.getView();

    /**
     * Groups the Countries rows by Continent and fixes a 400 by 300 size, so the view has a layout
     * to query.
     */
    private static SimpleTreeMapModel<Integer, String, Color, Font> model() {
        SimpleTreeMapModel<Integer, String, Color, Font> model = new SimpleTreeMapModel<>(SwingColorMapFactory.getInstance(), new Countries());
        model.getSettings().setGroupingColumns(Arrays.asList("Continent"));
        model.getSettings().setDimension(new Dimension(400, 300));
        return model;
    }

    @Test
    public void nodeAtAPointIsTheLeafWhoseShapeContainsIt() {
        double area = 0;
        for (SimpleTreeMapModel.Node<Integer> continent : model.getChildren(model.getRoot())) {
            // Bounding boxes are summed, so the total of 120000 holds only if the continents are
            // rectangles that cover the area with no gap or overlap.
            Rectangle2D bounds = view.getRenderedShape(continent).getBounds2D();
            area += bounds.getWidth() * bounds.getHeight();
            for (SimpleTreeMapModel.Node<Integer> leaf : model.getChildren(continent)) {
                Shape shape = view.getRenderedShape(leaf);
                // The center is truncated to whole pixels, and the second assertion checks that it
                // still lies inside the leaf.
                Point center = new Point((int) shape.getBounds2D().getCenterX(), (int) shape.getBounds2D().getCenterY());
                assertSame(leaf, view.getNode(center));
                assertTrue(shape.contains(center));
            }
        }
        assertEquals(400 * 300, area, 1e-6);
    }

    @Test
    public void selectingAndDrillingChangeThePaintingAndAreTold() {
        final int[] told = new int[1];
        model.addListener(new TreeMapListener() {
            @Override
            public void tableModelChanged() {
            }

            @Override
            public void treeMapChanged(TreeMapEvent event) {
                told[0]++;
            }
        });
        SimpleTreeMapModel.Node<Integer> europe = model.getChildren(model.getRoot()).iterator().next();
        BufferedImage before = view.getImage();

        // Selecting Europe must fire exactly one tree map event and change at least one pixel.
        model.getSelection().setSelectedElements(Collections.singletonList(europe));
        BufferedImage selected = view.getImage();
        assertEquals(1, told[0]);
        assertFalse(same(before, selected));

        // Drilling into Europe is the second event: Europe's shape then spans the full 400 by 300,
        // and the former root gets no rendered shape.
        model.setCurrentRoot(europe);
        assertEquals(2, told[0]);
        assertFalse(same(selected, view.getImage()));
        assertEquals(new Rectangle(0, 0, 400, 300), view.getRenderedShape(europe).getBounds());
        assertNull(view.getRenderedShape(model.getRoot()));
    }

    /**
     * Loops over a's size, so b must be at least as large or getRGB fails; here both images come
     * from the same 400 by 300 view.
     */
    private static boolean same(BufferedImage a, BufferedImage b) {
        for (int x = 0; x < a.getWidth(); x++) {
            for (int y = 0; y < a.getHeight(); y++) {
                if (a.getRGB(x, y) != b.getRGB(x, y)) {
                    return false;
                }
            }
        }
        return true;
    }
}
