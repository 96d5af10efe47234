/*
 * Builds its config with kind 1 in the constructor; the volatile static instance is declared but
 * never assigned in this class.
 */
package ads;

import ads.internal.AdManagerConfig;

/**
 * Holds one AdManagerConfig built with 1; instance starts as null.
 */
public class InterstitialAdManager {
    public static volatile InterstitialAdManager instance = null;

    public final AdManagerConfig config;

    public InterstitialAdManager() {
        config = new AdManagerConfig(1);
    }
}
