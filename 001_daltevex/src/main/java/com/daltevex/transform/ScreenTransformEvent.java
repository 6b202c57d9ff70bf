package com.daltevex.transform;

/**
 * Tells listeners that a screen transform changed; they read the new mapping from the transform.
 */
public class ScreenTransformEvent {
}
