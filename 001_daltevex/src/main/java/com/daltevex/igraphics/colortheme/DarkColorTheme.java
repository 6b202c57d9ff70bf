/*
 * Fixed dark color set: a black background, a near-black foreground, constant RGB probing and
 * selection colors, and palettes that are all built once in the constructor. isDark always returns
 * true and setBackground ignores its argument, so the theme does not change after construction.
 */
package com.daltevex.igraphics.colortheme;

import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.palette.FixedPalette;
import com.daltevex.palette.InterpolatedPalette;
import com.daltevex.palette.Palette;

public class DarkColorTheme<Color> extends AbstractColorTheme<Color> {

    private final CPColor<Color> probing;
    private final CPColor<Color> selection;
    private final CPColor<Color> background;
    private final CPColor<Color> foreground;
    private final FixedPalette<Color> palette;
    private final FixedPalette<Color> ghostedPalette;
    private final FixedPalette<Color> visiblePalette;
    private final FixedPalette<Color> selectedPalette;
    private final FixedPalette<Color> selectedShadowPalette;

    public DarkColorTheme(CPColorFactory<Color> factory) {
        super(factory);
        probing = factory.createRGBColor(255, 200, 0);
        selection = factory.createRGBColor(255, 0, 0);
        background = factory.getBlack();
        foreground = factory.createRGBColor(20, 20, 20);
        // The main palette is an InterpolatedPalette over a two-color FixedPalette that runs from
        // black to white, the reverse of the light theme's order.
        palette = new InterpolatedPalette<Color>(factory, new FixedPalette<Color>(factory.getBlack(), factory.getWhite()));
        // Packed color ints are turned into colors by the factory. Many values repeat, so
        // neighboring positions share a color.
        ghostedPalette = new FixedPalette<Color>(factory,-15527149, -15527149, -15527149, -15527149, -15461356, -15461356, -15329770, -15329770, -15329770, -15263977, -15263977, -15198184, -15198184, -15066598, -15066598, -15066598, -15000805, -15000805, -14869219, -14869219, -14803426, -14803426, -14671840, -14671840, -14671840, -14671840, -14671840, -14540254, -14540254, -14474461, -14474461, -14474461, -14342875, -14342875, -14211289);
        // Like the ghosted palette, this holds packed color ints with repeats, but it has more
        // entries.
        visiblePalette = new FixedPalette<Color>(factory,-12895429, -12895429, -12763843, -12763843, -12566464, -12566464, -12369085, -12369085, -12369085, -12237499, -12237499, -12040120, -12040120, -11842741, -11842741, -11776948, -11776948, -11776948, -11645362, -11645362, -11447983, -11447983, -11250604, -11250604, -11250604, -11053225, -11053225, -10790053, -10790053, -10592674, -10592674, -10592674, -10395295, -10395295, -10132123, -10132123, -9934744, -9934744, -9737365, -9737365, -9737365, -9671572, -9671572, -9408400, -9408400, -9145228, -9145228, -9145228, -8882056, -8882056, -8618884, -8618884, -8355712, -8355712, -8355712, -8092540, -8092540, -7829368, -7829368, -7500403, -7500403, -7237231, -7237231, -7237231, -7105645, -7105645, -6908266, -6908266, -6645094, -6645094, -6645094, -6316129, -6316129, -5987164, -5987164, -5658199, -5658199, -5658199, -5329234, -5329234, -5000269, -5000269, -4605511, -4605511, -4276546, -4276546, -4276546, -3947581, -3947581, -3947581);
        // Five shades centered on the selection color: two brightenAndSaturate(0, negative)
        // variants, then selection itself, then two brightenAndSaturate(negative, 0) variants.
        // Unlike the light theme, this call passes true as the first argument.
        selectedPalette = new FixedPalette<Color>(true, selection.brightenAndSaturate(0, -0.2f), selection.brightenAndSaturate(0, -0.1f), selection, selection.brightenAndSaturate(-0.1f, 0), selection.brightenAndSaturate(-0.2f, 0));
        // Shifts the selection color by 0.8f in brightenAndSaturate's first argument, whereas the
        // light theme shifts its second argument by -0.8f.
        selectedShadowPalette = new FixedPalette<Color>(selection.brightenAndSaturate(0.8f, 0));
    }

    public boolean isDark() {
        return true;
    }

    /**
     * Does nothing, so the background stays black whatever is passed.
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
        return selectedShadowPalette;
    }

    @Override
    public String toString() {
        return "Dark";
    }
}
