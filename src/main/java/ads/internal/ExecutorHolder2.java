package ads.internal;

/**
 * Holds one AdManagerConfig built with 1; instance starts as null.
 */
public class ExecutorHolder2 {
    public static volatile ExecutorHolder2 instance = null;

    public final AdManagerConfig pool;

    public ExecutorHolder2() {
        pool = new AdManagerConfig(1);
    }
}
