/*
 * Tests Swing format factory methods beyond the shared interface: prefix and scale factor, parse
 * error offsets, empty text, and the date-or-date-time format. The default locale is US for the
 * class and restored afterwards.
 */
package com.daltevex.format.swing;

import com.daltevex.format.CPFormat;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

public class SwingFormatFactoryTest {

    private static Locale locale;
    private final SwingFormatFactory factory = SwingFormatFactory.getInstance();

    @BeforeClass
    public static void setLocale() {
        locale = Locale.getDefault();
        Locale.setDefault(Locale.US);
    }

    @AfterClass
    public static void resetLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void prefixAndFactorApplyBothWays() throws CPFormat.ParsingException {
        // Formatting multiplies by 1000 and adds $, so 0.0123 becomes $12.3. Parsing strips the $
        // and divides by 1000, so $1,500 reads as 1.5.
        final CPFormat format = factory.createDecimalFormat(2, "$", null, 1, 1000);
        assertEquals("$12.3", format.format(0.0123));
        assertEquals(1.5, ((Number) format.parse("$1,500")).doubleValue(), 1e-12);
    }

    @Test
    public void parseReportsWhereTextStopsBeingANumber() {
        try {
            // Parsing stops at the a after 12, at offset 2.
            factory.createNumberFormat("0.##").parse("12abc");
            fail();
        } catch (CPFormat.ParsingException e) {
            assertEquals(2, e.getErrorOffset());
        }
    }

    @Test
    public void emptyTextParsesAsNull() throws CPFormat.ParsingException {
        assertNull(factory.createDateFormat("yyyy-MM-dd").parse(""));
    }

    @Test
    public void dateOrDateTimeShowsTimeOnlyWhenNotMidnight() throws CPFormat.ParsingException {
        final CPFormat format = factory.createDateOrDateTimeFormat();
        final Calendar calendar = Calendar.getInstance();
        // clear drops every field, including the time of day, so the date set next falls at
        // midnight.
        calendar.clear();
        calendar.set(2020, Calendar.JANUARY, 2);
        assertEquals(factory.createDateFormat().format(calendar.getTime()), format.format(calendar.getTime()));
        // At 15:00 the time is shown, and the text parses back to the same instant.
        calendar.set(Calendar.HOUR_OF_DAY, 15);
        final String text = format.format(calendar.getTime());
        assertEquals(factory.createDateTimeFormat().format(calendar.getTime()), text);
        assertEquals(calendar.getTime(), format.parse(text));
    }
}
