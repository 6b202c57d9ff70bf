/*
 * Exports a tree map document as a JSON tree. saveToJSON fixes the model's size to LAYOUT and
 * builds a Swing tree map view over it. toJSON then walks down from the current root and writes
 * each node's label, size, color, rectangle scaled to a unit square, formatted non-null values and
 * children. Each node's rectangle is its rendered shape in that view, so every node reached needs
 * one.
 */
package com.daltevex.application.treemap.document;

import com.daltevex.crossplatform.CPFactory;
import com.daltevex.format.CPFormat;
import com.daltevex.format.FormatFactory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.palette.PaletteFactory;
import com.daltevex.treemap.SimpleTreeMapModel;
import com.daltevex.treemap.TreeMapView;
import com.daltevex.treemap.swing.SwingTreeMap;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.geom.Rectangle2D;
import java.util.Date;

import javax.swing.JComponent;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

/**
 * The tree map application on Java platforms.
 */
public class JavaTreeMapApplication {

    /**
     * The size the tree map is laid out at before its rectangles are scaled to a unit square: a landscape screen's.
     */
    static final Dimension LAYOUT = new Dimension(1200, 750);

    /**
     * @return the document's tree map as {"size": size column, "color": color column, "root": node}, each node being
     * {"label", "size", "color": "#rrggbb", "x", "y", "width", "height": its rectangle in the tree map's own layout
     * scaled to a unit square, "values": {column: formatted value}, "children": [node, ...]}
     */
    public static String saveToJSON(TreeMapDocument document, CPFactory<?, Font, ?, Color> factory, CPColorFactory<Color> colorFactory,
                                    PaletteFactory<Color> paletteFactory, FormatFactory formatFactory) {
        SimpleTreeMapModel<Integer, String, Color, Font> model = document.getModel();
        // This changes the document's own model settings, and the size stays 1200 by 750 after the
        // call.
        model.getSettings().setDimension(LAYOUT);
        // The view lays the model out at LAYOUT, and toJSON divides the shapes' bounds back down
        // by it.
        TreeMapView<JComponent, SimpleTreeMapModel.Node<Integer>> view = new SwingTreeMap<>(model).getView();
        try {
            JSONObject json = new JSONObject();
            json.put("size", model.getSettings().getSizeColumn());
            json.put("color", model.getSettings().getColorColumn());
            // Export starts at the current root, not the model root, so after drilling in only
            // that subtree is written.
            json.put("root", toJSON(model, view, model.getCurrentRoot(), formatFactory.createDecimalFormat(2), formatFactory.createDateFormat()));
            return json.toString();
        } catch (JSONException e) {
            // JSONException is checked, so it is wrapped in an unchecked exception and saveToJSON
            // declares no checked exception.
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject toJSON(SimpleTreeMapModel<Integer, String, Color, Font> model, TreeMapView<JComponent, SimpleTreeMapModel.Node<Integer>> view,
                                     SimpleTreeMapModel.Node<Integer> node, CPFormat decimalFormat, CPFormat dateFormat) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("label", model.getLabel(node));
        Object size = model.getValueAt(node, model.getSettings().getSizeColumn());
        // A missing or non-numeric size is written as 0.
        json.put("size", size instanceof Number ? ((Number) size).doubleValue() : 0);
        CPColor<Color> color = model.getColor(node);
        // Each channel is written as two lowercase hex digits, so red 255, green 128 and blue 0
        // give #ff8000, and a node without a color gets #c0c0c0.
        json.put("color", color != null ? String.format("#%02x%02x%02x", color.getRed(), color.getGreen(), color.getBlue()) : "#c0c0c0");
        Rectangle2D bounds = view.getRenderedShape(node).getBounds2D();
        // Dividing by the layout size maps the rectangle into the unit square: x 300 and width 600
        // out of 1200 give 0.25 and 0.5.
        json.put("x", bounds.getX() / LAYOUT.width);
        json.put("y", bounds.getY() / LAYOUT.height);
        json.put("width", bounds.getWidth() / LAYOUT.width);
        json.put("height", bounds.getHeight() / LAYOUT.height);
        JSONObject values = new JSONObject();
        for (String column : model.columns()) {
            Object value = model.getValueAt(node, column);
            // Null values are left out, so a group whose rows hold different countries has no
            // Country entry.
            if (value != null) {
                CPFormat format = value instanceof Number ? decimalFormat : value instanceof Date ? dateFormat : null;
                // Each entry is keyed by the column's display name from getColumnName, not by the
                // column key.
                values.put(model.getColumnName(column), format != null ? format.format(value) : value.toString());
            }
        }
        json.put("values", values);
        // A leaf gets no children key at all, rather than an empty array.
        if (!model.hasNoChildren(node)) {
            JSONArray children = new JSONArray();
            for (SimpleTreeMapModel.Node<Integer> child : model.getChildren(node)) {
                children.put(toJSON(model, view, child, decimalFormat, dateFormat));
            }
            json.put("children", children);
        }
        return json;
    }
}
