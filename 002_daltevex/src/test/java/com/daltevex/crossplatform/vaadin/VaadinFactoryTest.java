package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.igraphics.CPFont;
import org.junit.Test;

import java.awt.Font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class VaadinFactoryTest {
    private final VaadinFactory factory = VaadinFactory.getInstance();

    @Test
    public void parsesAndWritesColors() {
        assertEquals(factory.createRGBAColor(255, 0, 16, 255), factory.createRGBColor("#ff0010"));
        // More than six digits carry the alpha first.
        assertEquals(factory.createRGBAColor(255, 0, 16, 128), factory.parseHTMLColor("#80ff0010"));
        assertEquals("#80ff0010", factory.getHTMLColor(factory.createRGBAColor(255, 0, 16, 128)));
        assertEquals(factory.createRGBAColor(10, 20, 30, 40), factory.parseRBGColor(" 10, 20 ,30, 40"));
        assertNull(factory.parseRBGColor("10,20"));
        assertNull(factory.createRGBColor(" "));
    }

    @Test
    public void decodesFonts() {
        assertEquals(new Font("Arial", Font.BOLD, 14), font("Arial-bold-14"));
        assertEquals(new Font("Arial", Font.ITALIC, 12), font("Arial italic"));
        assertEquals(new Font("Times New Roman", Font.PLAIN, 9), font("Times New Roman 9"));
        final CPFont<Font> defaultFont = factory.createDefaultFont();
        assertSame(defaultFont, factory.decodeFontWithDefault(null, defaultFont));
    }

    private Font font(String description) {
        return ((SwingFactory.SwingFont) factory.decodeFont(description)).getNativeFont();
    }
}
