/*
 * Builds its config with kind 5 in the constructor; the volatile static instance is never assigned
 * in this class.
 */
package ads.internal;

/**
 * Holds one AdManagerConfig built with 5; instance starts as null.
 */
public class FullscreenAdManager {
    public static volatile FullscreenAdManager instance = null;

    public final AdManagerConfig config;

    public FullscreenAdManager() {
        config = new AdManagerConfig(5);
    }
}
