package com.daltevex.visual;

/**
 * A subset of the visual objects drawn together, such as the selected or the probed ones.
 */
public interface VisualLayer<O> extends VisualObjects<O>, Iterable<O> {

    /**
     * Inactive layers have nothing to draw.
     */
    boolean isActive();

    /**
     * The layer's objects among indices from to to, both inclusive.
     */
    Iterable<O> iterable(int from, int to);

    void addVisualListener(VisualListener listener);

    void removeVisualListener(VisualListener listener);
}
