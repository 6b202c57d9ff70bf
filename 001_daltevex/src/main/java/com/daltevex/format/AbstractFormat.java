package com.daltevex.format;

/**
 * Base of the formats: format(value) formats without HTML; no pattern, left aligned.
 */
public abstract class AbstractFormat<T> implements CPFormat<T> {

    @Override
    public String format(T value) {
        return format(value, false);
    }

    @Override
    public String getPattern() {
        return null;
    }

    @Override
    public HorizontalAlignment getHorizontalAlignment() {
        return HorizontalAlignment.Left;
    }

    /**
     * The class of this format, to be rebuilt from its class and pattern.
     */
    @Override
    public String getClassName() {
        return getClass().getName();
    }
}
