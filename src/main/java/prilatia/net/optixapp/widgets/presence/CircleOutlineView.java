/*
 * Draws a ring by filling a circle in circlePaint's color and then clearing a smaller concentric
 * circle out of it, both inside an offscreen bitmap sized to the view. Each radius is a progress
 * fraction times half the view width. The two Property constants let ObjectAnimator drive those
 * fractions, and each set posts a redraw. Both fractions start at 0, so nothing shows until they
 * are set.
 */
package prilatia.net.optixapp.widgets.presence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

/**
 * Two overlapping circles, where the largest color can be changed and the medium one is masked (removed)
 */
public class CircleOutlineView extends View {
    /**
     * Offscreen target rebuilt on each size change; CLEAR then erases pixels only in this bitmap,
     * not what lies behind the view on screen.
     */
    private Bitmap tempBitmap;
    private Canvas tempCanvas;
    /**
     * Half the width in pixels. For example, width 48 gives 24, so outer progress 1 and inner 0.5
     * draw a ring from radius 12 to 24.
     */
    private int maxRadius;
    private float innerCircleProgress;
    private float outerCircleProgress;
    private Paint circlePaint;
    private Paint maskPaint;
    public static final Property<CircleOutlineView, Float> INNER_CIRCLE_RADIUS_PROGRESS =
            new Property<CircleOutlineView, Float>(Float.class, "innerCircleRadiusProgress") {
                @Override
                public Float get(CircleOutlineView object) {
                    return object.getInnerCircleProgress();
                }

                @Override
                public void set(CircleOutlineView object, Float value) {
                    object.setInnerCircleProgress(value);
                }
            };

    public static final Property<CircleOutlineView, Float> OUTER_CIRCLE_RADIUS_PROGRESS =
            new Property<CircleOutlineView, Float>(Float.class, "outerCircleRadiusProgress") {
                @Override
                public Float get(CircleOutlineView object) {
                    return object.getOuterCircleProgress();
                }

                @Override
                public void set(CircleOutlineView object, Float value) {
                    object.setOuterCircleProgress(value);
                }
            };

    public CircleOutlineView(Context context) {
        super(context);
        init();
    }

    public CircleOutlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleOutlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circlePaint = new Paint();
        circlePaint.setStyle(Paint.Style.FILL);
        maskPaint = new Paint();
        // CLEAR makes every pixel this paint covers fully transparent, whatever its color.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // w / 2 is integer division before the round, so width 49 gives 24; height does not affect
        // the radius.
        maxRadius = Math.round(w / 2);
        // No bitmap can be created at zero size, and onDraw draws nothing until one exists.
        if (w <= 0 || h <= 0) {
            return;
        }
        tempBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        tempCanvas = new Canvas(tempBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tempCanvas == null) {
            return;
        }
        // Wipes the previous frame so circles from earlier progress values do not accumulate.
        tempCanvas.drawColor(0x00ffffff, PorterDuff.Mode.CLEAR);
        tempCanvas.drawCircle(getWidth() / 2, getHeight() / 2, maxRadius * outerCircleProgress, circlePaint);
        tempCanvas.drawCircle(getWidth() / 2, getHeight() / 2, maxRadius * innerCircleProgress, maskPaint);
        canvas.drawBitmap(tempBitmap, 0, 0, null);
    }

    /**
     * Does not invalidate; the new color appears on the next redraw, such as one posted by a
     * progress setter.
     */
    public void setCircleColor(int color) {
        circlePaint.setColor(color);
    }

    public float getInnerCircleProgress() {
        return innerCircleProgress;
    }

    public void setInnerCircleProgress(float progress) {
        innerCircleProgress = progress;
        // postInvalidate may be called from any thread, so animators or other threads can drive
        // the progress.
        postInvalidate();
    }

    public float getOuterCircleProgress() {
        return outerCircleProgress;
    }

    public void setOuterCircleProgress(float progress) {
        outerCircleProgress = progress;
        postInvalidate();
    }
}
