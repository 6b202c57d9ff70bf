/*
 * Builds two maps in parallel from matching arrays of values and labels. Format looks up the label
 * by object identity, so it finds one only for the very instance that was registered. Parse looks
 * up labels with equals.
 */
package com.daltevex.format;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * A format that maps values to fixed labels and back.
 */
public class ConvertFormat<T> extends AbstractFormat<T> {

    private final Map<T, String> forward;
    private final Map<String, T> backward;

    public ConvertFormat(T[] values, String[] labels) {
        forward = new IdentityHashMap<T, String>(values.length);
        backward = new HashMap<String, T>(values.length);

        // Labels must be at least as long as values or indexing fails. If a label repeats, parse
        // returns the later value.
        for (int i = 0; i < values.length; i++) {
            final T value = values[i];
            final String label = labels[i];
            forward.put(value, label);
            backward.put(label, value);
        }
    }

    @Override
    public String format(T value, boolean htmlSupported) {
        return forward.get(value);
    }

    @Override
    public T parse(final String text) throws ParsingException {
        return backward.get(text);
    }

    @Override
    public Object getNativeFormat() {
        return null;
    }
}
