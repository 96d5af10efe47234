/*
 * Keeps a final config with kind 0; the static volatile instance is never assigned in this class.
 */
package ads.internal;

/**
 * Holds the banner ads' AdManagerConfig, built with 0; instance starts null.
 */
public class BannerAdManager {
    public final AdManagerConfig config = new AdManagerConfig(0);
    public static volatile BannerAdManager instance;
}
