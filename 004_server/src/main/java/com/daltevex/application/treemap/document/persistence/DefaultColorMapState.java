/*
 * Applies a colormap element's attributes to a mutable color map. The palette name is matched
 * against the palette factory's entries, the first match is used and an unknown name throws
 * IOException. When inverted is present it is parsed as a boolean, and each absent attribute
 * leaves its property as it was.
 */
package com.daltevex.application.treemap.document.persistence;

import com.daltevex.colormap.MutableColorMap;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.palette.PaletteFactory;
import com.daltevex.persistence.xom.XomElement;
import com.daltevex.persistence.xom.XomElementFactory;

import java.io.IOException;

/**
 * Reads a color map's settings: {@code <colormap palette="Reds" inverted="true"/>}, the palette named among the palette
 * factory's entries. An attribute left out keeps the color map's own.
 */
public class DefaultColorMapState<Color> {

    private final PaletteFactory<Color> paletteFactory;

    public DefaultColorMapState(CPColorFactory<Color> colorFactory, PaletteFactory<Color> paletteFactory, XomElementFactory elementFactory) {
        this.paletteFactory = paletteFactory;
    }

    public void load(XomElement element, MutableColorMap<Color> colorMap) throws IOException {
        String palette = element.getAttribute("palette");
        if (palette != null) {
            // Names are compared exactly, case included.
            colorMap.paletteProperty().setValue(paletteFactory.getEntries().stream().filter(entry -> entry.getName().equals(palette))
                    .findFirst().orElseThrow(() -> new IOException("No palette named " + palette)).getPalette());
        }
        if (element.getAttribute("inverted") != null) {
            // Boolean.valueOf gives true only for "true", ignoring case, so any other text turns
            // inversion off.
            colorMap.invertedProperty().setValue(Boolean.valueOf(element.getAttribute("inverted")));
        }
    }
}
