package com.daltevex.format;

/**
 * Two-way conversion between values and display text. parse reports bad input with
 * ParsingException.
 */
public interface CPFormat<T> {
    String format(T value);

    /**
     * The flag tells the format whether its output may contain HTML.
     */
    String format(T value, boolean htmlSupported);

    T parse(String text) throws ParsingException;


    /**
     * Returns a pattern that can be used to reconstruct the object using an appropriate factory.
     * @return a pattern used to construct this object.
     */
    String getPattern();

    /**
     * Provided for integration with lower level system.
     * @return null or an object as used by an underlying library to implement formatting functionality.
     */
    Object getNativeFormat();

    HorizontalAlignment getHorizontalAlignment();

    String getClassName();

    public enum HorizontalAlignment {
        Left, Center, Right
    }


    public static class ParsingException extends Exception {
        /**
         * Keep this value fixed so serialized instances stay compatible.
         */
        private static final long serialVersionUID = 2703218443322787634L;

        // the position of the error
        private int errorOffset;

        /**
         * Constructs a ParsingException with <code>null</code>
         * as its error detail string.
         */
        public ParsingException() {
            // The error offset stays 0 with this constructor.
            super();
        }

        /**
         * Constructs a ParsingException with the specified detail message and error offset.
         *
         * @param s           the detail message
         * @param errorOffset the position of the error
         */
        public ParsingException(final String s, int errorOffset) {
            super(s);
            // Zero-based character index in the parsed text where the error was found.
            this.errorOffset = errorOffset;
        }

        /**
         * The zero-based character offset into the string being parsed at which
         * the error was found during parsing.
         *
         * @return  the error offset
         */
        public int getErrorOffset() {
            return errorOffset;
        }

    }
}
