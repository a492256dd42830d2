/*
 * Draws a translucent filled circle, centred in the view, whose radius is supplied from outside
 * through setCurrentFrame. Each frame is first painted onto an offscreen bitmap that onSizeChanged
 * allocates, then copied onto the view's canvas in one pass. Nothing is drawn until that bitmap
 * exists.
 */
package prilatia.net.optixapp.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import prilatia.net.optixapp.R;

public class RangeView extends View {

    /**
     * Offscreen surface matching the view size. It is recreated on every positive size change and
     * reused across frames.
     */
    private Bitmap tempBitmap;
    private Canvas tempCanvas;
    private Matrix matrix;

    /**
     * Radius of the circle in pixels. It stays zero until set, so the circle has no area.
     */
    private float currentFrame;

    // paints
    private Paint maskPaint;
    private Paint strokePaint;

    private int color;
    private float strokeWidth;

    public RangeView(Context context) {
        super(context);
        init(context);
    }

    public RangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RangeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, getResources().getDisplayMetrics());

        color = ContextCompat.getColor(context, R.color.colorPrimary);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(color);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(strokeWidth);

        maskPaint = new Paint();
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));


        matrix = new Matrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Bitmap.createBitmap rejects a zero or negative size, so a collapsed layout pass keeps
        // the previous bitmap.
        if (w <= 0 || h <= 0) {
            return;
        }

        //Initialize the temps reused during drawing
        tempBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        tempCanvas = new Canvas(tempBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Before the first positive size there is no offscreen canvas to draw into.
        if (tempCanvas == null) {
            return;
        }

        strokePaint.setColor(color);
        strokePaint.setStyle(Paint.Style.FILL);

        //Clear the temp canvas
        tempCanvas.drawColor(0xFFFFFF, PorterDuff.Mode.CLEAR);

        // setColor above resets alpha to the colour's own, so alpha 70 of 255 (about 27% opacity)
        // must be applied after it on every frame.
        strokePaint.setAlpha(70);
        // The centre uses integer division; for example, a 101 px wide view centres at x = 50.
        tempCanvas.drawCircle(this.getWidth()/2, this.getHeight()/2, getCurrentFrame(), strokePaint);

        // The identity matrix places the bitmap at the view's origin without scaling.
        matrix.reset();
        //Draw the temp bitmap into the canvas
        canvas.drawBitmap(tempBitmap, matrix, null);
    }

    public float getCurrentFrame() {
        return currentFrame;
    }

    public void setCurrentFrame(float currentFrame) {
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        this.currentFrame = currentFrame;

        // force redraw
        postInvalidate();
    }
}
