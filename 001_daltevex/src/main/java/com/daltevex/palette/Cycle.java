package com.daltevex.palette;

/**
 * What a palette does with fractions outside 0..1: clamp them (NONE), start over (REPEAT) or run
 * back and forth (REFLECT).
 */
public enum Cycle {
    NONE, REPEAT, REFLECT
}
