/*
 * Wraps a Runnable with an int priority so the AdThreadPool queue can order it; run does nothing
 * when task is null.
 */
package ads.internal;

import android.os.Build;

import androidx.annotation.RequiresApi;

public class PrioritizedRunnable implements Runnable, Comparable {
    public int priority;
    public Runnable task;

    public PrioritizedRunnable() {
    }

    public PrioritizedRunnable(int priority, Runnable task) {
        this.priority = priority;
        this.task = task;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public int compareTo(Object other) {
        PrioritizedRunnable o = (PrioritizedRunnable) other;
        return Integer.compare(o.priority, this.priority);
    }

    public void run() {
        if (this.task != null) {
            this.task.run();
        }
    }
}
