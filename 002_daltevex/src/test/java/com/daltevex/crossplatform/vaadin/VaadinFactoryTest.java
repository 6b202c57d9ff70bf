/*
 * Exercises the Vaadin factory singleton: color parsing and writing, font decoding, and the
 * binding between properties or a bounded interval and the Vaadin components it creates. Each
 * widget case reads the native component, changes one side and checks that the other side
 * followed.
 */
package com.daltevex.crossplatform.vaadin;

import com.daltevex.crossplatform.CPSpinner;
import com.daltevex.crossplatform.swing.SwingFactory;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPFont;
import com.daltevex.interval.ClosedInterval;
import com.daltevex.interval.SimpleBoundedInterval;
import com.daltevex.properties.implementation.SimpleProperty;
import com.vaadin.ui.CheckBox;
import com.vaadin.ui.ColorPicker;
import com.vaadin.ui.ComboBox;
import com.vaadin.ui.Component;
import com.vaadin.ui.Slider;
import com.vaadin.ui.TextField;
import org.junit.Test;

import java.awt.Color;
import java.awt.Font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class VaadinFactoryTest {
    private final VaadinFactory factory = VaadinFactory.getInstance();

    @Test
    public void parsesAndWritesColors() {
        // A six-digit hex string gives an opaque color, equal to one made with alpha 255.
        assertEquals(factory.createRGBAColor(255, 0, 16, 255), factory.createRGBColor("#ff0010"));
        // More than six digits carry the alpha first.
        assertEquals(factory.createRGBAColor(255, 0, 16, 128), factory.parseHTMLColor("#80ff0010"));
        // Writing goes the same way, alpha first, so an alpha of 128 shows as 80 before the red,
        // green and blue digits.
        assertEquals("#80ff0010", factory.getHTMLColor(factory.createRGBAColor(255, 0, 16, 128)));
        // Spaces around the four comma-separated components are ignored; the fourth is the alpha.
        assertEquals(factory.createRGBAColor(10, 20, 30, 40), factory.parseRGBColor(" 10, 20 ,30, 40"));
        // Two components are too few, so null comes back rather than an exception.
        assertNull(factory.parseRGBColor("10,20"));
        assertNull(factory.createRGBColor(" "));
    }

    @Test
    public void decodesFonts() {
        // Name, style and size may be joined by dashes.
        assertEquals(new Font("Arial", Font.BOLD, 14), font("Arial-bold-14"));
        // With no size given, 12 is expected; the style word may follow a space.
        assertEquals(new Font("Arial", Font.ITALIC, 12), font("Arial italic"));
        // A name of several words keeps its spaces, the trailing number is the size, and no style
        // word means plain.
        assertEquals(new Font("Times New Roman", Font.PLAIN, 9), font("Times New Roman 9"));
        final CPFont<Font> defaultFont = factory.createDefaultFont();
        // A null description returns the very default instance passed in.
        assertSame(defaultFont, factory.decodeFontWithDefault(null, defaultFont));
    }

    @Test
    public void buttonsShowTheirText() {
        assertEquals("Go", factory.createButton("Go").getNativeComponent().getCaption());
        final SimpleProperty<String> text = new SimpleProperty<>("Run");
        final Component button = factory.createButton(text).getNativeComponent();
        assertEquals("Run", button.getCaption());
        // Changing the property after creation must update the caption, so the binding is live
        // rather than read once.
        text.setValue("Stop");
        assertEquals("Stop", button.getCaption());
    }

    @Test
    public void widgetsMadeForAPropertyShowItAndWriteBack() {
        final SimpleProperty<Integer> integer = new SimpleProperty<>(3);
        // The integer and double spinners are Vaadin text fields: the property shows as text, and
        // text typed in is parsed into the property.
        final TextField integerField = (TextField) factory.createIntegerSpinner(integer).getNativeComponent();
        assertEquals("3", integerField.getValue());
        integerField.setValue("4");
        assertEquals(4, (int) integer.getValue());

        final SimpleProperty<Double> decimal = new SimpleProperty<>(1.5);
        final TextField decimalField = (TextField) factory.createDoubleSpinner(decimal).getNativeComponent();
        assertEquals("1.5", decimalField.getValue());
        decimalField.setValue("2.5");
        assertEquals(2.5, decimal.getValue(), 0);

        final SimpleProperty<CPColor<Color>> color = new SimpleProperty<>(factory.getRed());
        final ColorPicker picker = (ColorPicker) factory.createColorPicker(color).getNativeComponent();
        assertEquals(com.vaadin.shared.ui.colorpicker.Color.RED, picker.getValue());
        picker.setValue(com.vaadin.shared.ui.colorpicker.Color.BLUE);
        // Picking blue in the Vaadin picker stores a factory color equal to RGB 0, 0, 255.
        assertEquals(factory.createRGBColor(0, 0, 255), color.getValue());

        final SimpleProperty<CPFont<Font>> font = new SimpleProperty<>(factory.createFont("Serif", Font.BOLD, 14));
        final ComboBox<Font> fonts = (ComboBox<Font>) factory.createFontPicker(font).getNativeComponent();
        assertEquals(new Font("Serif", Font.BOLD, 14), fonts.getValue());
        fonts.setValue(new Font("Dialog", Font.PLAIN, 9));
        // The property receives a Swing font wrapper whose AWT font is the one picked.
        assertEquals(new Font("Dialog", Font.PLAIN, 9), ((SwingFactory.SwingFont) font.getValue()).getNativeFont());

        final SimpleProperty<Boolean> on = new SimpleProperty<>(true);
        final CheckBox box = (CheckBox) factory.createCheckBox(on).getNativeComponent();
        box.setValue(false);
        assertEquals(false, on.getValue());
        on.setValue(true);
        assertEquals(true, box.getValue());
    }

    @Test
    public void widgetsMadeForAnIntervalFollowAndMoveItsStartWithinItsBounds() {
        // The interval starts at 250 and is bounded by 0 and 1000; the spinner and the slider both
        // show and edit its start.
        final SimpleBoundedInterval interval = new SimpleBoundedInterval(new ClosedInterval(250, 100), 0, 1000);
        final TextField spinner = (TextField) factory.createDoubleSpinner(interval).getNativeComponent();
        final Slider slider = (Slider) factory.createSlider(interval).getNativeComponent();
        assertEquals("250.0", spinner.getValue());
        assertEquals(250.0, slider.getValue(), 0);
        // Moving the slider moves the interval's start, and the spinner, bound to the same
        // interval, shows it as a double's text.
        slider.setValue(300.0);
        assertEquals(300.0, interval.getStart(), 0);
        assertEquals("300.0", spinner.getValue());
        spinner.setValue("200");
        assertEquals(200.0, slider.getValue(), 0);
        // New bounds pull the start inside them, and the slider spans them.
        interval.setMinMax(400, 2000);
        // The start of 200 lies below the new minimum of 400, so it is moved to 400 and both
        // widgets show that.
        assertEquals("400.0", spinner.getValue());
        assertEquals(400.0, slider.getValue(), 0);
        interval.setMinMax(0, 3000);
        assertEquals(3000.0, slider.getMax(), 0);
    }

    @Test
    public void separatesStyleClassesWithSpaces() {
        final CPSpinner<Component, Double> spinner = factory.createDoubleSpinner();
        spinner.setStyleClass("spinner", "maximumSpinner");
        // Several style classes become one Vaadin style name, joined by single spaces.
        assertEquals("spinner maximumSpinner", spinner.getNativeComponent().getStyleName());
    }

    private Font font(String description) {
        // Unwraps the decoded font to its AWT font so it can be compared with plain Font values.
        return ((SwingFactory.SwingFont) factory.decodeFont(description)).getNativeFont();
    }
}
