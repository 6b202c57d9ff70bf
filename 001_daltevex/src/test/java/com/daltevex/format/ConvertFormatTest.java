/*
 * Tests ConvertFormat, which maps values to labels and back. Values are matched by reference, and
 * an unknown label parses as null.
 */
package com.daltevex.format;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

public class ConvertFormatTest {

    /**
     * new String makes an instance distinct from any equal literal, so the reference checks are
     * meaningful.
     */
    private final String low = new String("low");
    private final ConvertFormat<String> format = new ConvertFormat<String>(new String[]{low, "high"}, new String[]{"Low", "High"});

    @Test
    public void formatsAndParsesLabels() throws CPFormat.ParsingException {
        assertEquals("Low", format.format(low));
        assertSame(low, format.parse("Low"));
    }

    @Test
    public void matchesValuesByReference() {
        assertNull(format.format(new String("low")));
    }

    @Test
    public void unknownLabelParsesAsNull() throws CPFormat.ParsingException {
        assertNull(format.parse("Medium"));
    }
}
