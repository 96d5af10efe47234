/*
 * Checks that TrackerTask.FIRST_TASK increments Tracker.cCount, while SECOND_TASK and a task built
 * with 7 each increment Tracker.aCount. The counters are statics that persist between tests, so
 * the checks compare against values read before the tasks run.
 */
package tracking;

import static org.junit.Assert.*;

import com.growingio.android.sdk.Tracker;

import org.junit.Test;

public class TrackerTaskTest {
    @Test
    public void firstTaskRunsCAndOthersRunA() {
        int a = Tracker.aCount;
        int c = Tracker.cCount;
        TrackerTask.FIRST_TASK.run();
        TrackerTask.SECOND_TASK.run();
        new TrackerTask(7).run();
        assertEquals(c + 1, Tracker.cCount);
        assertEquals(a + 2, Tracker.aCount);
    }
}
