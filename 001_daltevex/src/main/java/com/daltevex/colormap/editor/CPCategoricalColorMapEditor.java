/*
 * Cross-platform editor for a categorical color map that lists each assigned value with its color
 * in a two-column table. Brightness, saturation and missing-value color controls are bound to the
 * map's properties. setColorMap wraps the map in a ColorsDataFrame, builds a visual with a
 * SimpleColorMapping over that frame and installs both in the table, together with a color cell
 * renderer for the Color column. The frame reads values and colors straight from the map on demand
 * and reports every map change as a data change, so the table follows edits made elsewhere.
 */
package com.daltevex.colormap.editor;

import com.daltevex.colormap.ColorMapEvent;
import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormap.ColorMapListener;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.colormapping.implementation.SimpleColorMapping;
import com.daltevex.crossplatform.CPButton;
import com.daltevex.crossplatform.CPColorPicker;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.crossplatform.CPFormPanel;
import com.daltevex.crossplatform.CPSlider;
import com.daltevex.crossplatform.CPVerticalFlowPanel;
import com.daltevex.igraphics.CPColor;
import com.daltevex.molap.dataframe.AbstractMutableDataFrame;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.dataframe.DataFrameEvent;
import com.daltevex.molap.dataframe.MutableDataFrame;
import com.daltevex.molap.index.DefaultUniqueIndex;
import com.daltevex.molap.index.IntegerRangeUniqueIndex;
import com.daltevex.molap.index.UniqueIndex;
import com.daltevex.molap.series.Series;
import com.daltevex.table.Table;
import com.daltevex.table.TableFactory;
import com.daltevex.visual.SimpleVisual;
import com.daltevex.visual.SimpleVisualObjects;

public abstract class CPCategoricalColorMapEditor<Component, Color> extends AbstractCategoricalColorMapEditor<Component, Color> {

    private final CPFactory<Component, ?, ?, Color> factory;
    private final ColorMapFactory<Color> colorMapFactory;
    private CPVerticalFlowPanel<Component> mainPanel;
    private CPButton<Component> generateColorsButton;
    private Table<Component, Color, ?, Integer, String, Object> table;
    private CPColorPicker<Component, Color> missingValueColor;
    private CPButton<Component> resetButton;
    private CPSlider<Component> brightnessSlider;
    private CPSlider<Component> saturationSlider;

    public CPCategoricalColorMapEditor(CPFactory<Component, ?, ?, Color> factory, ColorMapFactory<Color> colorMapFactory, TableFactory<Component, Color> tableFactory) {
        this.factory = factory;
        this.colorMapFactory = colorMapFactory;
        mainPanel = factory.createVerticalFlowPanel();
        CPFormPanel<Component> formPanel = factory.createFormPanel();
        generateColorsButton = factory.createButton("Generate");

        table = tableFactory.createTable();
        table.setColumnResizePolicy(Table.ColumnResizePolicy.Constrained);
        table.setPrefHeight(200);

        missingValueColor = factory.createColorPicker();
        resetButton = factory.createButton("Reset");
        // Both sliders span -150 to 150; their values come from the map's brightness and
        // saturation properties once setColorMap binds them.
        brightnessSlider = factory.createSlider();
        brightnessSlider.setMinimum(-150);
        brightnessSlider.setMaximum(150);
        saturationSlider = factory.createSlider();
        saturationSlider.setMinimum(-150);
        saturationSlider.setMaximum(150);


        mainPanel.add(table);
        formPanel.add(factory.createLabel("Brightness:"), brightnessSlider);
        formPanel.add(factory.createLabel("Saturation:"), saturationSlider);
        formPanel.add(factory.createLabel("Missing Values Color:"), missingValueColor);
        mainPanel.add(formPanel);
    }

    /**
     * Each call builds a new frame and visual for the given map and binds the picker and sliders
     * to that map's properties.
     */
    public void setColorMap(MutableColorMap<Color> colorMap, Class type) {
        MutableDataFrame<Integer, String, Object> dataFrame = new ColorsDataFrame<Color>(colorMap, type);

        SimpleVisualObjects<Integer> visualObjects = new SimpleVisualObjects<>(dataFrame);
        SimpleVisual<Color, Integer, String> visual = new SimpleVisual<>(visualObjects, new SimpleColorMapping(colorMapFactory, dataFrame));

        table.setModel(dataFrame, visual);
        // The key "Color" must match the column name declared in ColorsDataFrame's column index.
        table.setCellRenderer("Color", new ColorCellRenderer<Component, Color>(factory, dataFrame));
        missingValueColor.setProperty(colorMap.nullColorProperty());
        brightnessSlider.setProperty(colorMap.brightnessProperty());
        saturationSlider.setProperty(colorMap.saturationProperty());
    }

    @Override
    public void setStyleClass(String... styleClasses) {
        mainPanel.setStyleClass(styleClasses);
    }

    public Component getNativeComponent() {
        return mainPanel.getNativeComponent();
    }

    /**
     * Read-through frame over a MutableColorMap: row r stands for the r-th element of
     * getAssignedValues(), column "Value" (address 0) holds that element and column "Color"
     * (address 1) holds its color. Nothing is copied, so every read reflects the map's current
     * state. Example: with assigned values a, b, c there are three rows, and getValueAt(1,
     * "Color") returns the color of b.
     */
    private static class ColorsDataFrame<Color> extends AbstractMutableDataFrame<Integer, String, Object> {
        private final Class valueType;
        private MutableColorMap colorMap;
        private final DefaultUniqueIndex<String> columnIndex = new DefaultUniqueIndex<String>("Value", "Color");
        private IntegerRangeUniqueIndex rowIndex = null;

        private ColorsDataFrame(MutableColorMap colorMap, Class valueType) {
            this.colorMap = colorMap;
            this.valueType = valueType;

            colorMap.addWeakColorMapListener(listener);
        }

        /**
         * Registered through addWeakColorMapListener and held in a field of this frame, so it
         * stays reachable for as long as the frame does.
         */
        final ColorMapListener listener = new ColorMapListener() {
            @Override
            public void colorMapChanged(ColorMapEvent event) {
                // The row index is rebuilt lazily from the new assigned values
                rowIndex = null;
                notifyDataFrameChanged(new DataFrameEvent(null, null, true));
            }
        };

        /**
         * Only the Color column is written: the value is cast to CPColor and stored for the
         * assigned value at that row position, and writes to Value are ignored.
         */
        public void setValueAt(Integer row, String column, Object aValue) {
            switch (getColumnIndex().getAddress(column)) {
                case (1):
                    colorMap.setColor(colorMap.getAssignedValues().toArray()[getRowIndex().getAddress(row)], (CPColor) aValue);
                    break;
            }
        }

        public Class getRowClass(Integer row) {
            return null;
        }

        public Class getColumnClass(String column) {
            switch (getColumnIndex().getAddress(column)) {
                case (0):
                    return valueType;
                case (1):
                    return CPColor.class;
            }

            return null;
        }

        /**
         * The row key is first turned into a position through the lazy row index, then used to
         * index the assigned values as an array; column 1 looks up the color for that value.
         */
        public Object getValueAt(Integer row, String column) {
            final int rowIndex = getRowIndex().getAddress(row);

            switch (getColumnIndex().getAddress(column)) {
                case (0):
                    return colorMap.getAssignedValues().toArray()[rowIndex];
                case (1):
                    return colorMap.getColor(colorMap.getAssignedValues().toArray()[rowIndex]);
            }

            return null;
        }

        public Series<String, ?> getRow(Integer row) {
            return null;
        }

        /**
         * Built on first use and again after each map change, covering keys 0 through rowCount-1.
         * With 3 assigned values it spans 0..2, so each key maps to the same position.
         */
        public UniqueIndex<Integer> getRowIndex() {
            if (rowIndex == null) {
                rowIndex = new IntegerRangeUniqueIndex(0, getRowCount() - 1);
            }

            return rowIndex;
        }

        public UniqueIndex<String> getColumnIndex() {
            return columnIndex;
        }

        public DataFrame join(Series series, String[] columns) {
            return null;
        }

        public int getRowCount() {
            return colorMap.getAssignedValues().size();
        }

        public int getColumnCount() {
            return 2;
        }

        /**
         * Uses column positions, matching the Color column's address 1; only that column can be
         * edited, in line with setValueAt.
         */
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            return columnIndex == 1;
        }
    }
}
