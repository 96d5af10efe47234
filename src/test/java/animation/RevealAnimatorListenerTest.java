/*
 * Checks that RevealAnimatorListener builds the circular reveal cache when an animation starts and
 * destroys it when the animation ends or is cancelled. A subclass of CircularRevealFrameLayout
 * records each call.
 */
package animation;

import static org.junit.Assert.*;

import android.animation.ValueAnimator;
import android.content.Context;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RevealAnimatorListenerTest {
    /**
     * Records each cache call before passing it on, so the real cache work still happens.
     */
    static class Widget extends CircularRevealFrameLayout {
        final List<String> calls = new ArrayList<>();

        Widget(Context context) {
            super(context);
        }

        @Override
        public void buildCircularRevealCache() {
            calls.add("build");
            super.buildCircularRevealCache();
        }

        @Override
        public void destroyCircularRevealCache() {
            calls.add("destroy");
            super.destroyCircularRevealCache();
        }
    }

    @Test
    public void cacheBuiltOnStartAndDestroyedOnEndOrCancel() {
        Widget widget = new Widget(RuntimeEnvironment.getApplication());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addListener(new RevealAnimatorListener(widget));
        animator.start();
        // end is called right after start, so the test never waits for the animation to run.
        animator.end();
        animator.start();
        animator.cancel();
        // Although cancel notifies the listener of both cancel and end, only one destroy is
        // expected for that run.
        assertEquals(List.of("build", "destroy", "build", "destroy"), widget.calls);
    }
}
