package com.daltevex.igraphics.colortheme;

import com.daltevex.igraphics.CPColor;
import com.daltevex.palette.FixedPalette;
import com.daltevex.palette.Palette;

/**
 * The colors and palettes views draw with: probing and selection highlights, background and
 * foreground, and the palettes for ghosted, visible and selected items.
 */
public interface ColorTheme<Color> {

    boolean isDark();

    void setBackground(CPColor<Color> background);

    CPColor<Color> getProbing();

    CPColor<Color> getSelection();

    CPColor<Color> getBackground();

    CPColor<Color> getForeground();

    Palette<Color> getPalette();

    FixedPalette<Color> getGhostedPalette();

    FixedPalette<Color> getVisiblePalette();

    FixedPalette<Color> getSelectedPalette();

    FixedPalette<Color> getSelectedShadowPalette();
}
