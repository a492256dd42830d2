package prilatia.net.optixapp.utilities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Grows the view from zero size and full transparency toward the target size and full opacity.
 */
public class ResizeAnimation extends Animation {
    final int targetHeight;
    final int targetWidth;
    View view;
    int startWidth;
    int startHeight;
    int startAlpha;
    int endAlpha;

    public ResizeAnimation(View view, int targetHeight, int targetWidth) {
        this.view = view;
        this.targetHeight = targetHeight;
        this.targetWidth = targetWidth;
        startWidth = 0;
        startHeight = 0;
        startAlpha = 0;
        endAlpha = 1;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Start values are 0, so the size scales directly with the interpolated time; for example,
        // a target of 200 at time 0.5 gives 100.
        int newHeight = (int) (startHeight + targetHeight * interpolatedTime);
        int newWidth = (int) (startWidth + targetWidth * interpolatedTime);
        view.getLayoutParams().height = newHeight;
        view.getLayoutParams().width = newWidth;
        // Alpha goes from 0 to 1 along with the size.
        view.setAlpha(startAlpha + endAlpha * interpolatedTime);
        // Changing layout params has no visible effect until a new layout pass is requested.
        view.requestLayout();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        // Tells the framework the view's bounds change during the animation.
        return true;
    }
}
