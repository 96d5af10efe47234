/*
 * One shared instance, made lazily by getInstance() with double-checked locking on the volatile
 * field, takes the start and stop calls that ActivityLifecycleListener forwards. Callbacks are
 * entries added straight to the callbacks list. They are told only on the 0-to-1 and 1-to-0
 * transitions of startedCount.
 */
package ads.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the started activities and tells its callbacks when the app goes to the back (the count
 * falls to 0) or comes to the front again (the count rises from 0).
 */
public class FrontBackManager {
    public static volatile FrontBackManager instance;
    public final List<FrontBackCallback> callbacks = new ArrayList<>();
    public int startedCount = 0;

    public static FrontBackManager getInstance() {
        if (instance == null) {
            synchronized (FrontBackManager.class) {
                if (instance == null) {
                    instance = new FrontBackManager();
                }
            }
        }
        return instance;
    }

    public void onActivityStarted() {
        // The post-increment tests the old value: starting A takes the count from 0 to 1 and
        // reports front; starting B then takes it from 1 to 2 silently.
        if (startedCount++ == 0) {
            notifyCallbacks(true);
        }
    }

    public void onActivityStopped() {
        // The guard keeps an extra stop from taking the count below 0; stopping A and B takes it
        // from 2 to 1, then 1 to 0, and only that last step reports back.
        if (startedCount > 0 && --startedCount == 0) {
            notifyCallbacks(false);
        }
    }

    private void notifyCallbacks(boolean front) {
        // Iterates a copy, so a callback may add or remove callbacks while it is being notified.
        for (FrontBackCallback callback : new ArrayList<>(callbacks)) {
            callback.onFrontBackChanged(front);
        }
    }

    public interface FrontBackCallback {
        void onFrontBackChanged(boolean front);
    }
}
