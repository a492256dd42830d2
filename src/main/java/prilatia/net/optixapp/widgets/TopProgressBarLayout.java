/*
 * Inflates a layout holding a progress bar and animates each progress change in three timed
 * stages: the bar slides in as its bottom margin shrinks from 9dp to 0dp over 200ms, the progress
 * moves to its new value over the next 500ms, and from 700ms the margin grows back to 9dp over
 * 200ms. The isAnimating flag is set when the first stage starts and cleared when the last ends,
 * so calls made in between return with no effect. Every method relies on init having found the
 * progress bar and its params.
 */
package prilatia.net.optixapp.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.AppUtil;

public class TopProgressBarLayout extends ConstraintLayout {
  private ViewGroup     container;
  private ProgressBar   progressBar;
  private boolean       isAnimating = false;

  /**
   * One shared params object; both margin animators write bottomMargin into it and reapply it to
   * the progress bar.
   */
  private ConstraintLayout.LayoutParams layoutParams;

  public TopProgressBarLayout(Context context, String title, String subtitle) {
    super(context);
    init(context);
  }

  public TopProgressBarLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TopProgressBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  public void setProgressBarMax(int max) {
    progressBar.setMax(max);
  }

  public void showProgressAnimation(final int increaseAmt, boolean isIncrease) {
    if(isAnimating) return;

    // Show animation (bottom margin 9dp -> 0dp)
    ValueAnimator showAnimator = ValueAnimator.ofInt(9, 0);
    showAnimator.setDuration(200);
    showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // The dp value is turned into pixels on each frame, and setLayoutParams makes the new
        // margin take effect.
        layoutParams.bottomMargin = AppUtil.dpToPixel((int)animation.getAnimatedValue());
        progressBar.setLayoutParams(layoutParams);
      }
    });
    showAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        isAnimating = true;
      }
    });
    showAnimator.start();

    // Progress bar animation (progress animates from start -> end)
    int newProgress = isIncrease ? progressBar.getProgress() + increaseAmt : progressBar.getProgress() - increaseAmt;
    ValueAnimator progressAnimator = ValueAnimator.ofInt(progressBar.getProgress(), newProgress);
    // Waits for the 200ms show stage to finish.
    progressAnimator.setStartDelay(200);
    progressAnimator.setDuration(500);
    progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        progressBar.setProgress((int)animation.getAnimatedValue());
      }
    });
    progressAnimator.start();

    // Hide animation (bottom margin 0dp -> 9dp)
    ValueAnimator hideAnimator = ValueAnimator.ofInt(0, 9);
    // 700ms is the 200ms show plus the 500ms progress, so hiding begins as the progress finishes.
    hideAnimator.setStartDelay(500 + 200);
    hideAnimator.setDuration(200);
    hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        layoutParams.bottomMargin = AppUtil.dpToPixel((int)animation.getAnimatedValue());
        progressBar.setLayoutParams(layoutParams);
      }
    });
    hideAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // Clearing the flag only after the hide stage lets the next call start a new sequence.
        isAnimating = false;
      }

      @Override
      public void onAnimationStart(Animator animation) {

      }
    });
    hideAnimator.start();
  }

  private void init(Context context) {
    inflate(context, R.layout.include_top_progress_bar, this);
    container = this.findViewById(R.id.layoutContainer);
    progressBar = this.findViewById(R.id.progressBar);

    // Kept so the animators can change bottomMargin without looking up the params on every frame.
    layoutParams = (ConstraintLayout.LayoutParams)progressBar.getLayoutParams();
  }
}
