/*
 * Keeps a final config with kind 4; the static volatile instance is never assigned in this class.
 */
package ads;

import ads.internal.AdManagerConfig;

/**
 * Holds one AdManagerConfig built with 4; instance starts null.
 */
public class RewardVideoAdManager {
    public final AdManagerConfig config = new AdManagerConfig(4);
    public static volatile RewardVideoAdManager instance;
}
