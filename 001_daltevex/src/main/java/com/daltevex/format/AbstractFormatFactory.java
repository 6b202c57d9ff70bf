/*
 * Supplies the formats that need no platform number library: ordinal, million-suffix, star and
 * boolean. Each is an anonymous AbstractFormat whose parse and getNativeFormat return null. The
 * short decimal, integer and percent overloads forward to the full overloads, which subclasses
 * provide, passing neutral defaults: null prefix and suffix and factors of 1.
 */
package com.daltevex.format;

public abstract class AbstractFormatFactory implements FormatFactory {


    @Override
    public CPFormat createOrdinalFormat() {
        return new AbstractFormat() {
            @Override
            public String format(Object value, boolean htmlSupported) {
                if (value != null && value instanceof Number) {
                    // intValue truncates, so 2.7 is written as "2nd".
                    final int i = ((Number) value).intValue();

                    // Indexed by the last digit of the absolute value.
                    final String[] suffixes = new String[] { "th", "st", "nd", "rd", "th",
                            "th", "th", "th", "th", "th" };
                    // When the last two digits are 11, 12 or 13 the suffix is "th": 112 gives
                    // "112th", but 21 gives "21st". The sign stays on the number, so -3 gives
                    // "-3rd".
                    switch (Math.abs(i) % 100) {
                        case 11:
                        case 12:
                        case 13:
                            return i + "th";
                        default:
                            return i + suffixes[Math.abs(i) % 10];

                    }
                } else {
                    // Null or non-numeric input formats to null.
                    return null;
                }
            }

            @Override
            public Object parse(String text) throws CPFormat.ParsingException {return null;}

            @Override
            public Object getNativeFormat() {
                return null;
            }
        };
    }

    @Override
    public CPFormat createMillionFormat(final CPFormat decimalFormat) {
        return new AbstractFormat() {
            static final long THOUSANDS = 1000;
            static final long MILLION = 1000 * 1000;
            static final long BILLION = 1000 * 1000 * 1000;
            static final long TRILLION = 1000L * 1000 * 1000 * 1000;


            @Override
            public String format(Object value, boolean htmlSupported) {
                if (value instanceof Number) {
                    final double x = ((Number) value).doubleValue();
                    final double abs = Math.abs(x);
                    // The scale is picked from the absolute value and the sign is kept. For
                    // example, 1500 is formatted as 1.5 plus "k", and -2,000,000 as -2.0 plus "m".
                    // Everything from a trillion upward uses "tn", so 5e15 becomes 5000 plus "tn".
                    // The numeric branch calls the one-argument format, so htmlSupported is not
                    // passed on.
                    return abs < THOUSANDS ? decimalFormat.format(x) : abs < MILLION ? decimalFormat.format(x / THOUSANDS) + "k" : abs < BILLION ? decimalFormat.format(x / MILLION) + "m" : abs < TRILLION ? decimalFormat.format(x / BILLION) + "bn" : decimalFormat.format(x / TRILLION) + "tn";
                } else {
                    // Non-numbers, including null, go to the decimal format unchanged along with
                    // the HTML flag.
                    return decimalFormat.format(value, htmlSupported);
                }
            }

            @Override
            public Object parse(String text) throws CPFormat.ParsingException {return null;}

            @Override
            public Object getNativeFormat() {
                return null;
            }
        };
    }

    @Override
    public CPFormat createDecimalFormat(int fractionDigits) {
        return createDecimalFormat(fractionDigits, null, null, 1d, 1d);
    }

    @Override
    public CPFormat createIntegerFormat() {
        return createIntegerFormat(null, null, 1d);
    }


    @Override
    public CPFormat createPercentDecimalFormat(int fractionDigits) {
        return createPercentDecimalFormat(fractionDigits, 1d);
    }

    @Override
    public CPFormat createStarFormat() {
        return new AbstractFormat() {
            @Override
            public String format(Object value, boolean htmlSupported) {
                if (value != null) {

                    final int length;
                    if (value instanceof Number) {
                        length = ((Number) value).intValue();
                    } else {
                        // For anything other than a number the star count is the length of its
                        // text, so "abc" gives "***". A number gives that many stars, and zero or
                        // a negative number gives an empty string.
                        length = value.toString().length();
                    }

                    String text = "";
                    for (int i = 0; i < length; i++) {
                        text += "*";
                    }

                    return text;
                } else {
                    return null;
                }
            }

            @Override
            public Object getNativeFormat() {
                return null;
            }

            @Override
            public Object parse(String text) {
                return null;
            }
        };
    }

    @Override
    public CPFormat createBooleanFormat() {
        return new AbstractFormat() {
            @Override
            public String format(Object value, boolean htmlSupported) {
                if (value != null) {
                    if (value instanceof Boolean) {
                        // Any type other than Boolean gives null, as does null itself.
                        return ((Boolean) value) ? "True" : "False";
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }

            @Override
            public Object getNativeFormat() {
                return null;
            }

            @Override
            public Object parse(String text) { return null; }
        };
    }



}
