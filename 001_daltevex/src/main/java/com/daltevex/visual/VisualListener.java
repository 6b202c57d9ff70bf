package com.daltevex.visual;

public interface VisualListener {

    /**
     * The objects of a layer, or whether it is active, changed.
     */
    void visualChanged();
}
