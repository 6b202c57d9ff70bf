package com.daltevex.igraphics;

/**
 * Platform-neutral color with 0..255 channels. Implementations supply the channels and their
 * factory; the derived measures and HSB adjustments below work from those alone.
 */
public interface CPColor<Color> {

    int getRed();

    int getGreen();

    int getBlue();

    int getAlpha();

    /**
     * The factory that made this color, used to build derived colors of the same platform.
     */
    CPColorFactory<Color> getFactory();

    /**
     * CSS form for script and canvas use, such as "rgba(255,0,0,0.5)"; alpha goes from 0..255 to
     * 0..1.
     */
    default String toJavaScriptColor() {
        return "rgba(" + getRed() + "," + getGreen() + "," + getBlue() + "," + getAlpha() / 255d + ")";
    }

    /**
     * Scales the channels by 0.7, keeping alpha.
     */
    default CPColor<Color> darker() {
        return getFactory().createRGBAColor((int) (getRed() * 0.7), (int) (getGreen() * 0.7), (int) (getBlue() * 0.7), getAlpha());
    }

    /**
     * Divides the channels by 0.7, capped at 255. Channels of 1 or 2 are first raised to 3 and
     * black becomes (3, 3, 3), so dark colors still brighten; zero channels of other colors stay 0.
     */
    default CPColor<Color> brighter() {
        boolean black = getRed() == 0 && getGreen() == 0 && getBlue() == 0;
        return getFactory().createRGBAColor(brighter(getRed(), black), brighter(getGreen(), black), brighter(getBlue(), black), getAlpha());
    }

    private static int brighter(int channel, boolean black) {
        return black ? 3 : channel == 0 ? 0 : Math.min((int) (Math.max(channel, 3) / 0.7), 255);
    }

    /**
     * Euclidean RGB distance scaled to 0..1: 0 for equal colors, 1 between black and white.
     */
    default float diff(CPColor<Color> other) {
        int r = getRed() - other.getRed();
        int g = getGreen() - other.getGreen();
        int b = getBlue() - other.getBlue();
        return (float) (Math.sqrt(r * r + g * g + b * b) / (255 * Math.sqrt(3)));
    }

    /**
     * HSB brightness, the largest channel over 255.
     */
    default float brightness() {
        return hsb(this)[2];
    }

    /**
     * Relative luminance in 0..1 from linear Rec. 709 weights.
     */
    default float luminance() {
        return (0.2126f * getRed() + 0.7152f * getGreen() + 0.0722f * getBlue()) / 255f;
    }

    /**
     * Perceived lightness on the 0..255 scale (Rec. 601 weights).
     */
    default double lum() {
        return 0.299 * getRed() + 0.587 * getGreen() + 0.114 * getBlue();
    }

    /**
     * Same hue and saturation with the given HSB brightness (0..1); alpha is kept.
     */
    default CPColor<Color> replaceBrightness(double brightness) {
        float[] hsb = hsb(this);
        return fromHSB(hsb[0], hsb[1], (float) brightness);
    }

    /**
     * Adds the offsets to the HSB brightness and saturation, each clamped to 0..1; hue and alpha
     * are kept.
     */
    default CPColor<Color> brightenAndSaturate(float brightness, float saturation) {
        float[] hsb = hsb(this);
        return fromHSB(hsb[0], clamp(hsb[1] + saturation), clamp(hsb[2] + brightness));
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }

    private static float[] hsb(CPColor<?> c) {
        int max = Math.max(c.getRed(), Math.max(c.getGreen(), c.getBlue()));
        int min = Math.min(c.getRed(), Math.min(c.getGreen(), c.getBlue()));
        float delta = max - min;
        float hue = 0;
        if (delta > 0) {
            if (max == c.getRed()) {
                hue = (c.getGreen() - c.getBlue()) / delta;
            } else if (max == c.getGreen()) {
                hue = 2 + (c.getBlue() - c.getRed()) / delta;
            } else {
                hue = 4 + (c.getRed() - c.getGreen()) / delta;
            }
            hue = (hue / 6 + 1) % 1;
        }
        return new float[]{hue, max == 0 ? 0 : delta / max, max / 255f};
    }

    private CPColor<Color> fromHSB(float hue, float saturation, float brightness) {
        float h = hue * 6;
        int sector = (int) h % 6;
        float f = h - (int) h;
        float p = brightness * (1 - saturation);
        float q = brightness * (1 - saturation * f);
        float t = brightness * (1 - saturation * (1 - f));
        float[][] rgb = {{brightness, t, p}, {q, brightness, p}, {p, brightness, t}, {p, q, brightness}, {t, p, brightness}, {brightness, p, q}};
        float[] c = rgb[sector];
        return getFactory().createRGBAColor(Math.round(c[0] * 255), Math.round(c[1] * 255), Math.round(c[2] * 255), getAlpha());
    }
}
