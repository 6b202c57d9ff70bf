package com.daltevex.palette;

import com.daltevex.igraphics.CPColor;

/**
 * Maps fractions in 0..1, or entry indexes, onto colors.
 */
public interface Palette<Color> {

    CPColor<Color> getColor(double fraction);

    CPColor<Color> getColorAt(int index);

    int getColorCount();

    boolean isInverted();

    Cycle getCycle();
}
