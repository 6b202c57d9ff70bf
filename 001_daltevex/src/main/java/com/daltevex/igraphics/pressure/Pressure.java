package com.daltevex.igraphics.pressure;

/**
 * How a density layer turns its per-pixel hit counts into palette intensity.
 */
public interface Pressure {
}
