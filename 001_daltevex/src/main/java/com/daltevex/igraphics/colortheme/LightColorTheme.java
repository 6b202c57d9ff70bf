/*
 * Fixed light color set: a white background, a light gray foreground, the same probing and
 * selection colors as the dark theme, and palettes built once in the constructor. isDark always
 * returns false and setBackground ignores its argument, so AdaptativeColorTheme picks this class
 * whenever a background is brighter than gray.
 */
package com.daltevex.igraphics.colortheme;

import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.palette.FixedPalette;
import com.daltevex.palette.InterpolatedPalette;

public class LightColorTheme<Color> extends AbstractColorTheme<Color> {

    private final CPColor<Color> probing;
    private final CPColor<Color> selection;
    private final CPColor<Color> background;
    private final CPColor<Color> foreground;
    private final InterpolatedPalette<Color> palette;
    private final FixedPalette<Color> ghostedPalette;
    private final FixedPalette<Color> visiblePalette;
    private final FixedPalette<Color> selectedPalette;
    private final FixedPalette<Color> selectedShadowPalette;

    public LightColorTheme(CPColorFactory<Color> factory) {
        super(factory);
        probing = factory.createRGBColor(255, 200, 0);
        selection = factory.createRGBColor(255, 0, 0);
        background = factory.getWhite();
        foreground = factory.createRGBColor(235, 235, 235);
        // The main palette interpolates over a two-color FixedPalette from white to black, the
        // order reversed from the dark theme.
        palette = new InterpolatedPalette<Color>(factory, new FixedPalette<Color>(factory.getWhite(), factory.getBlack()));
        // Packed color ints are turned into colors by the factory. Repeated values make
        // neighboring positions share a color.
        ghostedPalette = new FixedPalette<Color>(factory,-394759, -789517, -789517, -789517, -1184275, -1184275, -1644826, -1644826, -2039584, -2039584, -2434342, -2434342, -2434342, -2829100, -2829100, -3158065, -3158065, -3552823, -3552823, -3552823);
        // Packed color ints with repeats. This list is longer than the ghosted one, so the two
        // palettes map positions differently.
        visiblePalette = new FixedPalette<Color>(factory,-5329234, -5329234, -5658199, -5658199, -5658199, -5987164, -5987164, -6316129, -6316129, -6645094, -6645094, -6645094, -6908266, -6908266, -7105645, -7105645, -7237231, -7237231, -7237231, -7500403, -7500403, -7829368, -7829368, -8092540, -8092540, -8355712, -8355712, -8355712, -8618884, -8618884, -8882056, -8882056, -9145228, -9145228, -9145228, -9408400, -9408400, -9671572, -9671572, -9737365, -9737365, -9737365, -9934744, -9934744, -10132123, -10132123, -10395295, -10395295, -10592674, -10592674, -10592674, -10790053, -10790053, -11053225, -11053225, -11250604, -11250604, -11250604, -11447983, -11447983, -11645362, -11645362, -11776948, -11776948, -11776948, -11842741, -11842741, -12040120, -12040120, -12237499, -12237499, -12369085, -12369085, -12369085, -12566464, -12566464, -12763843, -12763843, -12895429, -12895429, -12895429, -13092808, -13092808, -13224394, -13224394, -13355980, -13355980, -13355980, -13421773, -13421773, -13553359, -13553359, -13684945, -13684945, -13750738, -13750738, -13750738, -13816531, -13816531, -13948117, -13948117, -14079703, -14079703, -14079703, -14211289, -14211289, -14342875, -14342875, -14474461, -14474461, -14474461, -14540254, -14540254, -14671840, -14671840, -14671840, -14671840, -14671840, -14803426, -14803426, -14869219, -14869219, -15000805, -15000805, -15066598, -15066598, -15066598, -15198184, -15198184, -15263977);
        // Built from the same five shades as the dark theme, but without the leading true
        // argument.
        selectedPalette = new FixedPalette<Color>(selection.brightenAndSaturate(0, -0.2f), selection.brightenAndSaturate(0, -0.1f), selection, selection.brightenAndSaturate(-0.1f, 0), selection.brightenAndSaturate(-0.2f, 0));
        // The shadow shifts the selection color by -0.8f in brightenAndSaturate's second argument,
        // whereas the dark theme shifts the first argument by 0.8f.
        selectedShadowPalette = new FixedPalette<Color>(selection.brightenAndSaturate(0, -0.8f));
    }

    public boolean isDark() {
        return false;
    }

    /**
     * Does nothing, so the background stays white.
     */
    public void setBackground(CPColor<Color> background) {
        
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

    /**
     * The return type narrows to FixedPalette. This compiles because the field's
     * InterpolatedPalette type is assignable to FixedPalette, the same assignment the dark theme
     * makes.
     */
    public FixedPalette<Color> getPalette() {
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
        return selectedShadowPalette;
    }

    @Override
    public String toString() {
        return "Light";
    }
}
