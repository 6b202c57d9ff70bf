package com.daltevex.labeling;

import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPFont;
import com.daltevex.properties.MutableProperties;
import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.Properties;
import com.daltevex.properties.implementation.SimpleProperties;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.border.Border;

/**
 * @hidden
 *
 * An enhanced label supporting text effects and contrast enhancement.
 *
 */
public class EnhancedLabel<Color, Font> {

    /**
     * @hidden
     */
    public static final int CENTER = 0;
    /**
     * @hidden
     */
    public static final int TOP = 1;
    /**
     * @hidden
     */
    public static final int LEFT = 2;
    /**
     * @hidden
     */
    public static final int BOTTOM = 3;
    /**
     * @hidden
     */
    public static final int RIGHT = 4;
    /**
     * @hidden
     */
    public static final int HORIZONTAL = 0;
    /**
     * @hidden
     */
    public static final int VERTICAL = 1;
    /**
     * @hidden
     */
    public static final int LEADING = 10;
    /**
     * @hidden
     */
    public static final int TRAILING = 11;
    /**
     * @hidden
     */
    public static final int NEXT = 12;

    /**
     * Specifies how to deal with long labels.
     */
    public enum Rendering {
        /**
         * Truncates the label at the end
         */
        Truncate,
        /**
         * Clips the label at the end
         */
        Clip,
        /**
         * Makes the label with word wrapping
         */
        WordWrap
    }

    /**
     * Font effect
     */
    public enum Effect {
        /**
         * No effect
         */
        Plain,
        /**
         * Shadow effect
         */
        Shadow,
        /**
         * Glow effect
         */
        Glow,
        /**
         * Outlined effect
         */
        Outline,
        /**
         * Emphasizes font with alpha blending
         */
        Emphasize
    }

    /**
     * Enhanced contrast works to achieve readability of text while keeping the resemblance with the original colors.
     */
    public enum ContrastEnhancement {

        /**
         * Keeps the label color intact.
         */
        Off {
            // Returns the label color unchanged, whatever the background.
            @Override
            public <Color> CPColor<Color> adjustLabelColor(CPColor<Color> color, CPColor<Color> backgroundColor) {
                return color;
            }
        },
        /**
         * Adjusts the brightness of the label.
         */
        Brightness {
            @Override
            public <Color> CPColor<Color> adjustLabelColor(CPColor<Color> color, CPColor<Color> backgroundColor) {
                // Only colors whose diff from the background is at or below
                // COLOR_SIMILARITY_THRESHOLD are changed; anything further apart is returned as
                // is.
                float diff = color.diff(backgroundColor);
                if (diff <= COLOR_SIMILARITY_THRESHOLD) {
                    double brightness = color.brightness();
                    // The brightness is pushed both ways by the missing distance (threshold minus
                    // diff), clamped to [0, 1]. For example, diff 0.2 and brightness 0.6 give
                    // candidates at 0.9 and 0.3.
                    CPColor<Color> brighterColor = color.replaceBrightness(Math.min(1, brightness + (COLOR_SIMILARITY_THRESHOLD - diff)));
                    CPColor<Color> darkerColor = color.replaceBrightness(Math.max(0, brightness - (COLOR_SIMILARITY_THRESHOLD - diff)));
                    float backgroundLuminance = backgroundColor.luminance();
                    float brighterLuminanceDiff = Math.abs(brighterColor.luminance() - backgroundLuminance);
                    float darkerLuminanceDiff = Math.abs(darkerColor.luminance() - backgroundLuminance);
                    // Keeps whichever candidate's luminance lies further from the background's
                    // luminance; on a tie the darker one wins.
                    if (brighterLuminanceDiff > darkerLuminanceDiff) {
                        color = brighterColor;
                    } else {
                        color = darkerColor;
                    }
                    return color;
                } else {
                    return color;
                }
            }
        },
        /**
         * Adjusts the brightness to black or to white.
         */
        BlackWhite {
            @Override
            public <Color> CPColor<Color> adjustLabelColor(CPColor<Color> colorImmutable, CPColor<Color> backgroundColor) {
                // Same similarity test as Brightness, but a too-similar color is replaced
                // outright, so its hue is lost.
                float diff = colorImmutable.diff(backgroundColor);
                if (diff <= COLOR_SIMILARITY_THRESHOLD) {
                    // Uses lum(), not luminance() as the other constants do. A background at or
                    // above 186 on that scale gets black text, anything below gets white.
                    double backgroundLuminance = backgroundColor.lum();
                    if (backgroundLuminance >= 186) {
                        return colorImmutable.getFactory().getBlack();
                    } else {
                        return colorImmutable.getFactory().getWhite();
                    }
                } else {
                    return colorImmutable;
                }
            }

            // The display name differs from the constant name, so valueOf() cannot parse this
            // text; name() still returns "BlackWhite".
            @Override
            public String toString() {
                return "Black&White";
            }
        },
        /**
         * Uses sufficient brightness from color or its complement
         */
        Complement {
            @Override
            public <Color> CPColor<Color> adjustLabelColor(CPColor<Color> colorImmutable, CPColor<Color> backgroundColor) {
                float diff = colorImmutable.diff(backgroundColor);
                if (diff <= COLOR_SIMILARITY_THRESHOLD) {
                    int alpha = colorImmutable.getAlpha();
                    int r = colorImmutable.getRed();
                    int b = colorImmutable.getBlue();
                    int g = colorImmutable.getGreen();
                    // Inverting and masking to the low 8 bits is 255 minus the channel for 0..255,
                    // e.g. 200 becomes 55. Alpha is carried over untouched.
                    r = (~r) & 0xff;
                    b = (~b) & 0xff;
                    g = (~g) & 0xff;
                    CPColor<Color> colorComplement = colorImmutable.getFactory().createRGBAColor(r, g, b, alpha);
                    float backgroundLuminance = backgroundColor.luminance();
                    float colorLuminanceDiff = Math.abs(colorImmutable.luminance() - backgroundLuminance);
                    float complementLuminanceDiff = Math.abs(colorComplement.luminance() - backgroundLuminance);
                    CPColor<Color> color;
                    // The original color is kept only if it is strictly further in luminance from
                    // the background; a tie picks the complement.
                    if (colorLuminanceDiff > complementLuminanceDiff) {
                        color = colorImmutable;
                    } else {
                        color = colorComplement;
                    }
                    return color;
                } else {
                    return colorImmutable;
                }
            }
        };

        /**
         * Shared by every constant: a diff at or below this value counts as too close to the
         * background.
         */
        final static float COLOR_SIMILARITY_THRESHOLD = .5f;

        /**
         * Returns either the given color or a replacement derived from it and the background.
         */
        public abstract <Color> CPColor<Color> adjustLabelColor(CPColor<Color> colorImmutable, CPColor<Color> backgroundColor);
    }

    /**
     * Holds all label state except opaque under string keys; getProperties exposes this map.
     */
    MutableProperties<String> properties = new SimpleProperties();

    /**
     * Long text is clipped by default.
     */
    private MutableProperty<Rendering> rendering = properties.createProperty("rendering", Rendering.Clip);
    private MutableProperty<Boolean> justified = properties.createProperty("justified", Boolean.FALSE);

    private MutableProperty<Effect> effect = properties.createProperty("effect", Effect.Plain);
    private MutableProperty<Float> effectOpacity = properties.createProperty("effectOpacity", 0.43137255f);
    /**
     * null means no minimum was given.
     */
    private MutableProperty<Integer> minimumCharactersToDisplay = properties.createProperty("minimumCharactersToDisplay", null);

    private MutableProperty<Double> angle = properties.createProperty("angle", 0.0);

    /**
     * Both dimensions default to Integer.MAX_VALUE until a size is set.
     */
    private MutableProperty<Dimension> desiredSize = properties.createProperty("desiredSize", new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

    private MutableProperty<String> text = properties.createProperty("text", null);
    private MutableProperty<CPFont<Font>> font = properties.createProperty("font", null);
    /**
     * This CENTER default is replaced with TOP by the no-arg constructor.
     */
    private MutableProperty<Integer> verticalAlignment = properties.createProperty("verticalAlignment", CENTER);
    private MutableProperty<Integer> horizontalAlignment = properties.createProperty("horizontalAlignment", LEADING);
    /**
     * width and height start as null, so getWidth and getHeight throw NullPointerException on
     * unboxing until a value is stored.
     */
    private MutableProperty<Integer> width = properties.createProperty("width", null);
    private MutableProperty<Integer> height = properties.createProperty("height", null);

    private MutableProperty<Border> border = properties.createProperty("border", null); // Convenience for border.getBorderInsets(null)
    private MutableProperty<Insets> insets = properties.createProperty("insets", null); // Explicitly correct insets w/o border (e.g. for border.getBorderInsets(null)))

    private MutableProperty<CPColor<Color>> background = properties.createProperty("background", null);
    private MutableProperty<CPColor<Color>> foreground = properties.createProperty("foreground", null);
    private MutableProperty<Boolean> enabled = properties.createProperty("enabled", true);
    private MutableProperty<String> name = properties.createProperty("name", null);

    /**
     * A plain field, not a property, so it does not appear in the map returned by getProperties.
     */
    private boolean opaque;

    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    public boolean isOpaque() {
        return opaque;
    }

    /**
     * Creates a label with the specified label
     * @param text the text of the label
     */
    public EnhancedLabel(String text) {
        // Runs the no-arg constructor first so the TOP vertical alignment is in place before the
        // text is set.
        this();
        setText(text);
    }

    /**
     * Sets the name of the component. This name is not guaranteed to be unique.
     *
     * @param name The name.
     */
    public void setName(String name) {
        this.name.setValue(name);
    }

    /**
     * @return the name of this component.
     */
    public String getName() {
        return name.getValue();
    }

    /**
     * Creates an empty label.
     */
    public EnhancedLabel() {
        // New labels therefore start top-aligned rather than centered.
        setVerticalAlignment(EnhancedLabel.TOP);
    }

    /**
     * @return the properties of this component implement {@link com.daltevex.properties.Property}
     */
    public Properties<String> getProperties() {
        return properties;
    }

    /**
     * @return the text of the label
     */
    public String getText() {
        return text.getValue();
    }

    /**
     * Sets the text of the label.
     *
     * @param text a text
     */
    public void setText(String text) {
        this.text.setValue(text);
    }

    /**
     * @return the font used in the label
     */
    public CPFont<Font> getFont() {
        return font.getValue();
    }

    /**
     * Sets the font of the label.
     *
     * @param font the font
     */
    public void setFont(CPFont<Font> font) {
        // Checked only when assertions are enabled; otherwise a null font is stored as given.
        assert font != null;

        this.font.setValue(font);
    }

    /**
     * Returns the vertical alignment.
     *
     * @return TOP, CENTER or BOTTOM
     */
    public int getVerticalAlignment() {
        return verticalAlignment.getValue();
    }

    /**
     * Sets the vertical alignment.
     *
     * @param verticalAlignment TOP, CENTER or BOTTOM
     */
    public void setVerticalAlignment(int verticalAlignment) {
        this.verticalAlignment.setValue(verticalAlignment);
    }

    /**
     * Returns the horizontal alignment.
     *
     * @return LEFT, CENTER or RIGHT
     */
    public int getHorizontalAlignment() {
        return horizontalAlignment.getValue();
    }

    /**
     * Sets the horizontal alignment.
     *
     * @param horizontalAlignment LEFT, CENTER or RIGHT
     */
    public void setHorizontalAlignment(int horizontalAlignment) {
        this.horizontalAlignment.setValue(horizontalAlignment);
    }

    /**
     * Returns the normal label height. This height can also be used to
     * determine the bounding box of the area in which to draw the
     * label.
     *
     * @return the height
     */
    public int getHeight() {
        // Throws NullPointerException while the height property is unset.
        return height.getValue();
    }

    /**
     * Returns the normal label width. This width can also be used to
     * determine the bounding box of the area in which to draw the
     * label.
     *
     * @return the width
     */
    public int getWidth() {
        // Throws NullPointerException while the width property is unset.
        return width.getValue();
    }


    /**
     * Gets the background of the label itself.
     *
     * @return the background.
     */
    public CPColor<Color> getBackground() {
        return background.getValue();
    }

    /**
     * Sets the background of the label itself.
     *
     * @param background the background.
     */
    public void setBackground(CPColor<Color> background) {
        this.background.setValue(background);
    }

    /**
     * Gets the foreground of the label itself.
     *
     * @return the foreground.
     */
    public CPColor<Color> getForeground() {
        return foreground.getValue();
    }

    /**
     * Sets the foreground of the label itself.
     *
     * @param foreground the foreground.
     */
    public void setForeground(CPColor<Color> foreground) {
        this.foreground.setValue(foreground);
    }

    /**
     * Returns the enabled state of the label.
     *
     * @return true if the label is enabled.
     */
    public boolean isEnabled() {
        return enabled.getValue();
    }

    /**
     * @return the insets.
     */
    public Insets getInsets() {
        // A border takes precedence over explicit insets. It is asked for insets with no
        // component. With neither set, null is returned.
        if (border.getValue() != null) {
            return border.getValue().getBorderInsets(null);
        } else {
            return insets.getValue();
        }
    }

    /**
     * Returns the border.
     *
     * @return the border.
     */
    public Border getBorder() {
        return border.getValue();
    }

    /**
     * @param border An object that implements the {@code Border} interface.
     */
    public void setBorder(Border border) {
        this.border.setValue(border);
    }

    /**
     * Returns the style of the text.
     *
     * @return the style
     */
    public Effect getEffect() {
        return effect.getValue();
    }

    /**
     * Sets the style of the text.
     *
     * @param style the style
     */
    public void setEffect(Effect style) {
        this.effect.setValue(style);
    }

    /**
     * Returns the opacity of the effect.
     *
     * @return the opacity
     */
    public float getEffectOpacity() {
        return effectOpacity.getValue();
    }

    /**
     * Sets the opacity of the effect.
     * @param opacity the opacity
     */
    public void setEffectOpacity(float opacity) {
        // Stored as given; no range check is made here.
        this.effectOpacity.setValue(opacity);
    }

    /**
     * The rendering mode controls how text elements are rendered when there is not enough space.
     *
     * @return the rendering mode.
     */
    public Rendering getRendering() {
        return rendering.getValue();
    }

    /**
     * The rendering mode controls how text elements are rendered when there is not enough space.
     *
     * @param rendering the rendering mode.
     */
    public void setRendering(Rendering rendering) {
        this.rendering.setValue(rendering);
    }

    /**
     * @return the minimum number of characters to display. If not specified, returns {@code null}
     */
    public Integer getMinimumCharactersToDisplay() {
        return minimumCharactersToDisplay.getValue();
    }

    /**
     * @param minimumCharactersToDisplay the minimum number of characters to display
     */
    public void setMinimumCharactersToDisplay(Integer minimumCharactersToDisplay) {
        this.minimumCharactersToDisplay.setValue(minimumCharactersToDisplay);
    }

    /**
     * Is the text justified?
     *
     * @return {@code true} if the text is not left, right or centered, but justified.
     */
    public boolean isJustified() {
        return justified.getValue();
    }

    /**
     * Specifies if the text be justified.
     *
     * @param justified {@code true} if the text is not left, right or centered, but justified.
     */
    public void setJustified(boolean justified) {
        this.justified.setValue(justified);
    }

    /**
     * Returns the label's rotation angle.
     *
     * @return the angle of the label in radian
     */
    public double getAngle() {
        return angle.getValue();
    }

    /**
     * Sets the label's rotation angle.
     *
     * @param rotationAngle the angle of the rotation in radian
     */
    public void setAngle(double rotationAngle) {
        this.angle.setValue(rotationAngle);
    }

    /**
     * Returns the desired size of the label.
     *
     * @return the desired size
     */
    public Dimension getDesiredSize() {
        return desiredSize.getValue();
    }

    /**
     * Sets the label's desired size.
     *
     * @param size the size of the label
     */
    public void setDesiredSize(Dimension size) {
        this.desiredSize.setValue(size);
    }
}
