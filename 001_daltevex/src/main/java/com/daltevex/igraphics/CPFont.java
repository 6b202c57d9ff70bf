package com.daltevex.igraphics;

/**
 * Platform-neutral handle on a native Font, made by a CPFontFactory.
 */
public interface CPFont<Font> {
}
