package ads.internal;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main looper from any thread.
 */
public class MainThreadPoster {
    public final Handler handler;
    public static volatile MainThreadPoster instance;

    public MainThreadPoster() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The instance is created lazily under the class lock; the runnable is always queued, never
     * run inline, even from the main thread.
     */
    public static void post(Runnable runnable) {
        if (instance == null) {
            synchronized (MainThreadPoster.class) {
                if (instance == null) {
                    instance = new MainThreadPoster();
                }
            }
        }
        instance.handler.post(runnable);
    }

}
