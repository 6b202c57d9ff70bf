/*
 * Builds a form that edits a predefined color map: palette choice, value range, step count,
 * inversion, brightness, saturation, and the underflow, overflow and missing-value colors. The
 * constructor creates and lays out every widget once, and setColorMap then binds each widget to a
 * property of the given map. setColorMap also stores the data bounds min and max, which the range
 * button's commands read when they run. The palette combo box draws each palette as a horizontal
 * color ramp on a canvas. The main form panel is what getNativeComponent returns and what receives
 * the style classes.
 */
package com.daltevex.colormap.editor;

import com.daltevex.colormap.ColorMapFactory;
import com.daltevex.colormap.MutableColorMap;
import com.daltevex.command.Command;
import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.crossplatform.CPCheckBox;
import com.daltevex.crossplatform.CPColorPicker;
import com.daltevex.crossplatform.CPComboBox;
import com.daltevex.crossplatform.CPComponent;
import com.daltevex.crossplatform.CPFactory;
import com.daltevex.crossplatform.CPFormPanel;
import com.daltevex.crossplatform.CPOverlayPanel;
import com.daltevex.crossplatform.CPScrollPane;
import com.daltevex.crossplatform.CPSlider;
import com.daltevex.crossplatform.CPSpinner;
import com.daltevex.crossplatform.CPSplitMenuButton;
import com.daltevex.format.CPFormat;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.IDrawing;
import com.daltevex.igraphics.IDrawingListener;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.igraphics.Point;
import com.daltevex.igraphics.Rectangle;
import com.daltevex.igraphics.Rectangle2D;
import com.daltevex.interval.adapter.IntervalProperty;
import com.daltevex.palette.CustomPalette;
import com.daltevex.palette.MutablePalette;
import com.daltevex.palette.PaletteFactory;
import com.daltevex.selection.implementation.PropertySingleSelection;

import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

/**
 * Predefined Color Map Editor for Cross Platform user interface.
 */
public abstract class CPPredefinedColorMapEditor<Component, Color> extends AbstractPredefinedColorMapEditor<Component, Color> {
    /**
     * Creates the form's widgets here, and later the canvases and labels that the palette renderer
     * builds each time an item is rendered.
     */
    private final CPFactory<Component, ?, ?, Color> factory;
    /**
     * Supplies the palette entries offered in the combo box; they are read again on every
     * setColorMap call.
     */
    private final ColorMapFactory<Color> colorMapFactory;

    /**
     * Root form holding every row; getNativeComponent and setStyleClass both delegate to it.
     */
    private CPFormPanel<Component> mainPanel;
    private CPSplitMenuButton setToFullRangeButton;
    private CPSpinner<Component, Double> maximumSpinner;
    private CPSpinner<Component, Double> minimumSpinner;
    private CPColorPicker<Component, Color> underflowColor;
    private CPColorPicker<Component, Color> missingValueColor;
    private CPColorPicker<Component, Color> overflowColor;
    private CPComboBox<Component, MutablePalette<Color>> paletteComboBox;
    private CPOverlayPanel<Component, Component> colorMapPreviewContainer;
    private CPCheckBox<Component> numberOfStepsCheckBox;
    private CPCheckBox<Component> invertedCheckBox;
    private CPSpinner<Component, Integer> numberOfStepsSpinner;
    private CPCheckBox<Component> underColorCheckBox;
    private CPCheckBox<Component> overColorCheckBox;
    private CPSlider<Component> brightnessSlider;
    private CPSlider<Component> saturationSlider;
    private CPFormPanel<Component> minMaxPanel;
    private CPFormPanel<Component> optionsPanel;
    private CPScrollPane<Component> optionsScrollPane;

    public CPPredefinedColorMapEditor(final CPFactory<Component, ?, ?, Color> factory,
                                          final ColorMapFactory<Color> colorMapFactory) {
        this.factory = factory;
        this.colorMapFactory = colorMapFactory;

        this.mainPanel = factory.createFormPanel();

        this.setToFullRangeButton = factory.createSplitMenuButton();
        setToFullRangeButton.setStyleClass("setToFullRangeButton");

        // The default command and the first menu entry both copy the data bounds into the spinners
        // unchanged, and a null bound gives the spinner null. Each command reads min, max and the
        // spinner fields when it runs, not when it is created, so the spinners being assigned
        // further down in the constructor is fine.
        setToFullRangeButton.setDefaultCommand("Set to Data Range", new Command() {
            public void execute() {
                minimumSpinner.setValue(min != null ? min.doubleValue() : null);
                maximumSpinner.setValue(max != null ? max.doubleValue() : null);
            }
        });
        setToFullRangeButton.addCommand("Set to Data Range", new Command() {
            public void execute() {
                minimumSpinner.setValue(min != null ? min.doubleValue() : null);
                maximumSpinner.setValue(max != null ? max.doubleValue() : null);
            }
        });
        // Widens each bound to a power of ten, keeping its sign: min 37 gives 10 and max 370 gives
        // 1000, and min -37 gives -100 and max -37 gives -10. A bound of 0 stays 0, and a null
        // bound is passed on to the spinner as null.
        setToFullRangeButton.addCommand("Set to Rounded Range", new Command() {
            public void execute() {
                // A zero bound stays 0 because Math.log10(0) is negative infinity, Math.pow(10,
                // -infinity) is 0, and Math.signum(0) is also 0.
                Double s = min != null ? Math.signum(min.doubleValue()) * Math.pow(10, min.doubleValue() < 0 ? Math.ceil(Math.log10(-min.doubleValue())) : Math.floor(Math.log10(min.doubleValue()))) : null;
                minimumSpinner.setValue(s);
                Double e = max != null ? Math.signum(max.doubleValue()) * Math.pow(10, max.doubleValue() < 0 ? Math.floor(Math.log10(-max.doubleValue())) : Math.ceil(Math.log10(max.doubleValue()))) : null;
                maximumSpinner.setValue(e);
            }
        });
        setToFullRangeButton.addCommand("Set to Symmetrical Range around 0", new Command() {
            public void execute() {
                // Without both bounds there is no range to mirror, and null is passed on to the
                // spinners. When the data range crosses zero, both ends move out to the larger
                // distance from zero: min -3 and max 5 give -5 to 5.
                if (min == null || max == null) {
                    minimumSpinner.setValue(null);
                    maximumSpinner.setValue(null);
                } else if (min.doubleValue() < 0 && max.doubleValue() > 0) {
                    // Distances of each end from zero; with min -3 and max 5 these are 3 and 5,
                    // and the larger one becomes the half-width.
                    final double diffMin = 0 - min.doubleValue();
                    final double diffMax = max.doubleValue();
                    final double maxDiff = Math.max(diffMin, diffMax);

                    minimumSpinner.setValue(0 - maxDiff);
                    maximumSpinner.setValue(maxDiff);
                } else {
                    // Otherwise the range mirrors the bound farther from zero: min 2 and max 8 give
                    // -8 to 8, and min -8 and max -2 give -8 to 8.
                    final double maxDiff = Math.max(-min.doubleValue(), max.doubleValue());
                    minimumSpinner.setValue(0 - maxDiff);
                    maximumSpinner.setValue(maxDiff);
                }
            }
        });

        maximumSpinner = factory.createDoubleSpinner();
        maximumSpinner.setStyleClass("spinner", "maximumSpinner");
        minimumSpinner = factory.createDoubleSpinner();
        underflowColor = factory.createColorPicker();
        missingValueColor = factory.createColorPicker();
        overflowColor = factory.createColorPicker();
        paletteComboBox = factory.createComboBox();
        // Each rendered item gets a fresh canvas with one drawing layer whose isActive always
        // returns true. A null item is shown as an empty label instead.
        paletteComboBox.setRenderer(new CPComboBox.ItemRenderer<Component, MutablePalette<Color>>() {
            @Override
            public CPComponent<Component> render(final MutablePalette<Color> palette) {
                if (palette != null) {
                    final CPCanvas<Component> canvas = factory.createCanvas();
                    canvas.addLayer(new IDrawing() {
                        // The layer starts in Ramps mode and nothing here changes it, so the
                        // palette is drawn as a continuous ramp.
                        private CustomPalette.Mode mode = CustomPalette.Mode.Ramps;

                        @Override
                        public boolean isActive() {
                            return true;
                        }

                        @Override
                        public void draw(IGraphics g, Point parentLocation, double width, double height, Rectangle clipBounds) {
                            // With zero insets the drawing fills the whole canvas; the inset terms
                            // only offset the coordinates below.
                            Insets insets = new Insets(0, 0, 0, 0);

                            switch (mode) {
                                case Bands:
                                    for (int i = 0; i < palette.getColorCount(); i++) {
                                        final CPColor<Color> color = palette.getColorAt(i);
                                        int x1 = insets.left + (int) (width * i / (palette.getColorCount()));
                                        int x2 = insets.left + (int) (width * (i + 1) / (palette.getColorCount()));

                                        g.setColor(color);
                                        g.fillRectangle(new Rectangle2D.Double(x1, insets.top, x2 - x1 + 1, height - insets.top - insets.bottom));
                                    }
                                    break;
                                case Ramps:
                                    // Samples the palette at 256 evenly spaced positions, i / 255,
                                    // so the first strip gets 0.0 and the last exactly 1.0. Each
                                    // strip is width/256 wide, truncated to whole pixels. With
                                    // width 512, strip 3 starts at x 6 and strip 4 at x 8. Strip
                                    // 3's rectangle is 3 wide, overlapping the next strip by one
                                    // pixel so that truncation leaves no gaps.
                                    int colorCount = 256;
                                    for (int i = 0; i < colorCount; i++) {
                                        final CPColor<Color> color = palette.getColor(((double) i) / (colorCount - 1));
                                        int x1 = insets.left + (int) (width * i / colorCount);
                                        int x2 = insets.left + (int) (width * (i + 1) / colorCount);

                                        g.setColor(color);
                                        g.fillRectangle(new Rectangle2D.Double(x1, insets.top, x2 - x1 + 1, height - insets.top - insets.bottom));
                                    }
                                    break;
                            }
                        }

                        // Listeners are neither stored nor called, so this layer never signals a
                        // change by itself.
                        @Override
                        public void addIDrawingListener(IDrawingListener listener) {
                            // nothing to do
                        }

                        @Override
                        public void removeIDrawingListener(IDrawingListener listener) {
                            // nothing to do
                        }
                    });
                    return canvas;
                } else {
                    return factory.createLabel("");
                }
            }
        });

        colorMapPreviewContainer = factory.createOverlayPanel();

        numberOfStepsCheckBox = factory.createCheckBox("Number of Steps:");
        invertedCheckBox = factory.createCheckBox("Inverted");

        numberOfStepsSpinner = factory.createIntegerSpinner();
        underColorCheckBox = factory.createCheckBox("Underflow Color:");
        overColorCheckBox = factory.createCheckBox("Overflow Color:");
        // Both sliders span -150 to +150. Their values reach the color map only after setColorMap
        // binds them to the brightness and saturation properties.
        brightnessSlider = factory.createSlider();
        brightnessSlider.setMinimum(-150);
        brightnessSlider.setMaximum(+150);
        saturationSlider = factory.createSlider();
        saturationSlider.setMinimum(-150);
        saturationSlider.setMaximum(+150);
        minMaxPanel = factory.createFormPanel();


        // Each add call passes a left-hand component and a right-hand component for one form row.
        mainPanel.add(factory.createLabel("Palette:"), paletteComboBox);
        mainPanel.add(factory.createLabel("Maximum:"), maximumSpinner);
        mainPanel.add(factory.createLabel("Minimum:"), minimumSpinner);
        // The range button has no label component, so its label side is null.
        mainPanel.add(null, setToFullRangeButton);
        // The step-count checkbox serves as the row's label, next to the spinner that holds the
        // count.
        mainPanel.add(numberOfStepsCheckBox, numberOfStepsSpinner);
        // The inverted checkbox needs no field beside it, so its right-hand side is null.
        mainPanel.add(invertedCheckBox, null);
        mainPanel.add(factory.createLabel("Brightness:"), brightnessSlider);
        mainPanel.add(factory.createLabel("Saturation:"), saturationSlider);

        // The overflow and underflow checkboxes label their color pickers, and each one also
        // toggles whether its color is set.
        mainPanel.add(overColorCheckBox, overflowColor);
        mainPanel.add(underColorCheckBox, underflowColor);

        mainPanel.add(factory.createLabel("Missing Values Color:"), missingValueColor);
    }

    @Override
    public void setColorMap(final MutableColorMap<Color> colorMap, final Number min, final Number max, final CPFormat format) {
        // Keeps the map and bounds in base-class fields. The range commands read min and max from
        // there, so a later call with new bounds changes the values those commands apply.
        this.colorMap = colorMap;
        this.min = min;
        this.max = max;
        this.format = format;

        // Both spinners edit the map's interval through IntervalProperty: the maximum spinner
        // edits its end and the minimum spinner its start. Both are shown with the caller's
        // format.
        maximumSpinner.setProperty(new IntervalProperty(colorMap.getInterval(), IntervalProperty.Value.End));
        maximumSpinner.setFormat(format);

        minimumSpinner.setProperty(new IntervalProperty(colorMap.getInterval(), IntervalProperty.Value.Start));
        minimumSpinner.setFormat(format);

        underflowColor.setProperty(colorMap.underColorProperty());
        missingValueColor.setProperty(colorMap.nullColorProperty());
        overflowColor.setProperty(colorMap.overColorProperty());

        // Rebuilds the palette list on every call from the factory's entries, leaving out
        // qualitative palettes. The combo box selection is then tied to the map's palette property
        // through PropertySingleSelection.
        final List<MutablePalette<Color>> palettes = new ArrayList<MutablePalette<Color>>();
        for (PaletteFactory.Entry entry : colorMapFactory.getPaletteFactory().getEntries()) {
            if (entry.getType() != PaletteFactory.Type.QUALITATIVE) {
                palettes.add(entry.getPalette());
            }
        }
        paletteComboBox.setModel(new PropertySingleSelection(colorMap.paletteProperty()), palettes);

        // Each checkbox is bound to a "set" flag of the map, while the spinner or picker beside it
        // is bound to the value itself; for example, colorCountSet beside colorCount.
        numberOfStepsCheckBox.setProperty(colorMap.colorCountSetProperty());
        numberOfStepsSpinner.setProperty(colorMap.colorCountProperty());
        invertedCheckBox.setProperty(colorMap.invertedProperty());
        underColorCheckBox.setProperty(colorMap.underColorSetProperty());
        overColorCheckBox.setProperty(colorMap.overColorSetProperty());
        // These bindings complete the sliders' setup; until this call they are not attached to any
        // map.
        brightnessSlider.setProperty(colorMap.brightnessProperty());
        saturationSlider.setProperty(colorMap.saturationProperty());
    }

    @Override
    public void setStyleClass(String...styleClasses) {
        mainPanel.setStyleClass(styleClasses);
    }

    @Override
    public Component getNativeComponent() {
        return mainPanel.getNativeComponent();
    }
}
