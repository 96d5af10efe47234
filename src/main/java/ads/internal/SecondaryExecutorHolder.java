package ads.internal;

/**
 * Holds one AdManagerConfig built with 4; instance starts null.
 */
public class SecondaryExecutorHolder {
    public final AdManagerConfig executor = new AdManagerConfig(4);
    public static volatile SecondaryExecutorHolder instance;
}
