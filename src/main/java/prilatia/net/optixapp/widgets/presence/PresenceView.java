/*
 * Presence indicator built from three stacked children of include_presence_dot: a RingView that
 * spins a mask while an action runs, a CircleOutlineView that plays an expanding ring, and a
 * CircleView whose fill shows the status color. startRefreshing begins the spin.
 * showPresenceStatus ends it shortly after, fades the center into the status color and plays the
 * bounce. A bounce is skipped while the ring set of a previous one is still flagged as running.
 */
package prilatia.net.optixapp.widgets.presence;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import prilatia.net.optixapp.R;

/**
 * Custom View that allows you to show the presence status
 * It extends from the FrameLayout. It initializes it`s custom view.
 *
 */
public class PresenceView extends FrameLayout {
    /**
     * Colors read once in init; colorProgress is the start color of every status fade.
     */
    private int colorProgress;
    private int colorCheckedIn;
    private int colorCheckedOut;

    private RingView ringView;
    private CircleOutlineView circleOutlineView;
    private CircleView circleView;
    /**
     * Current spin animator, or null when not refreshing; kept so it can be cancelled.
     */
    private ObjectAnimator rotateRingAnim;
    /**
     * Set and cleared only by animatorListener, which is attached to the expanding-ring set, so
     * the flag tracks that set rather than the center scale.
     */
    private boolean bounceAnimationInProgress = false;

    /**
     * Length of one RING_ROTATION cycle from 0 to 1.
     */
    public static final int FULL_ROTATION_DURATION_IN_MILLIS = 1000;


    public PresenceView(Context context) {
        super(context);
        init(context);
    }

    public PresenceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PresenceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs in every constructor: children are looked up right after inflation, and the three
     * colors must exist before any status call.
     */
    private void init(Context context) {
        inflate(context, R.layout.include_presence_dot, this);

        ringView = (RingView) findViewById(R.id.ringView);
        circleOutlineView = (CircleOutlineView) findViewById(R.id.circleOutlineView);
        circleView = (CircleView) findViewById(R.id.circleView);

        colorProgress = ContextCompat.getColor(context, R.color.timeline_gray);
        colorCheckedIn = ContextCompat.getColor(context, R.color.geolocation_checked_in);
        colorCheckedOut = ContextCompat.getColor(context, R.color.geolocation_checked_out);
    }

    /**
     * Shows the ring mask and keeps rotating it to show that some action
     * is loading. Eg. loading after clicking on it
     */
    public void startRefreshing() {
        ringView.setMaskVisible(true);

        // Each cycle animates the rotation from 0 to 1 over FULL_ROTATION_DURATION_IN_MILLIS and
        // restarts. Any earlier animator is cancelled first so a repeated call does not leave it
        // running.
        if (rotateRingAnim != null) {
            rotateRingAnim.cancel();
        }
        rotateRingAnim = ObjectAnimator.ofFloat(ringView, RingView.RING_ROTATION, 0, 1);
        rotateRingAnim.setDuration(FULL_ROTATION_DURATION_IN_MILLIS);
        rotateRingAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateRingAnim.setRepeatMode(ValueAnimator.RESTART);
        rotateRingAnim.setInterpolator(new FastOutSlowInInterpolator());
        rotateRingAnim.start();
    }

    /**
     * Hides the ring mask and stops the rotation, the view will go back to it's normal state
     */
    public void stopRefreshing() {
        ringView.setMaskVisible(false);

        // Nulling the field lets a later startRefreshing build a fresh animator and makes repeated
        // stop calls harmless.
        if (rotateRingAnim != null) {
            rotateRingAnim.cancel();
            rotateRingAnim = null;
        }
    }

    /**
     * Sets the outline ring color at once, schedules stopRefreshing for 150 ms later, fades the
     * center from colorProgress to the status color over 250 ms, and starts a bounce unless one is
     * flagged as running. For example, isActive true fades to the checked-in color while the spin
     * keeps going for the first 150 ms.
     */
    public void showPresenceStatus(boolean isActive) {
        int toColor = (isActive) ? colorCheckedIn : colorCheckedOut;
        circleOutlineView.setCircleColor(toColor);
        // The stop runs on the UI thread after 150 ms, so it also cancels a spin restarted by
        // startRefreshing within that window.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                stopRefreshing();
            }
        }, 150);

        animateCircleColor(colorProgress, toColor);
        bounce();
    }

    public void bounce() {
        if (!bounceAnimationInProgress) {
            animateCheckInStatus();
        }
    }

    private void animateCircleColor(int fromColor, int toColor) {
        // ArgbEvaluator blends each color channel separately and returns a boxed Integer, hence
        // the cast in the listener.
        ValueAnimator colorAnim = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        colorAnim.setDuration(250);
        colorAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                circleView.setCircleColor((Integer) valueAnimator.getAnimatedValue());
            }
        });
        colorAnim.start();
    }

    /**
     * Timeline from the start call: set1 shrinks the center to 0.6 from 0 to 150 ms, and set2
     * bounces it back to 1 from 150 to 250 ms. The outer radius grows from 0.1 to 1 between 50 and
     * 450 ms, and the inner mask does the same between 200 and 600 ms. Because the inner circle
     * trails the outer one, a ring shows between them. It vanishes once both reach 1 and the mask
     * covers the whole circle.
     */
    private void animateCheckInStatus() {
        ObjectAnimator animatorX1 = ObjectAnimator.ofFloat(circleView, "scaleX", 1, 0.6f);
        ObjectAnimator animatorY1 = ObjectAnimator.ofFloat(circleView, "scaleY", 1, 0.6f);
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(animatorX1, animatorY1);
        animatorSet1.setDuration(150);
        animatorSet1.setInterpolator(new LinearOutSlowInInterpolator());

        ObjectAnimator animatorX2 = ObjectAnimator.ofFloat(circleView, "scaleX", 0.6f, 1);
        ObjectAnimator animatorY2 = ObjectAnimator.ofFloat(circleView, "scaleY", 0.6f, 1);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(animatorX2, animatorY2);
        animatorSet2.setDuration(100);
        animatorSet2.setStartDelay(150);
        animatorSet2.setInterpolator(new BounceInterpolator());


        ObjectAnimator outerAnim = ObjectAnimator.ofFloat(circleOutlineView, CircleOutlineView.OUTER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1);
        outerAnim.setInterpolator(new LinearOutSlowInInterpolator());
        outerAnim.setDuration(400);
        ObjectAnimator innerAnim = ObjectAnimator.ofFloat(circleOutlineView, CircleOutlineView.INNER_CIRCLE_RADIUS_PROGRESS, 0.1f, 1);
        innerAnim.setInterpolator(new LinearOutSlowInInterpolator());
        innerAnim.setStartDelay(150);
        innerAnim.setDuration(400);
        AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.setStartDelay(50);
        animatorSet3.playTogether(outerAnim, innerAnim);
        // Only this set carries the listener, so the in-progress flag spans the ring animation,
        // the longest of the three.
        animatorSet3.addListener(animatorListener);

        animatorSet1.start();
        animatorSet2.start();
        animatorSet3.start();
    }

    /**
     * One listener is shared by every ring set, so the flag reflects whichever set most recently
     * started, ended or was cancelled.
     */
    private final Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animator) {
            bounceAnimationInProgress = true;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            bounceAnimationInProgress = false;
        }

        // Cancellation also clears the flag, so a cancelled bounce does not block later ones.
        @Override
        public void onAnimationCancel(Animator animator) {
            bounceAnimationInProgress = false;
        }

        // Nothing to do, since none of the animators repeat.
        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    };
}
