package theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Helper functions for resolving color attributes from a theme and blending colors.
 *
 */
public class ThemeColors {

  /**
   * Returns the ColorInt color value associated with the given @AttrRes attribute resolved from the
   * context of the given View.
   */
  @ColorInt
  public static int resolveViewColor(@NonNull View view, @AttrRes int attribute) {
    Context context = view.getContext();
    // Passed so a missing-attribute error names the requesting view class; it is null for
    // anonymous or local classes.
    String useCaseErrorMessageSuffix = view.getClass().getCanonicalName();
    return MaterialAttributes.resolveOrThrow(context, attribute, useCaseErrorMessageSuffix);
  }

  /**
   * Uses {@link ColorUtils#compositeColors} to overlay the second given color on top of the first
   * with the coverage percentage represented by the given fractional overlay opacity.
   *
   * @param background Bottom layer color
   * @param overlay Top layer color
   * @param overlayAlphaFraction Alpha transparency of the top layer, from 0 to 1.
   * @see ColorUtils#compositeColors(int, int)
   */
  @ColorInt
  public static int blendColors(
          @ColorInt int background, @ColorInt int overlay, @FloatRange(from = 0, to = 1)
                  float overlayAlphaFraction) {
    // Scales the overlay's own alpha rather than replacing it. For example, alpha 200 at 0.5 gives
    // 100, and 255 at 0.25 gives 64 (63.75 rounded).
    int blendedAlpha = Math.round(Color.alpha(overlay) * overlayAlphaFraction);
    int overlayWithBlendedAlpha = ColorUtils.setAlphaComponent(overlay, blendedAlpha);
    // Argument order matters: the overlay is the foreground and is drawn over the background.
    return ColorUtils.compositeColors(overlayWithBlendedAlpha, background);
  }

  /**
   * Returns defaultValue only when the attribute does not resolve; otherwise the raw data of the
   * resolved value is returned.
   */
  @ColorInt
  public static int resolveColor(
          @NonNull Context context, @AttrRes int attribute, @ColorInt int defaultValue) {
    TypedValue typedValue = MaterialAttributes.resolve(context, attribute);
    return typedValue != null ? typedValue.data : defaultValue;
  }
}
