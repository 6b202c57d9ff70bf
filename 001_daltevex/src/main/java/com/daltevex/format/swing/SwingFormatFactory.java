/*
 * Builds CPFormat instances over java.text formats through one eagerly created, shared factory.
 * Number formats build a DecimalFormat pattern from the digit count, prefix and suffix. Percentage
 * and factor are folded into a single multiplier that TextFormat applies before formatting and
 * undoes after parsing. Date formats wrap SimpleDateFormat instances. The combined
 * date-or-date-time format picks one of two TextFormats per value.
 */
package com.daltevex.format.swing;

import com.daltevex.crossplatform.CPLocale;
import com.daltevex.crossplatform.CPTimeZone;
import com.daltevex.format.AbstractFormat;
import com.daltevex.format.AbstractFormatFactory;
import com.daltevex.format.CPFormat;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Formats over java.text in the default locale. Numbers are right aligned. An eagerly created
 * singleton.
 */
public class SwingFormatFactory extends AbstractFormatFactory {

    /**
     * The static initializer creates the only instance, because the constructor below is private.
     */
    private static SwingFormatFactory ourInstance = new SwingFormatFactory();

    public static SwingFormatFactory getInstance() {
        return ourInstance;
    }

    private SwingFormatFactory() {
    }

    @Override
    public CPFormat createDecimalFormat() {
        return createDecimalFormat(3);
    }

    /**
     * For example 2 digits, prefix "$" and factor 1000 format 1.5 as "$1,500" and 0.0123 as
     * "$12.3". Parsing divides by percentage and factor again.
     */
    @Override
    public CPFormat createDecimalFormat(int fractionDigits, String prefix, String suffix, double percentage, double factor) {
        // The pattern gets one optional "#" per fraction digit. For example, 2 gives ".##", so 1.5
        // shows as "1.5" and 2.0 as "2".
        final String fraction = fractionDigits > 0 ? "." + "#".repeat(fractionDigits) : "";
        final DecimalFormat format = new DecimalFormat(quote(prefix) + "#,##0" + fraction + quote(suffix));
        // With no fraction digits, parsing stops at the decimal point. "12.5" then reads only
        // "12", and TextFormat rejects the text with offset 2.
        format.setParseIntegerOnly(fractionDigits <= 0);
        // The stored pattern comes from toPattern, not from the string built above.
        return new TextFormat(format, format.toPattern(), CPFormat.HorizontalAlignment.Right, percentage * factor);
    }

    @Override
    public CPFormat createIntegerFormat(String prefix, String postfix, double factor) {
        // Zero fraction digits gives a whole-number pattern with integer-only parsing. A
        // percentage of 1 leaves the factor as the only scale.
        return createDecimalFormat(0, prefix, postfix, 1d, factor);
    }

    /**
     * The "%" is only appended: with percentage 1, 25 formats as "25%", with 100 0.25 does.
     */
    @Override
    public CPFormat createPercentDecimalFormat(int fractionDigits, double percentage) {
        // The "%" goes through quote, so DecimalFormat treats it as literal text and does not
        // multiply by 100 itself. The percentage is the only scaling: with 100, 0.25 becomes 25
        // and formats as "25%".
        return createDecimalFormat(fractionDigits, null, "%", percentage, 1d);
    }

    @Override
    public CPFormat createDateFormat() {
        return createTextFormat((SimpleDateFormat) DateFormat.getDateInstance());
    }

    @Override
    public CPFormat createDateTimeFormat() {
        return createTextFormat((SimpleDateFormat) DateFormat.getDateTimeInstance());
    }

    /**
     * Dates at midnight show only the date, others the date and time. Parsing accepts both.
     */
    @Override
    public CPFormat createDateOrDateTimeFormat() {
        final CPFormat date = createDateFormat();
        final CPFormat dateTime = createDateTimeFormat();
        return new AbstractFormat<Object>() {
            @Override
            public String format(Object value, boolean htmlSupported) {
                if (value instanceof Date) {
                    // The midnight test uses a Calendar in the default time zone and locale.
                    final Calendar calendar = Calendar.getInstance();
                    calendar.setTime((Date) value);
                    if (calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0
                            && calendar.get(Calendar.SECOND) == 0 && calendar.get(Calendar.MILLISECOND) == 0) {
                        // Only a Date at exactly 00:00:00.000 takes the date-only branch. Non-Date
                        // values and any other time fall through to the date-time format.
                        return date.format(value, htmlSupported);
                    }
                }
                return dateTime.format(value, htmlSupported);
            }

            @Override
            public Object parse(String text) throws ParsingException {
                // Text that the date-time format cannot read whole is retried with the date-only
                // format. If that also fails, its ParsingException is thrown.
                try {
                    return dateTime.parse(text);
                } catch (ParsingException e) {
                    return date.parse(text);
                }
            }

            @Override
            public Object getNativeFormat() {
                // No single java.text format backs this combined format.
                return null;
            }
        };
    }

    @Override
    public CPFormat createNumberFormat(String formatPattern) {
        // The caller's pattern is stored unchanged, and the factor of 1 means values are neither
        // scaled nor unscaled.
        return new TextFormat(new DecimalFormat(formatPattern), formatPattern, CPFormat.HorizontalAlignment.Right, 1d);
    }

    @Override
    public CPFormat createDateFormat(String formatPattern) {
        return createTextFormat(new SimpleDateFormat(formatPattern));
    }

    @Override
    public CPFormat createDateFormat(String formatPattern, CPLocale locale) {
        return createTextFormat(new SimpleDateFormat(formatPattern, (Locale) locale.getNativeLocale()));
    }

    @Override
    public CPFormat createDateFormat(String formatPattern, CPLocale locale, CPTimeZone tz) {
        final SimpleDateFormat format = new SimpleDateFormat(formatPattern, (Locale) locale.getNativeLocale());
        format.setTimeZone((TimeZone) tz.getNativeTimeZone());
        return createTextFormat(format);
    }

    private static CPFormat createTextFormat(SimpleDateFormat format) {
        // Date formats are left aligned and use a factor of 1, and a Date is not a Number, so it
        // is never scaled.
        return new TextFormat(format, format.toPattern(), CPFormat.HorizontalAlignment.Left, 1d);
    }

    /**
     * Quotes text for a DecimalFormat pattern; null and "" give "".
     */
    private static String quote(String text) {
        // A doubled apostrophe is a literal quote in DecimalFormat patterns, so "it's" becomes
        // "'it''s'". Quoting keeps characters such as "#", "," or "%" in a prefix or suffix from
        // being read as pattern symbols.
        return text == null || text.isEmpty() ? "" : "'" + text.replace("'", "''") + "'";
    }

    /**
     * A java.text format. Numbers are multiplied by factor before formatting and divided by it
     * after parsing. Null formats as null, and empty text parses as null; other text must be
     * parsed whole.
     */
    private static class TextFormat extends AbstractFormat<Object> {
        private final Format format;
        private final String pattern;
        private final HorizontalAlignment alignment;
        private final double factor;

        private TextFormat(Format format, String pattern, HorizontalAlignment alignment, double factor) {
            this.format = format;
            this.pattern = pattern;
            this.alignment = alignment;
            this.factor = factor;
        }

        @Override
        public String format(Object value, boolean htmlSupported) {
            if (value == null) {
                return null;
            }
            // Numbers are scaled only when the factor differs from 1. Otherwise the original
            // object goes through as is, so a Long is formatted from its exact value rather than a
            // double. For example, a factor of 1000 formats 0.0123 from 12.3.
            return format.format(factor != 1d && value instanceof Number ? ((Number) value).doubleValue() * factor : value);
        }

        @Override
        public Object parse(String text) throws ParsingException {
            // Empty text is treated as no value rather than as a parse error.
            if (text == null || text.isEmpty()) {
                return null;
            }
            final ParsePosition position = new ParsePosition(0);
            // Passing a ParsePosition makes parseObject report failure through the position
            // instead of throwing, which lets the check below also reject text with trailing
            // characters.
            final Object value = format.parseObject(text, position);
            if (position.getIndex() != text.length()) {
                // A failed parse leaves the index at 0 and sets the error index; a partial one
                // stops where the text could not be read further.
                final int offset = position.getErrorIndex() >= 0 ? position.getErrorIndex() : position.getIndex();
                throw new ParsingException("Unparseable: \"" + text + "\"", offset);
            }
            // After unscaling, the result is always a Double. With a factor of 1, the parsed
            // object, such as a Long from a DecimalFormat, is returned unchanged.
            return factor != 1d && value instanceof Number ? ((Number) value).doubleValue() / factor : value;
        }

        @Override
        public String getPattern() {
            return pattern;
        }

        @Override
        public Object getNativeFormat() {
            return format;
        }

        @Override
        public HorizontalAlignment getHorizontalAlignment() {
            return alignment;
        }
    }
}
