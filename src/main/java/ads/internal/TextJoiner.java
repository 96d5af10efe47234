/*
 * Static helper that appends one string to another through a TextBuilders builder.
 */
package ads.internal;

public final class TextJoiner {
    /**
     * Returns text followed by suffix.
     */
    public static String join(String text, String suffix) {
        return TextBuilders.newBuilder(text).append(suffix).toString();
    }
}
