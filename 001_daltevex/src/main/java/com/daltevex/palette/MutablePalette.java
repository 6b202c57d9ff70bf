/*
 * A palette whose color count and cycle can be changed, with listeners told of changes.
 */
package com.daltevex.palette;

public interface MutablePalette<Color> extends Palette<Color> {

    void setColorCount(int colorCount);

    void setCycle(Cycle cycle);

    void addPaletteListener(PaletteListener listener);

    void removePaletteListener(PaletteListener listener);
}
