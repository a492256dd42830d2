/*
 * Draws a 2 dp ring inscribed in the view's centred square, either as a full oval or, with the
 * mask on, as a 270 degree arc whose start follows ringRotation. Both setMaskVisible and the
 * property invalidate, so onDraw picks up the new state.
 */
package prilatia.net.optixapp.widgets.presence;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import androidx.core.content.ContextCompat;

import prilatia.net.optixapp.R;

/**
 * A thin ring round the presence dot. While the mask is visible a quarter of the ring is left
 * out; turning the ring (RING_ROTATION, 0 to 1 for a full turn) makes it a loading spinner.
 */
public class RingView extends View {

    /** Part of the ring left out by the mask, in degrees. */
    private static final float MASK_SWEEP = 90f;

    public static final Property<RingView, Float> RING_ROTATION =
            new Property<RingView, Float>(Float.class, "ringRotation") {
                @Override
                public Float get(RingView object) {
                    return object.ringRotation;
                }

                @Override
                public void set(RingView object, Float value) {
                    // Invalidating here lets each animator frame redraw the arc at its new angle.
                    object.ringRotation = value;
                    object.invalidate();
                }
            };

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private boolean maskVisible;
    private float ringRotation;

    public RingView(Context context) {
        super(context);
        init(context);
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ringPaint.setStyle(Paint.Style.STROKE);
        // Multiplying density by 2 converts 2 dp to pixels, for example 4 px at density 2.
        ringPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 2);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.timeline_gray));
    }

    public void setMaskVisible(boolean maskVisible) {
        this.maskVisible = maskVisible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the path, so insetting by half its width keeps it inside the
        // view. For example, a 48x40 view with a 4 px stroke gets bounds 6, 2, 42, 38.
        float inset = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        bounds.set((getWidth() - size) / 2 + inset, (getHeight() - size) / 2 + inset,
                (getWidth() + size) / 2 - inset, (getHeight() + size) / 2 - inset);
        if (maskVisible) {
            // At rotation 0 the arc starts at 90 degrees (the bottom on a canvas) and sweeps 270
            // degrees clockwise, leaving the quarter from 0 to 90 degrees empty. A rotation of
            // 0.25 moves the gap a quarter turn.
            canvas.drawArc(bounds, ringRotation * 360f + MASK_SWEEP, 360f - MASK_SWEEP, false, ringPaint);
        } else {
            canvas.drawOval(bounds, ringPaint);
        }
    }
}
