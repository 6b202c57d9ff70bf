/*
 * Applies a treemap element to the document model's settings in a fixed order. The order is
 * algorithm, aggregations, grouping, then the size, color and label columns, and last the color
 * map of the resulting color column. Column names are checked against the model's columns, and
 * algorithm and aggregation names against their factories. A failed lookup throws IOException and
 * keeps any settings already applied.
 */
package com.daltevex.application.treemap.document.persistence;

import com.daltevex.application.treemap.document.TreeMapDocument;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.format.FormatFactory;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.palette.PaletteFactory;
import com.daltevex.persistence.xom.XomElement;
import com.daltevex.persistence.xom.XomElementFactory;
import com.daltevex.treemap.AggregationFactory;
import com.daltevex.treemap.AlgorithmFactory;
import com.daltevex.treemap.TreeMapSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the tree map settings of a document:
 * <pre>{@code
 * <treemap algorithm="Squarified" size="Population" color="GDP" label="Country">
 *     <group column="Continent"/>
 *     <aggregation column="GDP" name="Sum"/>
 *     <colormap palette="Reds"/>
 * </treemap>}</pre>
 * Every attribute and child is optional; what is left out keeps the model's default. The color map is the color column's.
 *
 * @param <File> the platform's file type
 */
public class TreeMapPersistence<Color, Font, File> {

    private final TreeMapDocument document;
    private final AggregationFactory aggregationFactory;
    private final AlgorithmFactory algorithmFactory;
    private final DefaultColorMapState<Color> colorMapState;

    public TreeMapPersistence(TreeMapDocument document, CPFactory<?, Font, ?, Color> factory, CPColorFactory<Color> colorFactory, AggregationFactory aggregationFactory,
                              PaletteFactory<Color> paletteFactory, FormatFactory formatFactory, AlgorithmFactory algorithmFactory, XomElementFactory elementFactory,
                              DefaultColorMapState<Color> colorMapState) {
        this.document = document;
        this.aggregationFactory = aggregationFactory;
        this.algorithmFactory = algorithmFactory;
        this.colorMapState = colorMapState;
    }

    /**
     * @throws IOException when the settings name a column, algorithm, aggregation or palette that is not there
     */
    public void load(XomElement element) throws IOException {
        // The settings are changed in place on the document's model, one setter at a time.
        TreeMapSettings<String> settings = document.getModel().getSettings();
        String algorithm = element.getAttribute("algorithm");
        if (algorithm != null) {
            settings.setAlgorithm(found(algorithmFactory.getAlgorithm(algorithm), "algorithm", algorithm));
        }
        for (XomElement aggregation : element.getChildren("aggregation")) {
            String name = aggregation.getAttribute("name");
            // Arguments run left to right, so the column is resolved before the aggregation; an
            // element missing both reports the column.
            settings.setAggregation(column(aggregation.getAttribute("column")), found(aggregationFactory.getAggregation(name), "aggregation", name));
        }
        // Grouping is set even when there are no group children, to an empty list, in document
        // order.
        List<String> grouping = new ArrayList<>();
        for (XomElement group : element.getChildren("group")) {
            grouping.add(column(group.getAttribute("column")));
        }
        settings.setGroupingColumns(grouping);
        if (element.getAttribute("size") != null) {
            settings.setSizeColumn(column(element.getAttribute("size")));
        }
        if (element.getAttribute("color") != null) {
            settings.setColorColumn(column(element.getAttribute("color")));
        }
        if (element.getAttribute("label") != null) {
            settings.setLabelColumn(column(element.getAttribute("label")));
        }
        // Runs after the color attribute, so it loads the map for the color column just set, or
        // for the existing one if none was given.
        XomElement colorMap = element.getChild("colormap");
        if (colorMap != null) {
            // The color column's current color map must be a MutableColorMap; otherwise this cast
            // throws ClassCastException, not IOException.
            colorMapState.load(colorMap, (MutableColorMap) document.getModel().getColorMapping().getCurrentColorMap(settings.getColorColumn()));
        }
    }

    /**
     * Returns the model's column equal to name; a null name from a missing column attribute
     * matches none and throws "No column named null".
     */
    private String column(String name) throws IOException {
        for (String column : document.getModel().columns()) {
            if (column.equals(name)) {
                return column;
            }
        }
        throw new IOException("No column named " + name);
    }

    /**
     * Turns a null lookup into an IOException naming the kind, for example "No aggregation named
     * Median".
     */
    private static <T> T found(T value, String kind, String name) throws IOException {
        if (value == null) {
            throw new IOException("No " + kind + " named " + name);
        }
        return value;
    }
}
