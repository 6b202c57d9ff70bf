/*
 * Factory interface that creates, derives, parses and formats colors wrapping a native color type,
 * so that themes and palettes can build colors without knowing that type. It is exported through
 * JsInterop, except createNativeColor, which is marked JsIgnore. getNativeColorClass is marked
 * GwtIncompatible.
 */
package com.daltevex.igraphics;

import com.daltevex.annotations.GwtIncompatible;

import jsinterop.annotations.JsIgnore;
import jsinterop.annotations.JsType;

@JsType
public interface CPColorFactory<Color> {

    CPColor<Color> createRGBColor(int red, int green, int blue);

    CPColor<Color> createRGBAColor(int red, int green, int blue, int alpha);

    CPColor<Color> createFloatRGBColor(float red, float green, float blue);

    CPColor<Color> createFloatRGBAColor(float red, float green, float blue, float alpha);

    CPColor<Color> createColor(int rgb);

    @JsIgnore
    CPColor<Color> createNativeColor(Object nativeColor);

    CPColor<Color> getWhite();

    CPColor<Color> getGray();

    CPColor<Color> getBlack();

    CPColor<Color> getLightGray();

    CPColor<Color> getDarkGray();

    CPColor<Color> getRed();

    CPColor<Color> getOrange();

    CPColor<Color> darker(CPColor<Color> color);

    CPColor<Color> brighter(CPColor<Color> color);

    @GwtIncompatible
    Class getNativeColorClass();

    CPColor<Color> parseHTMLColor(String color);

    CPColor<Color> parseRGBColor(String color);

    String getHTMLColor(CPColor<Color> color);
}
