package ads.internal;

/**
 * The config that each ad manager holder builds with its own kind number, and the null checks
 * that the route and coroutine pieces call; a failed check throws NullPointerException naming
 * the parameter.
 */
public class AdManagerConfig {
    public final int kind;

    public AdManagerConfig(int kind) {
        this.kind = kind;
    }

    public static void checkNotNull(Object value) {
        if (value == null) throw new NullPointerException();
    }

    public static void checkNotNull(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
}
