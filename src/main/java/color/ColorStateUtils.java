package color;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;
import androidx.core.graphics.ColorUtils;

/**
 * Limited to the same library group. The state sets below are matched against a ColorStateList, so
 * the order of entries inside each array does not matter.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class ColorStateUtils {
  public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};
  public static final int[] SELECTED_PRESSED_STATE_SET =
      {android.R.attr.state_selected, android.R.attr.state_pressed};
  public static final int[] SELECTED_STATE_SET = {android.R.attr.state_selected};
  public static final int[] ENABLED_PRESSED_STATE_SET =
      {android.R.attr.state_enabled, android.R.attr.state_pressed};
  @VisibleForTesting
  public static final String TAG = ColorStateUtils.class.getSimpleName();

  @ColorInt
  public static int doubleAlpha(@Nullable ColorStateList color, int[] stateSet) {
    // A null list gives 0, so the result is fully transparent. Otherwise the color for the state
    // is used, or the default color if no state matches.
    int currentColor = color != null ? color.getColorForState(stateSet, color.getDefaultColor()) : 0;
    int currentColorAlpha = Color.alpha(currentColor);
    // Alpha is doubled and capped at 255. For example, 64 becomes 128 and 160 becomes 255. RGB is
    // kept.
    return ColorUtils.setAlphaComponent(currentColor, Math.min(currentColorAlpha * 2, 255));
  }

  @NonNull
  public static ColorStateList sanitizeRippleColor(@Nullable ColorStateList rippleColor) {
    // A non-null list is always returned unchanged. The version check only logs a warning.
    if (rippleColor != null) {
      // On API 22 to 27, warn when the default color is transparent while the enabled and
      // pressed color is not.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
          && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
          && Color.alpha(rippleColor.getDefaultColor()) == 0
          && Color.alpha(rippleColor.getColorForState(ENABLED_PRESSED_STATE_SET, Color.TRANSPARENT))
          != 0) {
        Log.w(TAG,
            "Use a non-transparent color for the default color as it will be used to finish"
                + " ripple animations.");
      }
      return rippleColor;
    }
    // Return the transparent color as default ripple color.
    return ColorStateList.valueOf(Color.TRANSPARENT);
  }

  /**
   * Returns a boolean indicating whether the view state set is "enabled". For a view to be
   * enabled it has to contain {@link android.R.attr#state_enabled} and one or more of the
   * following states: {@link android.R.attr#state_focused}, {@link android.R.attr#state_pressed},
   * or {@link android.R.attr#state_hovered},
   */
  public static boolean isEnabledAndActive(@NonNull int[] stateSet) {
    // Both flags are required. Any extra states in the set are ignored.
    boolean enabled = false;
    boolean activated = false;
    for (int state : stateSet) {
      if(state == android.R.attr.state_enabled) {
        enabled = true;
      } else if(state == android.R.attr.state_focused
          || state == android.R.attr.state_pressed
          || state == android.R.attr.state_hovered) {
        activated = true;
      }
    }
    return enabled && activated;
  }
}
