/*
 * Runnable that calls one of two static Tracker methods chosen by kind; two shared instances are
 * kept for reuse.
 */
package tracking;

import com.growingio.android.sdk.Tracker;

public final class TrackerTask implements Runnable {
    public static final TrackerTask FIRST_TASK = new TrackerTask(0);
    public static final TrackerTask SECOND_TASK = new TrackerTask(1);
    public final int kind;

    public TrackerTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kind 0 calls Tracker.c(). Any other value, including the 1 used by SECOND_TASK, calls
        // Tracker.a().
        switch (this.kind) {
            case 0:
                Tracker.c();
                break;
            default:
                Tracker.a();
                break;
        }
    }
}
