package com.daltevex.format;

import com.daltevex.crossplatform.CPLocale;
import com.daltevex.crossplatform.CPTimeZone;

/**
 * Factory for CPFormat objects. AbstractFormatFactory supplies the short overloads:
 * createDecimalFormat(n) means no prefix or suffix with a percentage and factor of 1,
 * createIntegerFormat() means no prefix or postfix with a factor of 1, and
 * createPercentDecimalFormat(n) uses a percentage of 1. Its ordinal format gives 1st, 2nd, 3rd and
 * 11th through 13th. Its star format gives one star per unit, and its boolean format gives "True"
 * or "False". Implementations supply the remaining date, number and pattern based formats.
 */
public interface FormatFactory {

    /**
     * Creates a new format that will format ordinal numbers in English.
     */
    CPFormat createOrdinalFormat();

    /**
     * Creates a new format that will give numbers of a thousand or more a k, m, bn or tn
     * suffix.
     */
    CPFormat createMillionFormat(final CPFormat decimalFormat);

    /**
     * Creates a decimals format.
     */
    CPFormat createDecimalFormat();


    /**
     * Creates a decimals format.
     *
     * @param fractionDigits the maximum number of digits used for fractions.
     */
    CPFormat createDecimalFormat(int fractionDigits);

    /**
     * Creates a pattern based decimals format.
     *
     * @param fractionDigits maximum number of digits used for fractions.
     * @param prefix         a fixed text string that is prefixed to all numbers.
     * @param suffix         a fixed text string that is appended to all numbers.
     * @param percentage     a fixed percentage to be multiplied with (normally 1).
     * @param factor         a fixed number to be multiplied with (normally 1).
     */
    CPFormat createDecimalFormat(int fractionDigits, String prefix, String suffix, double percentage, double factor);

    /**
     * Creates an integer (no fractions) format.
     */
    CPFormat createIntegerFormat();

    /**
     * Creates an integer format with a prefix, a postfix and a factor.
     */
    CPFormat createIntegerFormat(String prefix, String postfix, double factor);


    /**
     * Creates a percent decimal format.
     *
     * @param fractionDigits the number of decimal places to show.
     */
    CPFormat createPercentDecimalFormat(int fractionDigits);

    /**
     * Creates a percent decimal format.
     *
     * @param fractionDigits the number of decimal places to show.
     * @param percentage     a factor multiplying the number before the percentage symbol is added to the format.
     */
    CPFormat createPercentDecimalFormat(int fractionDigits, double percentage);

    /**
     * Creates a star format.
     */
    CPFormat createStarFormat();

    /**
     * Creates a boolean format.
     */
    CPFormat createBooleanFormat();

    /**
     * Creates a date format.
     */
    CPFormat createDateFormat();

    /**
     * Creates a date time format.
     */
    CPFormat createDateTimeFormat();

    /**
     * Creates a date or date time format.
     */
    CPFormat createDateOrDateTimeFormat();



    /**
     * Creates a number format from a pattern.
     */
    CPFormat createNumberFormat(String formatPattern);


    /**
     * Creates a date format from a pattern.
     */
    CPFormat createDateFormat(String formatPattern);

    /**
     * Creates a date and time format from a pattern.
     *
     * @param formatPattern  a predefined format.
     * @param locale the locale to display a date in.
     */
    CPFormat createDateFormat(String formatPattern, CPLocale locale);

    /**
     * Creates a date and time format from a pattern.
     *
     * @param formatPattern  a predefined format.
     * @param locale the locale to display a date in.
     * @param tz the time zone to display a date in.
     */
    CPFormat createDateFormat(String formatPattern, CPLocale locale, CPTimeZone tz);

}
