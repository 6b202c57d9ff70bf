package com.daltevex.igraphics;

/**
 * Measurements of the current font, as returned by IGraphics.getFontMetrics().
 */
public interface CPFontMetrics {
}
