package com.daltevex.igraphics;

public interface CPFontFactory<Font> {

    /**
     * Style is 0 plain, 1 bold, 2 italic, 3 bold italic; size is in points.
     */
    CPFont<Font> createFont(String family, int style, int size);

    /**
     * A font of the family in the default style and size.
     */
    CPFont<Font> createFontFamily(String family);

    CPFont<Font> createDefaultFont();
}
