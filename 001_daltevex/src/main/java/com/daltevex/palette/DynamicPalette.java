/*
 * Maps a fraction or an index onto a list of colors sampled at colorCount evenly spaced steps, and
 * the inherited setter may set that count apart from the list size. Index lookups read the list
 * directly while the two counts match and otherwise go through getColor, where the cycle mode
 * folds the fraction, out-of-range values clamp to the end colors, and the inverted flag reads the
 * list backwards.
 */
package com.daltevex.palette;

import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jsinterop.annotations.JsIgnore;

public class DynamicPalette<Color> extends AbstractMutablePalette<Color> {

    protected List<CPColor<Color>> colors;
    private boolean inverted = false;

    protected DynamicPalette() {
    }

    public @JsIgnore DynamicPalette(CPColorFactory<Color> factory, int... colors) {
        this(factory, false, colors);
    }

    /**
     * Each packed int becomes a color through the factory, in the given order.
     */
    public @JsIgnore DynamicPalette(CPColorFactory<Color> factory, boolean inverted, int... colors) {
        this.inverted = inverted;
        this.colors = new ArrayList<>(colors.length);
        for (int color: colors) {
            this.colors.add(factory.createColor(color));
        }
        this.colorCount = this.colors.size();
    }

    /**
     * Arrays.asList wraps the array, so the list has a fixed size.
     */
    public DynamicPalette(CPColor<Color>... colors) {
        this.colors = Arrays.asList(colors);
        this.colorCount = this.colors.size();
    }

    public DynamicPalette(boolean inverted, CPColor<Color>... colors) {
        this.colors = Arrays.asList(colors);
        this.colorCount = this.colors.size();
        this.inverted = inverted;
    }

    public DynamicPalette(List<CPColor<Color>> colors) {
        this.colors = new ArrayList<>(colors);
        this.colorCount = this.colors.size();
    }

    @Override
    public boolean isInverted() {
        return inverted;
    }

    @Override
    public CPColor<Color> getColor(double fraction) {
        boolean inverted = isInverted();

        switch (getCycle()) {
            case REFLECT:
                // REFLECT overrides the inverted flag: an even whole part reads the list
                // backwards, so 0.3 picks the color at 0.7 and 1.3 picks the one at 0.3.
                inverted = (int) fraction % 2 == 0;
                // falls through to keep only the fractional part
            case REPEAT:
                fraction -= (int) fraction;
                break;
        }

        // Out-of-range values are retried at the nearest bound, which runs the cycle folding
        // again.
        if (fraction < getLowestFraction()) {
            return getColor(getLowestFraction());
        } else if (fraction > getHighestFraction()) {
            return getColor(getHighestFraction());
        } else {
            return colors.get(getEntry(!inverted ? fraction : 1 - fraction, colorCount, colors.size()));
        }
    }

    protected double getLowestFraction() {
        return 0;
    }

    protected double getHighestFraction() {
        return 1.0;
    }

    /**
     * When the counts match, the index is clamped, so -1 gives the first color and colorCount
     * gives the last.
     */
    @Override
    public CPColor<Color> getColorAt(int index) {
        if (this.colorCount == colors.size()) {
            if (index < 0) {
                return getColorAt(0);
            } else if (index > colorCount - 1) {
                return getColorAt(colorCount - 1);
            } else {
                return colors.get(index);
            }
        } else {
            // The index-th of colorCount steps, e.g. index 1 of 3 steps is fraction 0.5.
            return getColor(index / (colorCount - 1.0));
        }
    }

    @Override
    public int getColorCount() {
        return colorCount;
    }

    @Override
    public String toString() {
        // Prints each color and the inverted flag, but not colorCount or the cycle.
        StringBuffer sb = new StringBuffer("DynamicPalette{");
        for (int i = 0;i < colors.size();i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append("color[").append(i).append("]=").append(colors.get(i).toJavaScriptColor());
        }
        sb.append(", inverted=").append(inverted);
        sb.append('}');
        return sb.toString();
    }

}
