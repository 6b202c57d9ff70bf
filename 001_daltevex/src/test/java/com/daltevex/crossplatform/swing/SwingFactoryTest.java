package com.daltevex.crossplatform.swing;

import com.daltevex.igraphics.CPColor;
import org.junit.Test;

import java.awt.Color;
import java.awt.Font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SwingFactoryTest {
    private final SwingFactory factory = SwingFactory.getInstance();

    @Test
    public void parsesColorsAndFonts() {
        // Six digits are made opaque; eight carry alpha first.
        assertEquals(new Color(255, 0, 0), ((SwingFactory.SwingColor) factory.parseHTMLColor("#ff0000")).getNativeColor());
        CPColor<Color> translucent = factory.parseHTMLColor("#80ff0010");
        assertEquals(new Color(255, 0, 16, 128), ((SwingFactory.SwingColor) translucent).getNativeColor());
        assertEquals("#80ff0010", factory.getHTMLColor(translucent));
        assertNull(factory.createRGBColor(" "));
        assertEquals(factory.createRGBAColor(10, 20, 30, 255), factory.parseRBGColor("10, 20 ,30"));
        assertNull(factory.parseRBGColor("10,20"));
        // The last '-' or ' ' separates the size, then the style; unknown styles stay in the name.
        assertEquals(new Font("Arial", Font.BOLD, 14), ((SwingFactory.SwingFont) factory.decodeFont("Arial-bold-14")).getNativeFont());
        assertEquals(new Font("Arial", Font.BOLD, 12), ((SwingFactory.SwingFont) factory.decodeFont("Arial Bold")).getNativeFont());
        assertEquals(new Font("Times New Roman", Font.PLAIN, 10), ((SwingFactory.SwingFont) factory.decodeFont("Times New Roman 10")).getNativeFont());
    }
}
