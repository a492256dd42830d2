/*
 * Draws a seek bar with a small light-grey dot at every step position from 0 to the max, painted
 * underneath the normal track and thumb.
 */
package prilatia.net.optixapp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import prilatia.net.optixapp.utilities.AppUtil;

public class SegmentedSeekBar extends AppCompatSeekBar {
  private Paint progressPaint;

  public SegmentedSeekBar(Context context) {
    super(context);
    init();
  }

  public SegmentedSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public SegmentedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    this.progressPaint = new Paint();
    this.progressPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.progressPaint.setColor(Color.LTGRAY);
    this.progressPaint.setStrokeWidth(2);
  }

  @Override
  protected synchronized void onDraw(Canvas canvas) {
    // Draw a small tick dot for every step, then the seek bar on top
    final int tickHeight = getHeight() / 2;
    // Gap between dots in pixels: the padded width split into getMax() equal steps, e.g. 300px
    // inner width with max 6 gives 50px.
    final float tickWidth = (float) (getWidth() - getPaddingEnd() - getPaddingStart()) / getMax();

    for (int i = 0; i <= getMax(); i++) {
      // The first dot is moved 1dp right of the start padding; each other dot sits i gaps from the
      // padding, truncated to whole pixels.
      int x = (i == 0) ? getPaddingStart() + AppUtil.dpToPixel(1) : (int) (i * tickWidth) + getPaddingStart();
      canvas.drawCircle(x + AppUtil.dpToPixel(1) + 1, tickHeight, AppUtil.dpToPixel(1), progressPaint);
    }

    // Called after the dots so the track and thumb are drawn over them.
    super.onDraw(canvas);
  }
}
