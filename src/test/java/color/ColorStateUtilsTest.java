/*
 * Runs ColorStateUtils against one two-entry ColorStateList: alpha doubling for a given state set,
 * replacement of a null ripple colour, and the test that a state set holds both enabled and an
 * active state.
 */
package color;

import static org.junit.Assert.*;

import android.content.res.ColorStateList;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorStateUtilsTest {
    @Test
    public void doublesAlphaSanitizesRippleAndReadsStates() {
        ColorStateList list = new ColorStateList(
                new int[][]{ColorStateUtils.PRESSED_STATE_SET, new int[0]},
                new int[]{0xA0FF0000, 0x4000FF00});
        // Pressed matches the first entry, alpha 0xA0; doubled that is 0x140, and the expected
        // 0xFF shows the result is capped at full alpha. Selected matches no explicit entry and
        // falls to the empty-state entry: alpha 0x40 doubled gives 0x80.
        assertEquals(0xFFFF0000, ColorStateUtils.doubleAlpha(list, ColorStateUtils.PRESSED_STATE_SET));
        assertEquals(0x8000FF00, ColorStateUtils.doubleAlpha(list, ColorStateUtils.SELECTED_STATE_SET));
        // A null list yields 0 instead of throwing.
        assertEquals(0, ColorStateUtils.doubleAlpha(null, ColorStateUtils.PRESSED_STATE_SET));

        // A non-null list comes back as the same object, while null is replaced by a list whose
        // default colour is transparent.
        assertSame(list, ColorStateUtils.sanitizeRippleColor(list));
        assertEquals(Color.TRANSPARENT, ColorStateUtils.sanitizeRippleColor(null).getDefaultColor());

        assertTrue(ColorStateUtils.isEnabledAndActive(ColorStateUtils.ENABLED_PRESSED_STATE_SET));
        assertFalse(ColorStateUtils.isEnabledAndActive(ColorStateUtils.PRESSED_STATE_SET));
        // Enabled alone, like pressed alone, is not enough; both must be present.
        assertFalse(ColorStateUtils.isEnabledAndActive(new int[]{android.R.attr.state_enabled}));
    }
}
