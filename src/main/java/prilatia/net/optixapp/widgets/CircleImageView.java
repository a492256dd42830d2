/*
 * Crops the drawable to a centred circle. onDraw renders it into a bitmap the size of the view,
 * then paints that bitmap through a shader as a disc, over an optional border disc. In crescent
 * mode it also erases a circle where the next avatar sits. The three setters only store state and
 * invalidate, so they can be called in any order, before or after layout.
 */
package prilatia.net.optixapp.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image cropped to a circle, with an optional border. In a row of overlapping avatars the
 * crescent shape cuts away the part the next avatar covers, keeping a gap of the border's width.
 */
public class CircleImageView extends AppCompatImageView {

    /** Part of the width the next avatar in a row overlaps. */
    private static final float OVERLAP = 0.25f;

    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;
    private boolean crescent;

    public CircleImageView(Context context) {
        super(context);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The border is a filled disc, and the image disc drawn over it leaves only a ring of
     * borderWidth showing.
     */
    private void init() {
        borderPaint.setStyle(Paint.Style.FILL);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public void setCrescentShape() {
        crescent = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (drawable == null || width == 0 || height == 0) {
            return;
        }
        float radius = Math.min(width, height) / 2f;
        float cx = width / 2f;
        float cy = height / 2f;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        // A drawable with no intrinsic size (zero or less) is treated as view-sized, which gives
        // it scale 1.
        int intrinsicWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int intrinsicHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        // Taking the larger ratio makes the image cover the whole view, and the translate centres
        // the overflow that gets cropped. For example, a 200x100 image in a 100x100 view gets
        // scale 1 and is shifted 50 px left.
        float scale = Math.max(width / (float) intrinsicWidth, height / (float) intrinsicHeight);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        bitmapCanvas.translate((width - intrinsicWidth * scale) / 2f, (height - intrinsicHeight * scale) / 2f);
        bitmapCanvas.scale(scale, scale);
        drawable.draw(bitmapCanvas);

        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(new Matrix());
        bitmapPaint.setShader(shader);

        // Drawing into an offscreen layer means the clear paint erases only this view's pixels,
        // not what the parent drew behind it.
        int layer = canvas.saveLayer(0, 0, width, height, null);
        if (borderWidth > 0) {
            canvas.drawCircle(cx, cy, radius, borderPaint);
        }
        canvas.drawCircle(cx, cy, radius - borderWidth, bitmapPaint);
        if (crescent) {
            // With width 100 and border 2, radius is 50 and the cleared circle is centred at 50 +
            // 100 x 0.75 = 125 with radius 52. That is two pixels wider than the next avatar's
            // circle.
            canvas.drawCircle(cx + 2 * radius * (1 - OVERLAP), cy, radius + borderWidth, clearPaint);
        }
        canvas.restoreToCount(layer);
    }
}
