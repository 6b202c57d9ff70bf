/*
 * Holds the count and cycle state shared by palettes, with no cycling and no inversion by default.
 */
package com.daltevex.palette;

public abstract class AbstractPalette<Color> implements Palette<Color> {

    protected int colorCount;
    protected Cycle _cycle = Cycle.NONE;

    /**
     * Snaps to one of colorCount steps, then scales that step to the palette: 0.4 with 3 steps and
     * 5 entries gives step 1, which is index 2.
     */
    protected int getEntry(double fraction, int colorCount, int paletteSize) {
        double entry = (int) Math.round(fraction * (colorCount -1));
        final double f = (entry / (colorCount - 1));
        return Math.min(paletteSize - 1, Math.max(0, (int) Math.round(f * (paletteSize - 1))));
    }

    public boolean isInverted() {
        return false;
    }

    @Override
    public Cycle getCycle() {
        return _cycle;
    }

}
