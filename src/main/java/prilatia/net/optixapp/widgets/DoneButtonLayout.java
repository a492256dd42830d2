/*
 * Action bar that inflates include_done_button into itself and wraps a primary and a secondary
 * button, a description text, a black line view and a Lottie loading animation. Every constructor
 * ends in init, which looks up the child views that all other methods use. A null button text
 * hides that button. The description area is shown or hidden by animating the container's layout
 * height between 80 dp and 120 dp while fading the description text. targetHeight and isAnimating
 * carry that animation's state between calls.
 */
package prilatia.net.optixapp.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.AppUtil;

public class DoneButtonLayout extends ConstraintLayout implements View.OnClickListener {
    private TextView totalTextView;
    private Button primaryActionButton;
    private Button secondaryActionButton;
    /**
     * Kept alongside the registration on the button itself, so onClick can forward to it by view
     * id.
     */
    private View.OnClickListener clickListener;
    private View.OnClickListener secondaryClickListener;
    private ViewGroup container;
    /**
     * Stays -1 until enableDescription first starts a resize; after that it holds, in pixels, the
     * end height of the last resize.
     */
    private int targetHeight = -1;
    /**
     * Set by the height animator's start and end callbacks; while it is true, enableDescription
     * ignores further calls.
     */
    private boolean isAnimating = false;

    private View blackLineView;
    private View backgroundWhiteView;
    private LottieAnimationView animatedImageView;

    public DoneButtonLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        String primaryActionButtonText = null;
        String secondaryActionButtonText = null;

        TypedArray a =  context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.DoneButtonLayout,
                0, 0
        );

        try{
            // Index 0: primary button text, index 1: secondary button text
            primaryActionButtonText = a.getString(0);
            secondaryActionButtonText = a.getString(1);
        }finally{
            // Recycled in finally so the TypedArray is released even if reading a string throws.
            a.recycle();
        }

        init(context, primaryActionButtonText, secondaryActionButtonText);
    }

    /**
     * Builds the view from code without XML attributes; a null text hides the matching button.
     */
    public DoneButtonLayout(Context context, String primaryActionButtonText, String secondaryActionButtonText) {
        super(context);
        init(context, primaryActionButtonText, secondaryActionButtonText);
    }

    public DoneButtonLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setPrimaryButtonClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // Android's setOnClickListener also makes the button clickable, so calling this while the
        // loading animation runs undoes its setClickable(false).
        primaryActionButton.setOnClickListener(clickListener);
    }

    public void setSecondaryButtonClickListener(View.OnClickListener secondaryClickListener) {
        this.secondaryClickListener = secondaryClickListener;
        secondaryActionButton.setOnClickListener(secondaryClickListener);
    }

    public void showSecondaryButton(){
        secondaryActionButton.setVisibility(View.VISIBLE);
    }

    public void enableButtons(boolean pEnabled, boolean pChangeAlpha) {
        primaryActionButton.setEnabled(pEnabled);
        secondaryActionButton.setEnabled(pEnabled);
        // With pChangeAlpha false only the enabled state changes and the alpha stays as it was, so
        // a disabled button can look unchanged.
        if (pChangeAlpha) {
            if (pEnabled) {
                primaryActionButton.setAlpha(1F);
                secondaryActionButton.setAlpha(1F);
            } else {
                primaryActionButton.setAlpha(0.5F);
                secondaryActionButton.setAlpha(0.5F);
            }
        }
    }

    // returns the height that the view is expanding towards
    public int getTargetHeight() {
        // Before any resize this falls back to the container's current layout height, which can be
        // a negative layout constant such as MATCH_PARENT rather than pixels.
        return targetHeight < 0 ? container.getLayoutParams().height : targetHeight;
    }

    // Set the primary action button text
    public void setPrimaryActionButtonText(String primaryActionButtonText) {
        primaryActionButton.setText(primaryActionButtonText);
    }

    // Set the secondary action button text
    public void setSecondaryActionButtonText(String secondaryActionButtonText) {
        secondaryActionButton.setText(secondaryActionButtonText);
    }

    public void showSkipButton(boolean show) {
        if (show) {
            // Showing skip hides the primary button and leaves a lone secondary button labeled
            // SKIP; hiding it restores a lone primary button labeled CONTINUE.
            switchActionButtonText(null, "SKIP");
        } else {
            switchActionButtonText("CONTINUE", null);
        }
    }

    /**
     * Sets both buttons in one call, so whichever label is null ends up GONE even if that button
     * was visible before.
     */
    private void switchActionButtonText(String primaryActionButtonText, String secondaryActionButtonText) {
        // If string is null, we are hiding the button
        primaryActionButton.setVisibility(primaryActionButtonText == null ? GONE : VISIBLE);
        // If string is null, we are hiding the button
        secondaryActionButton.setVisibility(secondaryActionButtonText != null ? VISIBLE : GONE);
        primaryActionButton.setText(primaryActionButtonText);
        secondaryActionButton.setText(secondaryActionButtonText);
    }

    public void performPrimaryClick(){
        primaryActionButton.performClick();
    }

    public void enableDescription(boolean enabled) {
        if (enabled) {
            // Grows only when the container is below 120 dp and no resize is running, so repeated
            // calls while expanded or mid-animation do nothing.
            if (container.getLayoutParams().height < AppUtil.dpToPixel(120) && !isAnimating) {
                targetHeight = AppUtil.dpToPixel(120);
                // Always starts from 80 dp whatever the current height is; a container at 100 dp
                // first jumps to 80 dp and then grows to 120 dp.
                ValueAnimator fadeAnimator = ValueAnimator.ofInt(AppUtil.dpToPixel(80), targetHeight);
                fadeAnimator.setDuration(200);
                fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Writes into the existing layout params and then requests layout, because
                        // changing the height field alone does not remeasure the view.
                        container.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                        container.requestLayout();
                    }
                });

                fadeAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isAnimating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isAnimating = false;
                    }
                });
                fadeAnimator.start();

                // The text fade runs alongside the 200 ms resize but lasts 500 ms, so the
                // description keeps fading in after the height has settled.
                ValueAnimator fadeTextAnim = ValueAnimator.ofFloat(0.0f, 1.0f);
                fadeTextAnim.setDuration(500);
                fadeTextAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                fadeTextAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        totalTextView.setAlpha((float) animation.getAnimatedValue());
                    }
                });
                fadeTextAnim.start();
            }
        } else {
            // Mirror of the expand branch: shrinks only from above 80 dp and only when no resize
            // is running, always animating down from 120 dp.
            if (container.getLayoutParams().height > AppUtil.dpToPixel(80) && !isAnimating) {
                targetHeight = AppUtil.dpToPixel(80);
                ValueAnimator fadeAnimator = ValueAnimator.ofInt(AppUtil.dpToPixel(120), targetHeight);
                fadeAnimator.setDuration(200);
                fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        container.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                        container.requestLayout();
                    }
                });

                fadeAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isAnimating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        isAnimating = false;
                    }
                });
                fadeAnimator.start();

                ValueAnimator fadeTextAnim = ValueAnimator.ofFloat(1.0f, 0.0f);
                // Fades out in 100 ms, half the resize time, so the text is gone before the
                // container finishes shrinking.
                fadeTextAnim.setDuration(100);
                fadeTextAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                fadeTextAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        totalTextView.setAlpha((float) animation.getAnimatedValue());
                    }
                });
                fadeTextAnim.start();
            }
        }
    }

    public void setSpannableText(Context pContext, String primaryString, String secondaryString) {
        // Changes color of string
        Spannable spannable = new SpannableString(primaryString);
        int textColor = ContextCompat.getColor(pContext, R.color.black_primary);
        // Each span covers its whole string, and SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from
        // spreading to text inserted at either edge.
        spannable.setSpan(new ForegroundColorSpan(textColor), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        Spannable spannableSecond = new SpannableString(secondaryString);
        int secondTextColor = ContextCompat.getColor(pContext, R.color.colorAccent);
        spannableSecond.setSpan(new ForegroundColorSpan(secondTextColor), 0, spannableSecond.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Merges both words together
        totalTextView.setText(spannable);
        // Appending after setText keeps both spans, so one TextView shows the primary part in
        // black_primary followed by the secondary part in colorAccent.
        totalTextView.append(spannableSecond);
    }

    public void setDescriptionText(String pString) {
        totalTextView.setText(pString);
    }

    public String getDescriptionText() {
        // toString drops any spans, so this returns plain text even after setSpannableText.
        return totalTextView.getText().toString();
    }

    public void setDescriptionColour(int pColour) {
        totalTextView.setTextColor(pColour);
    }

    public void showBlackLine(boolean show) {
        if (show) {
            blackLineView.setVisibility(VISIBLE);
        } else {
            blackLineView.setVisibility(GONE);
        }
    }

    private void init(Context context, String primaryActionButtonText, String secondaryActionButtonText) {
        // Inflates with this view as the root, so the layout's views become children of this
        // ConstraintLayout and can be found by id below.
        inflate(context, R.layout.include_done_button, this);
        container = findViewById(R.id.layoutContainer);

        primaryActionButton = findViewById(R.id.primaryActionButton);
        secondaryActionButton = findViewById(R.id.secondaryActionButton);
        primaryActionButton.setVisibility(primaryActionButtonText == null ? GONE : VISIBLE);
        secondaryActionButton.setVisibility(secondaryActionButtonText != null ? VISIBLE : GONE);
        primaryActionButton.setText(primaryActionButtonText);
        secondaryActionButton.setText(secondaryActionButtonText);
        totalTextView = findViewById(R.id.descriptionTextView);
        blackLineView = findViewById(R.id.blackLineView);

        animatedImageView = findViewById(R.id.loadingImageView);
        backgroundWhiteView = findViewById(R.id.backgroundWhiteView);
    }

    public void showLoadingAnimation() {

        // Transparent text keeps the button's shape in place while the animation plays, and clicks
        // stay off until hideLoadingAnimation turns them back on.
        primaryActionButton.setTextColor(getResources().getColor(android.R.color.transparent));
        primaryActionButton.setClickable(false);
        animatedImageView.setVisibility(VISIBLE);
        animatedImageView.playAnimation();
    }

    public void hideLoadingAnimation() {
        primaryActionButton.setTextColor(getResources().getColor(R.color.white));
        primaryActionButton.setClickable(true);
        // INVISIBLE rather than GONE keeps the animation view's space in the layout; pausing stops
        // the animation at its current frame.
        animatedImageView.setVisibility(INVISIBLE);
        animatedImageView.pauseAnimation();
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colors the inner container and the backing view instead of this view itself.
        container.setBackgroundColor(color);
        backgroundWhiteView.setBackgroundColor(color);
    }

    @Override
    public void onClick(View view) {

        // Routes a click by view id to the matching stored listener and does nothing when that
        // listener is null. This runs only where this layout is itself set as a view's click
        // listener.
        if (view.getId() == R.id.primaryActionButton) {
            if (clickListener != null) {
                clickListener.onClick(view);
            }
        }

        if (view.getId() == R.id.secondaryActionButton) {
            if (secondaryClickListener != null) {
                secondaryClickListener.onClick(view);
            }
        }
    }
}
