package com.daltevex.palette;

/**
 * Tells that a palette changed; listeners read the new state from the palette.
 */
public class PaletteEvent {
}
