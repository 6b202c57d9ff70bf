/*
 * Theme that chooses light or dark colors from a background. setBackground compares the
 * background's luminance with the factory's gray, builds a LightColorTheme when it is brighter and
 * a DarkColorTheme otherwise, and copies that theme's colors and palettes into fields. The getters
 * return those copies, except getSelectedShadowPalette, which still asks the chosen theme. The
 * constructor passes white, so a new instance starts as a light theme.
 */
package com.daltevex.igraphics.colortheme;

import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.palette.FixedPalette;
import com.daltevex.palette.Palette;

public class AdaptativeColorTheme<Color> implements ColorTheme<Color> {

    private final CPColorFactory<Color> factory;
    /**
     * Replaced on each setBackground call and kept only for getSelectedShadowPalette.
     */
    private ColorTheme<Color> colorTheme;

    private CPColor<Color> probing;
    private CPColor<Color> selection;
    private CPColor<Color> background;
    private CPColor<Color> foreground;
    private Palette<Color> palette;
    private FixedPalette<Color> ghostedPalette;
    private FixedPalette<Color> visiblePalette;
    private FixedPalette<Color> selectedPalette;

    public AdaptativeColorTheme(CPColorFactory<Color> factory) {
        this.factory = factory;
        setBackground(factory.getWhite());
    }

    public void setBackground(CPColor<Color> background) {
        // Equal luminance counts as dark, which matches the test in isDark.
        if (background.lum() > factory.getGray().lum()) {
            colorTheme = new LightColorTheme<Color>(factory);
        } else {
            colorTheme = new DarkColorTheme<Color>(factory);
        }

        probing = colorTheme.getProbing();
        selection = colorTheme.getSelection();
        // The stored background is the chosen theme's own background, not the argument, so isDark
        // tests that color.
        this.background = colorTheme.getBackground();
        foreground = colorTheme.getForeground();
        palette = colorTheme.getPalette();
        ghostedPalette = colorTheme.getGhostedPalette();
        visiblePalette = colorTheme.getVisiblePalette();
        selectedPalette = colorTheme.getSelectedPalette();
    }

    public boolean isDark() {
        // Against the stored theme background, this gives false after a light theme is chosen and
        // true after a dark one.
        return background.lum() <= factory.getGray().lum();
    }

    public CPColor<Color> getProbing() {
        return probing;
    }

    public CPColor<Color> getSelection() {
        return selection;
    }

    public CPColor<Color> getBackground() {
        return background;
    }

    public CPColor<Color> getForeground() {
        return foreground;
    }

    public Palette<Color> getPalette() {
        return palette;
    }

    public FixedPalette<Color> getGhostedPalette() {
        return ghostedPalette;
    }

    public FixedPalette<Color> getVisiblePalette() {
        return visiblePalette;
    }

    public FixedPalette<Color> getSelectedPalette() {
        return selectedPalette;
    }

    public FixedPalette<Color> getSelectedShadowPalette() {
        return colorTheme.getSelectedShadowPalette();
    }
}
