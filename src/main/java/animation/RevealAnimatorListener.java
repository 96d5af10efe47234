package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

/**
 * RevealAnimatorListener 在动画开始和结束时通知 CircularRevealWidget。
 *
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {

  public final CircularRevealWidget revealWidget;

  public RevealAnimatorListener(CircularRevealWidget revealWidget) {
    this.revealWidget = revealWidget;
  }

  /**
   * The same listener calls buildCircularRevealCache() on start and destroyCircularRevealCache()
   * on end; a cancelled animator still reaches onAnimationEnd.
   */
  @Override
  public void onAnimationStart(Animator animation) {
    revealWidget.buildCircularRevealCache();
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    revealWidget.destroyCircularRevealCache();
  }
}
