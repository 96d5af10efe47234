/*
 * Forwards only onActivityStarted and onActivityStopped to the FrontBackManager given at
 * construction, so its count follows started activities. Creation, resume, pause, state saving and
 * destruction are ignored. It must be registered through
 * Application.registerActivityLifecycleCallbacks to receive any calls.
 */
package ads.internal;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts started and stopped activities into the FrontBackManager.
 */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    /**
     * Fixed at construction and never null-checked.
     */
    public final FrontBackManager manager;

    public ActivityLifecycleListener(FrontBackManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        manager.onActivityStarted();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        manager.onActivityStopped();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
