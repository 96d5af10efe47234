/*
 * Static helpers for building strings; append writes three pieces in order into the caller's
 * builder and returns nothing.
 */
package util;

/**
 * String building helpers.
 */
public final class StringHelper {
    /**
     * Appends value, then the separator char, then the next text.
     */
    public static void append(StringBuilder builder, String value, char separator, String next) {
        builder.append(value);
        builder.append(separator);
        builder.append(next);
    }
}
