package com.daltevex.transform;

/**
 * Maps one world axis to screen pixels and back.
 */
public interface OneDScreenTransform {

    double screenToWorld(int screen);

    /**
     * The pixel, rounded to the nearest, showing the world value.
     */
    int worldToScreen(double world);

    /**
     * The screen position of the world value, unrounded.
     */
    double worldToScreenPrecise(double world);
}
