/*
 * A palette built from a given list of colors, passed to DynamicPalette. The protected empty
 * constructor is for subclasses such as InterpolatedPalette, which build their color list
 * themselves.
 */
package com.daltevex.palette;

import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;

public class FixedPalette<Color> extends DynamicPalette<Color> {

    protected FixedPalette() {
    }

    public FixedPalette(CPColorFactory<Color> factory, int... colors) {
        super(factory, colors);
    }

    public FixedPalette(CPColor<Color>... colors) {
        super(colors);
    }

    public FixedPalette(boolean inverted, CPColor<Color>... colors) {
        super(inverted, colors);
    }
}
