package ads.internal;

public final class TextJoiner {
    /**
     * Returns text followed by suffix. Static, so it is also reached through a null reference.
     */
    public static String join(String text, String suffix) {
        return TextBuilders.newBuilder(text).append(suffix).toString();
    }
}
