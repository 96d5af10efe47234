package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.b_2;

/**
 * RevealAnimatorListener 在动画开始和结束时通知 b_2。
 *
 */
public final class RevealAnimatorListener extends AnimatorListenerAdapter {

  public final b_2 revealWidget;

  public RevealAnimatorListener(b_2 revealWidget) {
    this.revealWidget = revealWidget;
  }

  /**
   * The same listener calls a() on start and b() on end; a cancelled animator still reaches
   * onAnimationEnd.
   */
  @Override
  public void onAnimationStart(Animator animation) {
    revealWidget.a();
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    revealWidget.b();
  }
}
