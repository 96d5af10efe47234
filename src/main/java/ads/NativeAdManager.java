/*
 * Keeps a final config with kind 2; the static volatile instance is never assigned in this class.
 */
package ads;

import ads.internal.AdManagerConfig;

/**
 * Holds one AdManagerConfig built with 2; instance starts null.
 */
public class NativeAdManager {
    public final AdManagerConfig config = new AdManagerConfig(2);
    public static volatile NativeAdManager instance;
}
