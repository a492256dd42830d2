/*
 * Draws one centred circle that fits the shorter side, with the fill painted over a larger border
 * circle when a border is given.
 */
package prilatia.net.optixapp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A circle filled with the given paint, optionally inside a border ring of the border paint.
 */
public class CircleView extends View {

    private final Paint fillPaint;
    private final Paint borderPaint;
    private final int borderWidth;

    public CircleView(Context context, Paint fillPaint) {
        this(context, fillPaint, null, 0);
    }

    public CircleView(Context context, Paint fillPaint, Paint borderPaint, int borderWidth) {
        super(context);
        this.fillPaint = fillPaint;
        this.borderPaint = borderPaint;
        this.borderWidth = borderWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Without a border paint, or with zero width, the fill takes the full radius. Otherwise a
        // 40x30 view with border 3 gets a 15 px border circle and a 12 px fill.
        if (borderPaint != null && borderWidth > 0) {
            canvas.drawCircle(cx, cy, radius, borderPaint);
            radius -= borderWidth;
        }
        canvas.drawCircle(cx, cy, radius, fillPaint);
    }
}
