/*
 * Immutable holder of one int set once in the constructor; the holders here pass 0, 1, 2, 4 and 5.
 */
package ads.internal;

/**
 * The config that each ad manager holder builds with its own kind number.
 */
public class AdManagerConfig {
    public final int kind;

    public AdManagerConfig(int kind) {
        this.kind = kind;
    }
}
