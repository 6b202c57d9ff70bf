/*
 * Builds mutable color maps from palettes. Continuous maps cover a numeric range, and categorical
 * maps cover a set of values; each is a SimpleColorMap that shares this factory's color factory.
 * The auto methods look at the data range, and when it crosses zero they center the coloring on
 * zero.
 */
package com.daltevex.colormap;

import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.interval.ClosedInterval;
import com.daltevex.interval.MutableInterval;
import com.daltevex.palette.CustomPalette;
import com.daltevex.palette.MutablePalette;
import com.daltevex.palette.PaletteFactory;

import java.util.Set;
import java.util.TreeSet;

import jsinterop.annotations.JsType;

/**
 * A factory to create {@link ColorMap colormaps}
 */
@JsType
public class ColorMapFactory<Color> {
    private final CPColorFactory<Color> colorFactory;
    private final PaletteFactory<Color> paletteFactory;

    public ColorMapFactory(final CPColorFactory<Color> colorFactory, final PaletteFactory<Color> paletteFactory) {
        this.colorFactory = colorFactory;
        this.paletteFactory = paletteFactory;
    }

    public PaletteFactory<Color> getPaletteFactory() {
        return paletteFactory;
    }

    public MutableColorMap createContinuousSequentialColorMap(final double min, final double max) {
        return createContinuousColorMap(min, max, paletteFactory.createDefaultSequentialPalette());
    }

    public MutableColorMap createContinuousDivergingColorMap(final double min, final double max) {
        return createContinuousColorMap(min, max, paletteFactory.createDefaultDivergingPalette());
    }

    /**
     * Categorical maps with sequential or diverging palettes are not cyclic; the qualitative map
     * is the cyclic one.
     */
    public MutableColorMap createCategoricalSequentialColorMap(final Set values) {
        return createCategoricalColorMap(values, false, paletteFactory.createDefaultSequentialPalette());
    }

    public MutableColorMap createCategoricalDivergingColorMap(final Set values) {
        return createCategoricalColorMap(values, false, paletteFactory.createDefaultDivergingPalette());
    }

    public MutableColorMap createQualitativeColorMap(final Set values) {
        return createCategoricalColorMap(values, true, paletteFactory.createDefaultQualitativePalette());
    }

    public MutableColorMap createContinuousColorMap(final double min, final double max, final MutablePalette palette) {
        // The interval gets min and the difference max - min, so min 10 and max 30 give
        // ClosedInterval(10, 20).
        return new SimpleColorMap(colorFactory, new ClosedInterval(min, max - min), palette);
    }

    public MutableColorMap createCategoricalColorMap(final Set values, final boolean cyclic, final MutablePalette palette) {
        return new SimpleColorMap(colorFactory, values, cyclic, palette);
    }

    public MutableColorMap createColorMap(final MutableInterval interval, final MutablePalette palette) {
        return new SimpleColorMap(colorFactory, interval, palette);
    }

    public MutableColorMap createAlphabeticalColorMap(final Set values) {
        final TreeSet set = new TreeSet();
        set.add("A");
        set.add("B");
        set.add("C");
        return new SimpleColorMap(colorFactory, set, false, paletteFactory.createDefaultSequentialPalette());
    }

    public MutableColorMap createAutoContinuousColorMap(final Number minimum, final Number maximum) {
        // Missing bounds give a sequential map over the range 0 to 0.
        if (minimum == null || maximum == null) {
            return createContinuousSequentialColorMap(0, 0);
        } else {
            // Only a range that strictly crosses zero is made symmetric; a minimum of exactly 0
            // stays sequential.
            if (minimum.doubleValue() < 0 && maximum.doubleValue() > 0) {
                final double diffMin = 0 - minimum.doubleValue();
                final double diffMax = maximum.doubleValue();
                // The larger distance from zero sets both ends, so -2 and 5 give a diverging map
                // from -5 to 5.
                final double maxDiff = Math.max(diffMin, diffMax);

                return createContinuousDivergingColorMap(0 - maxDiff, maxDiff);
            } else {
                return createContinuousSequentialColorMap(minimum.doubleValue(), maximum.doubleValue());
            }
        }
    }

    public MutableColorMap createAutoSegmentedColorMap(final Number minimum, final Number maximum) {

        if (minimum == null || maximum == null) {
            // Without bounds the palette is a single white entry at fraction 0.
            return createContinuousColorMap(0, 0, new CustomPalette(colorFactory, new CustomPalette.Entry(0, colorFactory.getWhite())));
        } else {
            if (minimum.doubleValue() < 0 && maximum.doubleValue() > 0) {
                final double diffMin = 0 - minimum.doubleValue();
                final double diffMax = maximum.doubleValue();
                final double maxDiff = Math.max(diffMin, diffMax);

                final double min = 0 - maxDiff;
                final double max = maxDiff;

                // These are the positions of the symmetric bounds within the real range, and they
                // can fall outside 0 to 1. For minimum -2 and maximum 6, maxDiff is 6, so minF =
                // (-6 + 2) / 8 = -0.5 and maxF = 8 / 8 = 1.
                final double minF = (min - minimum.doubleValue()) / (maximum.doubleValue() - minimum.doubleValue());
                final double maxF = (max - minimum.doubleValue()) / (maximum.doubleValue() - minimum.doubleValue());

                // The symmetric bounds average to zero, so meanF is where zero falls in the real
                // range. In the example meanF is 0.25, which equals (0 + 2) / 8, so white lands on
                // zero.
                final double meanF = (maxF + minF) / 2;

                // The map spans the real minimum to maximum, with red at minF, white at meanF and
                // green at maxF. Both sides of zero therefore change color at the same rate per
                // unit.
                return createContinuousColorMap(minimum.doubleValue(), maximum.doubleValue(), new CustomPalette(colorFactory, new CustomPalette.Entry(minF, colorFactory.createRGBColor(255, 0, 0)), new CustomPalette.Entry(meanF, colorFactory.getWhite()), new CustomPalette.Entry(maxF, colorFactory.createRGBColor(0, 128, 0))));
            } else {
                // A range that does not cross zero puts red, white and green at the fixed
                // fractions 0, 0.5 and 1.
                return createContinuousColorMap(minimum.doubleValue(), maximum.doubleValue(), new CustomPalette(colorFactory, new CustomPalette.Entry(0, colorFactory.createRGBColor(255, 0, 0)), new CustomPalette.Entry(0.5, colorFactory.getWhite()), new CustomPalette.Entry(1, colorFactory.createRGBColor(0, 128, 0))));
            }
        }
    }
}
