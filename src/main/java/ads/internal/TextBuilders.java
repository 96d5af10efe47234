/*
 * Returns a new StringBuilder that already holds text, ready for appends.
 */
package ads.internal;

public final class TextBuilders {
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }
}
