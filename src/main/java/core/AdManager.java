/*
 * Holds one final AdManagerConfig per AdManager, reached through the volatile static instance
 * field.
 */
package core;

import ads.internal.AdManagerConfig;

/**
 * Holds the splash ads' AdManagerConfig, built with 3; instance starts null.
 */
public class AdManager {
    public final AdManagerConfig config = new AdManagerConfig(3);
    public static volatile AdManager instance;
}
