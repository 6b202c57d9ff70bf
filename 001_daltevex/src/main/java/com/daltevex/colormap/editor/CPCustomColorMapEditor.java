/*
 * Builds an editor for a color map: a two-column table of palette thresholds and colors, above a
 * form with the mode radio buttons, brightness and saturation sliders, and pickers for overflow,
 * underflow and missing-value colors. The constructor creates and lays out the widgets once.
 * setColorMap must then be called to bind them to a map's properties and to put a data frame
 * adapter over its custom palette. That adapter shows one row per palette entry plus a trailing
 * blank row, and turns fractions into absolute thresholds through min and max. Edits write back to
 * the palette, whose change events reset the cached row index and notify the table.
 */
package com.daltevex.colormap.editor;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.colormapping.implementation.SimpleColorMapping;
import com.daltevex.crossplatform.CPCheckBox;
import com.daltevex.crossplatform.CPColorPicker;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.crossplatform.CPFormPanel;
import com.daltevex.crossplatform.CPOverlayPanel;
import com.daltevex.crossplatform.CPRadioButtons;
import com.daltevex.crossplatform.CPSlider;
import com.daltevex.crossplatform.CPVerticalFlowPanel;
import com.daltevex.format.CPFormat;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.molap.dataframe.AbstractMutableDataFrame;
import com.daltevex.molap.dataframe.DataFrame;
import com.daltevex.molap.dataframe.DataFrameEvent;
import com.daltevex.molap.dataframe.MutableDataFrame;
import com.daltevex.molap.index.DefaultUniqueIndex;
import com.daltevex.molap.index.IntegerRangeUniqueIndex;
import com.daltevex.molap.index.UniqueIndex;
import com.daltevex.molap.series.Series;
import com.daltevex.palette.CustomPalette;
import com.daltevex.palette.InterpolatedPalette;
import com.daltevex.palette.PaletteEvent;
import com.daltevex.palette.PaletteListener;
import com.daltevex.selection.MutableSingleSelection;
import com.daltevex.selection.implementation.PropertySingleSelection;
import com.daltevex.selection.implementation.SimpleSingleSelection;
import com.daltevex.table.Table;
import com.daltevex.table.TableFactory;
import com.daltevex.utils.Iterables;
import com.daltevex.visual.SimpleVisual;
import com.daltevex.visual.SimpleVisualObjects;

import java.util.Date;

/**
 * TODO: Column titles should be based on the color map. Right now, they are hard coded.
 */
public abstract class CPCustomColorMapEditor<Component, Color> extends AbstractCustomColorMapEditor<Component, Color> {
  /**
   * Kept both for building the threshold editor's decimal format and for passing to the data
   * frame, where it creates the transparent placeholder colors.
   */
  private final CPFactory<Component, ?, ?, Color> factory;
  private MutableSingleSelection<CustomPalette.Mode> mode = new SimpleSingleSelection<CustomPalette.Mode>(null);
  private CPVerticalFlowPanel<Component> mainPanel;
  private CPRadioButtons<Component, CustomPalette.Mode> bandsRampsRadioButtons;
  private CPColorPicker<Component, Color> underflowColor;
  private CPColorPicker<Component, Color> overflowColor;
  private CPColorPicker<Component, Color> missingValueColor;
  private Table<Component, Color, ?, Integer, String, Object> table;
  private CPOverlayPanel<Component, Component> colorMapPreviewContainer;
  private CPSlider<Component> brightnessSlider;
  private CPSlider<Component> saturationSlider;
  private CPCheckBox<Component> overColorCheckBox;
  private CPCheckBox<Component> underColorCheckBox;
  private final ColorMapFactory<Color> colorMapFactory;

  /**
   * Only builds and places the widgets; none of them are bound to a color map until setColorMap
   * runs.
   */
  public CPCustomColorMapEditor(final CPFactory<Component, ?, ?, Color> factory, ColorMapFactory<Color> colorMapFactory, final TableFactory<Component, Color> tableFactory) {
    this.factory = factory;
    this.colorMapFactory = colorMapFactory;
    mainPanel = factory.createVerticalFlowPanel();

    final CPFormPanel<Component> formPanel = factory.createFormPanel();

    bandsRampsRadioButtons = factory.createRadioButtons(
        Iterables.forArray(CustomPalette.Mode.values()));
    underflowColor = factory.createColorPicker();
    overflowColor = factory.createColorPicker();
    missingValueColor = factory.createColorPicker();
    table = tableFactory.createTable();
    table.setColumnResizePolicy(Table.ColumnResizePolicy.Constrained);
    table.setPrefHeight(200);
    colorMapPreviewContainer = factory.createOverlayPanel();

    brightnessSlider = factory.createSlider();
    // Both sliders span -150 to 150 and are later bound straight to the map's brightness and
    // saturation properties.
    brightnessSlider.setMinimum(-150);
    brightnessSlider.setMaximum(150);
    saturationSlider = factory.createSlider();
    saturationSlider.setMinimum(-150);
    saturationSlider.setMaximum(150);

    overColorCheckBox = factory.createCheckBox("Overflow Color:");
    underColorCheckBox = factory.createCheckBox("Underflow Color:");

    // The table is added before the form, so it sits above the controls in the vertical flow.
    mainPanel.add(table);

    formPanel.add(null, bandsRampsRadioButtons);
    formPanel.add(factory.createLabel("Brightness:"), brightnessSlider);
    formPanel.add(factory.createLabel("Saturation:"), saturationSlider);
    // The check boxes act as the labels for their pickers, and are later bound to whether the
    // overflow or underflow color is set at all.
    formPanel.add(overColorCheckBox, overflowColor);
    formPanel.add(underColorCheckBox, underflowColor);
    formPanel.add(factory.createLabel("Missing Values Color:"), missingValueColor);

    mainPanel.add(formPanel);
  }

  @Override
  public void setColorMap(MutableColorMap<Color> colorMap, Class type, Number min, Number max, CPFormat format) {
    this.colorMap = colorMap;
    this.min = min;
    this.max = max;

    final MutableDataFrame<Integer, String, Object> dataFrame =
    new ColorsDataFrame<Color>(factory, (CustomPalette<Color>)colorMap.getPalette(), type, min, max);

    final SimpleVisualObjects<Integer> visualObjects = new SimpleVisualObjects<Integer>(dataFrame);
    final SimpleVisual<Color, Integer, String> visual =
    new SimpleVisual<Color, Integer, String>(visualObjects,
          new SimpleColorMapping<Color, Integer, String>(colorMapFactory, dataFrame));
    table.setModel(dataFrame, visual);
    table.setCellRenderer("Color", new ColorCellRenderer<Component, Color>(factory, dataFrame));
    table.setEditable(true);
    // Threshold cells are edited as decimals; the value that is entered reaches
    // ColorsDataFrame.setValueAt, which converts it to a palette fraction.
    table.setCellEditor("Threshold", new Table.CellEditor<Component, Integer, String, Object>() {
      final CPFormat decimalFormat = factory.getFormatFactory().createDecimalFormat();
      public boolean isEditable(Integer row, String column, Object value) {
        return true;
      }

      @Override
      public CPFormat getFormat() {
        return decimalFormat;
      }
    });

    // Binding the radio buttons to the palette's mode property means that switching modes changes
    // the palette itself, which in turn changes which Color cell is read-only.
    bandsRampsRadioButtons.setSelection(new PropertySingleSelection<CustomPalette.Mode>(((CustomPalette)colorMap.getPalette()).modeProperty()));

    underflowColor.setProperty(colorMap.underColorProperty());
    missingValueColor.setProperty(colorMap.nullColorProperty());
    overflowColor.setProperty(colorMap.overColorProperty());

    underColorCheckBox.setProperty(colorMap.underColorSetProperty());
    overColorCheckBox.setProperty(colorMap.overColorSetProperty());

    brightnessSlider.setProperty(colorMap.brightnessProperty());
    saturationSlider.setProperty(colorMap.saturationProperty());
  }

  @Override
  public void setStyleClass(String... styleClasses) {
    mainPanel.setStyleClass(styleClasses);
  }

  @Override
  public Component getNativeComponent() {
    return mainPanel.getNativeComponent();
  }

  /**
   * Adapts a CustomPalette to a table: row addresses are positions in the palette's entry
   * collection, column 0 is the threshold and column 1 the color.
   */
  private static class ColorsDataFrame<Color> extends AbstractMutableDataFrame<Integer, String, Object> {
    private final CPColorFactory<Color> factory;
    private final CustomPalette<Color> palette;
    private final Class valueType;
    private Number min;
    private Number max;
    /**
     * The switch statements below rely on this order: "Threshold" has address 0 and "Color" has
     * address 1.
     */
    private final DefaultUniqueIndex<String> columnIndex = new DefaultUniqueIndex<String>(new String[]{"Threshold", "Color"});
    /**
     * Cached row index; null means it must be rebuilt from the current entry count on the next
     * getRowIndex call.
     */
    private IntegerRangeUniqueIndex rowIndex = null;

    private ColorsDataFrame(CPColorFactory<Color> factory, CustomPalette<Color> palette, Class valueType, Number min, Number max) {
      this.factory = factory;
      this.palette = palette;
      this.valueType = valueType;
      this.min = min;
      this.max = max;
      palette.addPaletteListener(
        new PaletteListener() {
          @Override
          public void paletteChanged(PaletteEvent event) {
            // The entry count may have changed, so the cached row range is dropped before
            // listeners are told to re-read.
            rowIndex = null;
            ColorsDataFrame.this.notifyDataFrameChanged(new DataFrameEvent(null, null, true));
          }
        }
      );
    }

    @Override
    public void setValueAt(Integer row, String column, Object aValue) {
      // Moving a threshold works by clearing the entry's color at its old fraction, then setting
      // it again at the new fraction. A null value, or a value that is neither a Number nor a
      // Date, leaves only the clearing step done.
      final int rowIndex = getRowIndex().getAddress(row);
      final int columnIndex = getColumnIndex().getAddress(column);
      switch (columnIndex) {
        case 0: // Threshold
          InterpolatedPalette.Entry<Color> entry = getEntry(rowIndex);
          getInterpolatedPalette().setColor(entry.getFraction(), null);

          if (aValue != null) {
            if (aValue instanceof Number || aValue instanceof Date) {
              final double value;
              if (aValue instanceof Date) {
                // Dates are turned into epoch milliseconds so that they share the numeric scale
                // used by min and max.
                value = ((Date) aValue).getTime();
              }
              else {
                value = ((Number) aValue).doubleValue();
              }
              // Example: min 0, max 200 and a value of 50 give (50 - 0) / (200 - 0) = 0.25. The
              // result is not clamped, so values outside the range give fractions below 0 or above
              // 1.
              double fraction = (value - min.doubleValue()) / (max.doubleValue() - min.doubleValue());
              // A fraction that is not NaN marks an existing entry, which keeps its own color; NaN
              // marks the blank row from getEntry.
              if (!Double.isNaN(entry.getFraction())) {
                getInterpolatedPalette().setColor(fraction, entry.getColor());
              }
              else {
                // The blank row takes its color from the palette at this fraction. If none is
                // found, it uses the transparent placeholder.
                CPColor<Color> newColor = getInterpolatedPalette().getColor(fraction);
                if (newColor != null) {
                  getInterpolatedPalette().setColor(fraction, newColor);
                }
                else {
                  getInterpolatedPalette().setColor(fraction, entry.getColor());
                }
              }
            }
          }
          break;
        case 1: // Color
          // A color edit replaces the color at the row's current fraction and leaves the threshold
          // as it is.
          getInterpolatedPalette().setColor(getEntry(rowIndex).getFraction(), (CPColor)aValue);
          break;
      }
    }

    @Override
    public Class getRowClass(Integer row) {
      return Object.class;
    }

    @Override
    public Class getColumnClass(String column) {
      switch (getColumnIndex().getAddress(column)) {
        case 0: // Threshold
          // The threshold column reports the value type passed to setColorMap, so editors and
          // renderers can treat it as a number or a date.
          return valueType;
        case 1: // Color
          return CPColor.class;
      }
      return null;
    }

    @Override
    public Object getValueAt(Integer row, String column) {
      final int rowIndex = getRowIndex().getAddress(row);
      switch (getColumnIndex().getAddress(column)) {
        case 0: // Threshold
          final double fraction = getEntry(rowIndex).getFraction();
          if (!Double.isNaN(fraction)) {
            // Stored entries hold fractions; the table shows them as absolute values in the min to
            // max range.
            return getAbsolute(fraction);
          }
          else {
            return null;
          }
        case 1: // Color
          // In Bands mode the last entry only closes the final band, so its color cell shows a
          // transparent color instead of the stored one.
          if (getInterpolatedPalette().getMode() == CustomPalette.Mode.Bands && rowIndex == getInterpolatedPalette().getEntries().size() - 1) {
            // The last band has no color of its own: show it as transparent
            return factory.createRGBAColor(255, 255, 255, 0);
          }
          else {
            return getEntry(rowIndex).getColor();
          }
      }
      return null;
    }

    @Override
    public Series<String, ?> getRow(Integer row) {
      return null;
    }

    public UniqueIndex<Integer> getRowIndex() {
      if (rowIndex == null) {
        // The range is inclusive: three palette entries give rows 0 to 3, the last being the blank
        // row.
        rowIndex = new IntegerRangeUniqueIndex(0, getRowCount() - 1);
      }
      return rowIndex;
    }

    public UniqueIndex<String> getColumnIndex() {
      return columnIndex;
    }

    @Override
    public DataFrame join(Series series, String[] columns) {
      return null;
    }

    @Override
    public int getRowCount() {
      // The extra row is the blank row, where typing a threshold adds a new entry.
      return getInterpolatedPalette().getEntries().size() + 1;
    }

    public int getColumnCount() {
      return 2;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
      // Two cells are read-only: the last entry's color in Bands mode, matching getValueAt, and
      // the blank row's color. The blank row's threshold stays editable. With three entries, row 3
      // accepts only a threshold.
      if (columnIndex == 1 && getInterpolatedPalette().getMode() == CustomPalette.Mode.Bands && rowIndex == getInterpolatedPalette().getEntries().size() - 1) {
        return false;
      }
      return rowIndex < getInterpolatedPalette().getEntries().size() || columnIndex == 0;
    }

    private double getAbsolute(double fraction) {
      // Without both bounds the fraction is returned unchanged: with min 10 and max 30, fraction
      // 0.5 gives 20, but with no max it stays 0.5.
      if (min != null && max != null) {
        return min.doubleValue() + fraction * (max.doubleValue() - min.doubleValue());
      } else {
        return fraction;
      }
    }

    private InterpolatedPalette.Entry<Color> getEntry(int rowIndex) {
      if (rowIndex < getInterpolatedPalette().getEntries().size()) {
        // Copies the entries to an array on every call, so row order follows the entry
        // collection's iteration order.
        return (InterpolatedPalette.Entry<Color>)getInterpolatedPalette().getEntries().toArray()[rowIndex];
      }
      else {
        // Rows past the stored entries get a new placeholder with a NaN fraction and a transparent
        // color; callers look for the NaN to spot the blank row.
        return new InterpolatedPalette.Entry (Double.NaN, factory.createRGBAColor(255, 255, 255, 0));
      }
    }

    private CustomPalette<Color> getInterpolatedPalette() {
      return palette;
    }
  }
  
}
