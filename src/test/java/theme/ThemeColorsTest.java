/*
 * Checks ThemeColors against an AppCompat light theme. resolveViewColor and resolveColor both
 * return the theme's colorPrimary. resolveColor falls back to its default when an attribute is
 * missing, while resolveViewColor throws an exception naming the view's class. blendColors mixes
 * the channels by the given ratio.
 */
package theme;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeColorsTest {
    @Test
    public void resolvesThemeColoursAndBlends() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light);
        View view = new View(context);
        int primary = androidx.appcompat.R.attr.colorPrimary;
        int secondary = com.google.android.material.R.attr.colorSecondary;
        assertEquals(0xFFF5F5F5, ThemeColors.resolveViewColor(view, primary));
        assertEquals(0xFFF5F5F5, ThemeColors.resolveColor(context, primary, Color.RED));
        // colorSecondary is not defined by the AppCompat theme, so the fallback Color.RED is
        // returned.
        assertEquals(Color.RED, ThemeColors.resolveColor(context, secondary, Color.RED));
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> ThemeColors.resolveViewColor(view, secondary));
        // The message names the view's class, so a failure can be traced to the view whose theme
        // lacks the attribute.
        assertTrue(e.getMessage().contains("android.view.View"));

        // At ratio 0.5 each channel lands halfway between 255 and 0, which is 127.5 kept as 0x7F,
        // while alpha stays 0xFF.
        assertEquals(0xFF7F7F7F, ThemeColors.blendColors(Color.WHITE, Color.BLACK, 0.5f));
        // A ratio of 0 returns the first colour unchanged, even when the second is translucent.
        assertEquals(Color.WHITE, ThemeColors.blendColors(Color.WHITE, 0x80000000, 0f));
    }
}
