/*
 * A compound view that inflates a range view and a blue circle. It offers calls to scale the
 * range, fade both views to half or full opacity over 300 ms, or hide the circle and dim the range
 * to 20%.
 */
package prilatia.net.optixapp.widgets;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.widgets.presence.CircleView;

public class CursorView extends FrameLayout {

    public static final int FULL_ROTATION_DURATION_IN_MILLIS = 1700;

    private RangeView rangeView;
    private CircleView circleView;
    private ObjectAnimator pulseRingAnim;

    public CursorView(Context context) {
        super(context);
        init(context);
    }

    public CursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CursorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this, so both child views and the circle color are ready however
     * the view is created.
     */
    private void init(final Context context) {
        inflate(context, R.layout.include_cursor, this);
        rangeView  =  findViewById(R.id.rangeView);
        circleView = findViewById(R.id.circleView);
        circleView.setCircleColor(ContextCompat.getColor(context, R.color.blue_color));
    }

    public void scaleRangeView(final float sensitivity, final float center){
        // The frame is the product of the two arguments; for example, a sensitivity of 0.5 and a
        // center of 40 give frame 20.
        rangeView.setCurrentFrame(sensitivity * center);
    }

    /**
     * Unlike hideRangeCircle, this removes the circle from layout at once and dims the range
     * without animating.
     */
    public void hideCircle() {
        circleView.setVisibility(GONE);
        rangeView.setAlpha(.2f);
    }

    public void hideRangeCircle(){
        rangeView.animate().alpha(.5f).setDuration(300).start();
        circleView.animate().alpha(.5f).setDuration(300).start();
    }

    public void showRangeCircle(){
        rangeView.animate().alpha(1f).setDuration(300).start();
        circleView.animate().alpha(1f).setDuration(300).start();
    }

    public void stopRefreshing() {
        // The field is cleared after cancelling, so a repeated call does nothing.
        if (pulseRingAnim != null) {
            pulseRingAnim.cancel();
            pulseRingAnim = null;
        }
    }
}
