package com.daltevex.palette;

import com.daltevex.igraphics.CPColorFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The predefined palettes of one color platform, and the default ones for new color maps.
 */
public abstract class PaletteFactory<Color> {

    public enum Type {
        SEQUENTIAL, DIVERGING, QUALITATIVE
    }

    // Colors are ARGB ints, so each is opaque.
    private static final int[] BLUES = {0xfff7fbff, 0xffc6dbef, 0xff6baed6, 0xff2171b5, 0xff08306b};
    private static final int[] RED_YELLOW_GREEN = {0xffd7191c, 0xfffdae61, 0xffffffbf, 0xffa6d96a, 0xff1a9641};
    private static final int[] QUALITATIVE = {0xffa6cee3, 0xff1f78b4, 0xffb2df8a, 0xff33a02c, 0xfffb9a99, 0xffe31a1c,
            0xfffdbf6f, 0xffff7f00, 0xffcab2d6, 0xff6a3d9a, 0xffffff99, 0xffb15928};

    private final CPColorFactory<Color> factory;
    private final List<Entry<Color>> entries = new ArrayList<Entry<Color>>();

    protected PaletteFactory(CPColorFactory<Color> factory) {
        this.factory = factory;
        add("Blues", Type.SEQUENTIAL, BLUES);
        add("Greens", Type.SEQUENTIAL, 0xfff7fcf5, 0xffc7e9c0, 0xff74c476, 0xff238b45, 0xff00441b);
        add("Reds", Type.SEQUENTIAL, 0xfffff5f0, 0xfffcbba1, 0xfffb6a4a, 0xffcb181d, 0xff67000d);
        add("Grays", Type.SEQUENTIAL, 0xffffffff, 0xff000000);
        add("Red-Yellow-Green", Type.DIVERGING, RED_YELLOW_GREEN);
        add("Red-White-Blue", Type.DIVERGING, 0xffca0020, 0xfff4a582, 0xfff7f7f7, 0xff92c5de, 0xff0571b0);
        add("Qualitative", Type.QUALITATIVE, QUALITATIVE);
    }

    private void add(String name, Type type, int... colors) {
        entries.add(new Entry<Color>(name, type, create(type, colors)));
    }

    /**
     * Sequential and diverging palettes blend smoothly between their colors; qualitative ones
     * keep them apart.
     */
    private MutablePalette<Color> create(Type type, int... colors) {
        final FixedPalette<Color> palette = new FixedPalette<Color>(factory, colors);
        return type == Type.QUALITATIVE ? palette : new InterpolatedPalette<Color>(factory, palette);
    }

    /**
     * The palettes listed here are shared; choosing one gives a map that very instance.
     */
    public List<Entry<Color>> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    /**
     * Each call gives a new palette, which the map it is made for may change alone.
     */
    public MutablePalette<Color> createDefaultSequentialPalette() {
        return create(Type.SEQUENTIAL, BLUES);
    }

    public MutablePalette<Color> createDefaultDivergingPalette() {
        return create(Type.DIVERGING, RED_YELLOW_GREEN);
    }

    public MutablePalette<Color> createDefaultQualitativePalette() {
        return create(Type.QUALITATIVE, QUALITATIVE);
    }

    public static class Entry<Color> {
        private final String name;
        private final Type type;
        private final MutablePalette<Color> palette;

        public Entry(String name, Type type, MutablePalette<Color> palette) {
            this.name = name;
            this.type = type;
            this.palette = palette;
        }

        public String getName() {
            return name;
        }

        public Type getType() {
            return type;
        }

        public MutablePalette<Color> getPalette() {
            return palette;
        }
    }
}
