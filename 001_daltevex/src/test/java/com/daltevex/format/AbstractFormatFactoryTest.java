/*
 * Tests the Swing format factory's number formats through the FormatFactory interface. The default
 * locale is set to US for the whole class and restored afterwards, so the separators in the
 * expected strings do not depend on the machine.
 */
package com.daltevex.format;

import com.daltevex.format.swing.SwingFormatFactory;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class AbstractFormatFactoryTest {

    private static Locale locale;
    private final FormatFactory factory = SwingFormatFactory.getInstance();

    @BeforeClass
    public static void setLocale() {
        // Saved so resetLocale can restore it after every test in the class has run.
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @AfterClass
    public static void resetLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void ordinalFormatUsesThForElevenToThirteen() {
        final CPFormat format = factory.createOrdinalFormat();
        assertEquals("1st", format.format(1));
        assertEquals("22nd", format.format(22));
        assertEquals("103rd", format.format(103));
        assertEquals("4th", format.format(4));
        // 11 and 112 take th, although their last digits are 1 and 2.
        assertEquals("11th", format.format(11));
        assertEquals("112th", format.format(112));
        assertEquals("-2nd", format.format(-2));
        // 2.7 is formatted by its integer part as 2nd, and a string that is not a number gives
        // null.
        assertEquals("2nd", format.format(2.7));
        assertNull(format.format("1"));
    }

    @Test
    public void millionFormatScalesByMagnitude() {
        // Magnitudes get k, m, bn or tn with one decimal. 3e9 prints as 3bn with no trailing zero,
        // and 1e15 is 1,000 trillions, so grouping appears.
        final CPFormat format = factory.createMillionFormat(factory.createDecimalFormat(1));
        assertEquals("999", format.format(999));
        assertEquals("1.5k", format.format(1500));
        assertEquals("-2.5m", format.format(-2500000));
        assertEquals("3bn", format.format(3e9));
        assertEquals("1,000tn", format.format(1e15));
    }

    @Test
    public void starFormatCountsNumberOrCharacters() {
        final CPFormat format = factory.createStarFormat();
        assertEquals("***", format.format(3));
        assertEquals("****", format.format("abcd"));
        // A negative count gives an empty string.
        assertEquals("", format.format(-1));
    }

    @Test
    public void decimalFormatParsesWhatItFormats() throws CPFormat.ParsingException {
        final CPFormat format = factory.createDecimalFormat(2);
        assertEquals("1,234.57", format.format(1234.5678));
        assertEquals(1234.57, ((Number) format.parse("1,234.57")).doubleValue(), 0);
    }

    @Test
    public void percentFormatAppendsPercentAfterMultiplying() throws CPFormat.ParsingException {
        final CPFormat format = factory.createPercentDecimalFormat(1, 100);
        assertEquals("12.5%", format.format(0.125));
        assertEquals(0.125, ((Number) format.parse("12.5%")).doubleValue(), 1e-12);
    }

    @Test
    public void integerFormatRejectsFraction() {
        final CPFormat format = factory.createIntegerFormat();
        try {
            // 12.5 is rejected with offset 2, where the decimal point stands.
            format.parse("12.5");
            throw new AssertionError("parsed a fraction");
        } catch (CPFormat.ParsingException e) {
            assertEquals(2, e.getErrorOffset());
        }
    }
}
