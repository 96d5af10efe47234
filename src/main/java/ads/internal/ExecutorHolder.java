package ads.internal;

/**
 * Holds one AdManagerConfig built with 0; instance starts null.
 */
public class ExecutorHolder {
    public final AdManagerConfig executor = new AdManagerConfig(0);
    public static volatile ExecutorHolder instance;
}
