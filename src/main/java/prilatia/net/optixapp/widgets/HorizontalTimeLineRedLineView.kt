/*
 * Draws a red vertical marker that ends in a dot and whose length equals the timeline cell height,
 * which it takes from the same bitmap. init sets the paint and lengths once, onMeasure fixes the
 * view's size, and onDraw draws the line and the dot at x = 6 dp.
 */
package prilatia.net.optixapp.widgets

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

class HorizontalTimeLineRedLineView : View {

    private lateinit var redStrokePaint: Paint
    private var lineLength: Float = 0F
    private var maxHeightLength: Float = 0F
    private var strokeWidth: Float = 0F

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        strokeWidth = AppUtil.dpToPixelFloat(1F)
        val color =  ContextCompat.getColor(context, R.color.red_line)

        redStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        redStrokePaint.color = color
        // FILL_AND_STROKE lets one paint draw both the line and a solid dot.
        redStrokePaint.style = Paint.Style.FILL_AND_STROKE
        redStrokePaint.strokeWidth = strokeWidth

        val resources = context.resources;
        val image = BitmapFactory.decodeResource(resources, R.drawable.ass_bg_booked)

        // For a 10 px bitmap, the line is 30 px and the view is 45 px tall.
        lineLength = image.height.toFloat() * 3;
        maxHeightLength = lineLength  * 1.5F;
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val x = AppUtil.dpToPixelFloat(6F);
        // The line ends at the dot's centre, so the dot covers its end.
        canvas.drawLine(x, AppUtil.dpToPixelFloat(0.5F), x, lineLength, redStrokePaint)

        // draw the dot on the bottom part
        canvas.drawCircle(x, lineLength, AppUtil.dpToPixelFloat(3.5F), redStrokePaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The 12 dp width centres the line and leaves room for the 3.5 dp dot radius on both
        // sides.
        setMeasuredDimension(AppUtil.dpToPixel(12F), maxHeightLength.toInt())
    }
}
