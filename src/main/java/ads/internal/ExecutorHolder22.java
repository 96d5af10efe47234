package ads.internal;

/**
 * Holds one AdManagerConfig built with 5; instance starts as null.
 */
public class ExecutorHolder22 {
    public static volatile ExecutorHolder22 instance = null;

    public final AdManagerConfig pool;

    public ExecutorHolder22() {
        pool = new AdManagerConfig(5);
    }
}
