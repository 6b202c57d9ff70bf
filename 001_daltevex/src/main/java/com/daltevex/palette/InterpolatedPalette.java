package com.daltevex.palette;

import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

/**
 * Colors placed at fractions (entries). A fraction between two entries gets a linear blend of
 * their colors; one outside all entries gets the color of the nearest entry.
 */
public class InterpolatedPalette<Color> extends FixedPalette<Color> {

    protected final CPColorFactory<Color> factory;
    protected final TreeMap<Double, Entry<Color>> entries = new TreeMap<Double, Entry<Color>>();

    /**
     * Spreads the colors of the given palette evenly over 0..1.
     */
    public InterpolatedPalette(CPColorFactory<Color> factory, Palette<Color> palette) {
        this.factory = factory;
        final int count = palette.getColorCount();
        for (int i = 0; i < count; i++) {
            put(new Entry<Color>(count > 1 ? (double) i / (count - 1) : 0, palette.getColorAt(i)));
        }
        update();
    }

    public InterpolatedPalette(CPColorFactory<Color> factory, Entry<Color>... entries) {
        this.factory = factory;
        for (Entry<Color> entry : entries) {
            put(entry);
        }
        update();
    }

    public Collection<Entry<Color>> getEntries() {
        return entries.values();
    }

    /**
     * Puts an entry at the fraction, replacing the one already there; a null color removes the
     * entry at that fraction.
     */
    public void setColor(double fraction, CPColor<Color> color) {
        if (color == null) {
            entries.remove(fraction);
        } else {
            put(new Entry<Color>(fraction, color));
        }
        update();
        notifyPaletteChanged(new PaletteEvent());
    }

    @Override
    public CPColor<Color> getColor(double fraction) {
        final Map.Entry<Double, Entry<Color>> lower = entries.floorEntry(fraction);
        final Map.Entry<Double, Entry<Color>> upper = entries.ceilingEntry(fraction);
        if (lower == null) {
            return upper != null ? upper.getValue().getColor() : null;
        } else if (upper == null || lower.getKey().equals(upper.getKey())) {
            return lower.getValue().getColor();
        } else {
            return interpolate(lower.getValue(), upper.getValue(), fraction);
        }
    }

    protected CPColor<Color> interpolate(Entry<Color> lower, Entry<Color> upper, double fraction) {
        final double f = (fraction - lower.getFraction()) / (upper.getFraction() - lower.getFraction());
        final CPColor<Color> a = lower.getColor();
        final CPColor<Color> b = upper.getColor();
        return factory.createRGBAColor(blend(a.getRed(), b.getRed(), f), blend(a.getGreen(), b.getGreen(), f),
                blend(a.getBlue(), b.getBlue(), f), blend(a.getAlpha(), b.getAlpha(), f));
    }

    private static int blend(int a, int b, double f) {
        return (int) Math.round(a + (b - a) * f);
    }

    private void put(Entry<Color> entry) {
        entries.put(entry.getFraction(), entry);
    }

    /**
     * Keeps the color list and count of the base palette in step with the entries.
     */
    private void update() {
        colors = new ArrayList<CPColor<Color>>();
        for (Entry<Color> entry : entries.values()) {
            colors.add(entry.getColor());
        }
        colorCount = colors.size();
    }

    public static class Entry<Color> {
        private final double fraction;
        private final CPColor<Color> color;

        public Entry(double fraction, CPColor<Color> color) {
            this.fraction = fraction;
            this.color = color;
        }

        public double getFraction() {
            return fraction;
        }

        public CPColor<Color> getColor() {
            return color;
        }
    }
}
