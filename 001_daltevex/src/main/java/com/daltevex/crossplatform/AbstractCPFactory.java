/*
 * Supplies the convenience side of a cross-platform factory: most methods build their result by
 * calling the abstract primitives a platform subclass provides, such as the basic panel, label,
 * font, timer and color constructors, and then configure what comes back. Colors reach the
 * platform in one of two ways: createRGBAColor takes 0–255 channels, and createColor takes one
 * packed value whose top byte is alpha. String parsers turn hex, comma-separated and font
 * descriptions into those calls, and getHTMLColor writes hex back out. The class keeps no fields
 * of its own, so its calls need no particular order.
 */
package com.daltevex.crossplatform;

import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPFont;
import com.daltevex.properties.MutableProperty;
import com.daltevex.properties.Property;
import com.daltevex.properties.PropertyEvent;
import com.daltevex.properties.PropertyListener;
import com.daltevex.selection.implementation.PropertySingleSelection;
import com.daltevex.timer.CPTimer;
import com.daltevex.timer.CPTimerListener;

/**
 * Base implementation of a cross-platform factory
 *
 */
public abstract class AbstractCPFactory<Component, Font, Rectangle, Color> implements CPFactory<Component, Font, Rectangle, Color> {
    /**
     * Wraps the property in a single selection so that picking an item writes back to the
     * property.
     */
    public <E> CPComboBox<Component, E> createComboBox(MutableProperty<E> selectionProperty, Iterable<E> values) {
        return createComboBox(new PropertySingleSelection<E>(selectionProperty), values);
    }

    public <C extends Component> CPOverlayPanel<Component, C> createOverlayPanel(final CPComponent<C> backgroundComponent, String styleClass) {
        final CPOverlayPanel<Component, C> overlayPanel = createOverlayPanel(backgroundComponent);
        overlayPanel.setStyleClass(styleClass);
        return overlayPanel;
    }

    /**
     * Children are added in argument order; calling with no arguments returns the empty panel from
     * createHorizontalPanel().
     */
    public CPHorizontalPanel<Component> createHorizontalPanel(CPComponent<Component>... components) {
        final CPHorizontalPanel<Component> horizontalPanel = createHorizontalPanel();
        for (CPComponent<Component> component : components) {
            horizontalPanel.add(component);
        }
        return horizontalPanel;
    }

    /**
     * Same as the horizontal variant: components are added one by one in the order given.
     */
    public CPVerticalPanel<Component> createVerticalPanel(CPComponent<Component>... components) {
        final CPVerticalPanel<Component> verticalPanel = createVerticalPanel();
        for (CPComponent<Component> component : components) {
            verticalPanel.add(component);
        }
        return verticalPanel;
    }

    public CPLabel<Component, Font> createLabel(final Property<String> text) {
        // The label starts from the property's current value, and the listener then copies each
        // new value into it, so the label follows the property for as long as the property keeps
        // the listener.
        final CPLabel<Component, Font> label = createLabel(text.getValue());
        text.addPropertyListener(new PropertyListener<String>() {
            @Override
            public void propertyChanged(PropertyEvent<String> event) {
                label.setText(event.getNewValue());
            }
        });
        return label;

    }

    public CPColor<Color> createRGBColor(int r, int g, int b) {
        return createRGBAColor(r, g, b, 255);
    }

    public CPColor<Color> createFloatRGBColor(float r, float g, float b) {
        return createFloatRGBAColor(r, g, b, 1.0f);
    }

    public CPColor<Color> createFloatRGBAColor(float r, float g, float b, float a) {
        // Each 0–1 channel is scaled to 0–255 and rounded by adding 0.5 before truncation, e.g.
        // 0.5f gives 127.5 + 0.5 = 128; values outside 0–1 are passed on unclamped.
        return createRGBAColor((int) (r * 255f + 0.5), (int) (g * 255f + 0.5), (int) (b * 255f + 0.5),
                (int) (a * 255f + 0.5));
    }

    public CPColor<Color> createRGBColor(String htmlColor) {
        CPColor<Color> color;
        if (htmlColor != null) {
            // A blank string counts as no color and gives null rather than a parse error.
            if (htmlColor.trim().equals("")) {
                return null;
            }
            if (htmlColor.startsWith("#")) {
                htmlColor = htmlColor.substring(1);
            }

            // More than six hex digits means an alpha byte comes first. Long.parseLong is used
            // because eight digits such as 80ff0000 exceed the int range, and the cast keeps the
            // low 32 bits; text that is not hex throws NumberFormatException.
            final boolean hasalpha = htmlColor.length() > 6;
            int value = (int) Long.parseLong(htmlColor, 16);
            if (!hasalpha) {
                // Without alpha the top byte is forced to ff, so ff0000 becomes 0xffff0000, a
                // fully opaque red.
                value = 0xff000000 | value;
            }

            color = createColor(value);
        } else {
            return null;
        }
        return color;
    }

    /**
     * Named colors are built anew on every call through createRGBColor, so each one is opaque.
     */
    public CPColor<Color> getWhite() {
        return createRGBColor(255, 255, 255);
    }

    public CPColor<Color> getGray() {
        return createRGBColor(127, 127, 127);
    }

    public CPColor<Color> getBlack() {
        return createRGBColor(0, 0, 0);
    }

    public CPColor<Color> getLightGray() {
        return createRGBColor(192, 192, 192);
    }

    public CPColor<Color> getDarkGray() {
        return createRGBColor(64, 64, 64);
    }
    /**
     * Both helpers delegate to the color object itself, so the amount of change depends on the
     * platform's CPColor implementation.
     */
    public CPColor<Color> darker(CPColor<Color> color) {
        return color.darker();
    }
    public CPColor<Color> brighter(CPColor<Color> color) {
        return color.brighter();
    }

    public CPColor<Color> getRed() {
        return createRGBColor(255, 0, 0);
    }

    public CPColor<Color> getOrange() {
        return createRGBColor(255, 200, 0);
    }

    /**
     * Accepts the same #AARRGGBB or #RRGGBB text as createRGBColor(String), with the alpha
     * handling done in the private createRGBColor(int, boolean) below.
     */
    public CPColor<Color> parseHTMLColor(String htmlColor) {
        CPColor<Color> color;
        if (htmlColor != null) {
            if (htmlColor.trim().equals("")) {
                return null;
            }
            if (htmlColor.startsWith("#")) {
                htmlColor = htmlColor.substring(1);
            }

            final boolean hasalpha = htmlColor.length() > 6;
            color = createRGBColor((int) Long.parseLong(htmlColor, 16), hasalpha);
        } else {
            return null;
        }
        return color;
    }

    /**
     * Expects three or four comma-separated decimal channels: red, green, blue and an optional
     * alpha. The color must not be null, since indexOf is called on it directly.
     */
    public CPColor<Color> parseRGBColor(String color) {
        int redStart = 0;
        int redEnd = color.indexOf(',', redStart);
        // Each search starts just past the previous comma, and a missing comma carries -1 into the
        // later positions.
        int greenEnd = redEnd < 0 ? -1 : color.indexOf(',', redEnd + 1);
        int blueEnd = greenEnd < 0 ? -1 : color.indexOf(',', greenEnd + 1);
        // For "10,20,30" there is no third comma, so blue runs to the end (blueEnd = 8) and alpha
        // stays 255.
        if (blueEnd < 0 && greenEnd >= 0)
            blueEnd = color.length();
        // For "10,20,30,40" blueEnd is 8 and alpha spans 9 to 11.
        int alphaEnd = blueEnd < 0 || blueEnd >= color.length() ? -1 : color.length();
        // blueEnd is still negative only when fewer than two commas were found, e.g. "10,20",
        // which is reported on standard error and yields null.
        if (blueEnd >= 0) {
            // Non-numeric channels throw NumberFormatException from parseComponent instead of
            // taking the null path.
            int red = parseComponent(color, redStart, redEnd);
            int green = parseComponent(color, redEnd + 1, greenEnd);
            int blue = parseComponent(color, greenEnd + 1, blueEnd);
            int alpha = 255;
            if (alphaEnd >= 0)
                alpha = parseComponent(color, blueEnd + 1, alphaEnd);
            return createRGBAColor(red, green, blue, alpha);
        } else {
            System.err.println("parseRGBColor(): Illegal color " + color);
            return null;
        }
    }

    private static int parseComponent(String color, int off, int end)
    {
        // Trimming lets spaces sit around the commas, so "10, 20, 30" parses the same as
        // "10,20,30".
        color = color.substring(off, end).trim();
        return Integer.parseInt(color);
    }
    private CPColor<Color> createRGBColor(int rgba, boolean hasalpha) {
        final int value;
        if (hasalpha) {
            value = rgba;
        } else {
            value = 0xff000000 | rgba;
        }
        return createColor(value);
    }

    /**
     * Writes #AARRGGBB and drops the alpha pair when alpha is 255, so alpha 128, red 255, green 0,
     * blue 10 gives "#80ff000a", while the opaque version gives "#ff000a"; parseHTMLColor accepts
     * both forms. A null color gives an empty string.
     */
    public String getHTMLColor(CPColor<Color> c) {
        String red, blue, green, alpha;
        String retStr;
        if (c != null) {
            alpha = Integer.toHexString(c.getAlpha());
            red = Integer.toHexString(c.getRed());
            blue = Integer.toHexString(c.getBlue());
            green = Integer.toHexString(c.getGreen());
            if (c.getAlpha() == 255)
                alpha = "";
            else
                alpha = alpha.length() == 1 ? "0" + alpha : alpha;
            // toHexString gives a single digit for values below 16, so a 0 is prefixed to keep
            // each channel two digits wide.
            red = red.length() == 1 ? "0" + red : red;
            blue = blue.length() == 1 ? "0" + blue : blue;
            green = green.length() == 1 ? "0" + green : green;
            retStr = "#" + alpha + red + green + blue; // hack 2 digits any way
        } else {
            retStr = "";
        }
        return retStr;
    }

    //----------------------------------------------------------
    //---- FONTS
    //----------------------------------------------------------
    /**
     * Decodes a font based on its string representation.
     *
     * @param labelingFont    the font description
     * @param defaultLabelingFont the default font if decoding fails
     * @return the decoded or default font
     */
    public CPFont<Font> decodeFontWithDefault(String labelingFont, CPFont<Font> defaultLabelingFont) {
        // The default is used whenever decodeFont gives null, which includes a null description.
        final CPFont<Font> font = decodeFont(labelingFont);
        if (font != null) {
            return font;
        } else {
            return defaultLabelingFont;
        }
    }

    /**
     * Accepts a name followed by optional style and size tokens, separated by spaces or hyphens;
     * "Arial-bold-14" gives name Arial, style 1 and size 14, and any missing part keeps size 12
     * and style 0.
     */
    public CPFont<Font> decodeFont(String description) {
        String fontName = description;
        String styleName = "";
        int fontSize = 12;
        // 0 = plain, 1 = bold, 2 = italic, 3 = bold italic
        int fontStyle = 0;

        // init
        if (description == null) {
            return null;
        }

        // Get the last index of a dash or space
        int lastHyphen = description.lastIndexOf('-');
        int lastSpace = description.lastIndexOf(' ');
        // Whichever separator appears last is used for the whole string; sizeIndex is its last
        // position and styleIndex the one before it, so for "Arial-bold-14" they are 10 and 5.
        char sepChar = (lastHyphen > lastSpace) ? '-' : ' ';
        int sizeIndex = description.lastIndexOf(sepChar);
        int styleIndex = description.lastIndexOf(sepChar, sizeIndex - 1);
        int length = description.length();

        // Test for the full monty
        if ((sizeIndex > 0) && (sizeIndex + 1 < length)) {

            // This could still be that the font name is something ending
            // with a number but is not separated with a space or a dash
            // ...this will catch this
            try {
                // The token after the last separator cannot contain a hyphen, so it never parses
                // negative; a 0 falls back to 12.
                fontSize = Integer.valueOf(description.substring(sizeIndex + 1));
                if (fontSize <= 0) {
                    fontSize = 12;
                }
            } catch (NumberFormatException nfe) {
                // The last token is not a number, as in "Arial-bold", so it becomes the style
                // candidate running to the end of the string and the size stays 12.
                styleIndex = sizeIndex;
                sizeIndex = length;
                if (description.charAt(sizeIndex - 1) == sepChar) {
                    sizeIndex--;
                }
            }
        }

        // A style candidate needs at least one character after its separator.
        if ((styleIndex >= 0) && (styleIndex + 1 < length)) {
            styleName = description.substring(styleIndex + 1, sizeIndex);
            styleName = styleName.toLowerCase();
            if (styleName.equals("bolditalic")) {
                fontStyle = 3;
            } else if (styleName.equals("italic")) {
                fontStyle = 2;
            } else if (styleName.equals("bold")) {
                fontStyle = 1;
            } else if (styleName.equals("plain")) {
                fontStyle = 0;
            } else {
                // this string counts as neither a style or a size, so
                // reset index
                styleIndex = sizeIndex;
                // This folds the token back into the name: for "Times New Roman 14" the candidate
                // "roman" is no style, so the name becomes "Times New Roman". The step back drops
                // a doubled separator, so "Arial--14" gives "Arial".
                if (description.charAt(styleIndex - 1) == sepChar) {
                    styleIndex--;
                }
            }
            fontName = description.substring(0, styleIndex);
        } else { // assume no style was specified
            // Reached when only one separator was found, as in "Arial-14", where the name ends at
            // the size separator, or when there is none and the whole string is the name.
            int fontEnd = length;
            if (styleIndex > 0) {
                fontEnd = styleIndex;
            } else if (sizeIndex > 0) {
                fontEnd = sizeIndex;
            }
            if (fontEnd > 0 && description.charAt(fontEnd - 1) == sepChar) {
                fontEnd--;
            }
            fontName = description.substring(0, fontEnd);
        }
        // Style codes 0 to 3 are handed to the platform's createFont unchanged.
        return createFont(fontName, fontStyle, fontSize);
    }

    /**
     * Creates a new timer.
     */
    public CPTimer createTimer(String name, int delay, boolean postponing, CPTimerListener timerListener) {
        // The listener is registered before the timer is returned, so the caller receives it
        // already attached.
        CPTimer timer = createTimer(name, delay, postponing);
        timer.addTimerListener(timerListener);
        return timer;
    }
}
