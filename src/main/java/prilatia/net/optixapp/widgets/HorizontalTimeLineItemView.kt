/*
 * Draws one cell of a horizontal timeline strip, sized from the height of the ass_bg_booked bitmap
 * so that cells and their tiled fill line up. The owner sets the public flags and, if needed, the
 * width multiplier. onDraw then paints four layers in order, each over the one before: the
 * occupied fill, the left tick, the selection highlight and the border. cornersPath and
 * getInnerRect turn the flags into corner radii and an inset rectangle.
 */
package prilatia.net.optixapp.widgets

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

class HorizontalTimeLineItemView : View {

    private lateinit var borderPaint: Paint
    private lateinit var selectedPaint: Paint
    private lateinit var fillPaint: Paint
    private lateinit var strokePaint: Paint
    private lateinit var lightStrokePaint: Paint
    private lateinit var rect: RectF

    /**
     * These layout flags are set by the owner before drawing and all default to true. first and
     * last round the left and right ends, while start and middle choose the tick and border style.
     */
    var first = true;
    var last = true;
    var start = true;
    var middle = true;
    /**
     * occupied fills the cell with the tiled bitmap. selectedTime adds the highlight, and the two
     * Rounded flags decide whether its left and right corners are rounded.
     */
    var occupied = false;
    var selectedTime = false;
    var selectedStartRounded = false;
    var selectedEndRounded = false;

    private var lineLength: Float = 0f
    private var heightLineLength: Float = 0f
    private var maxHeightLength: Float = 0f
    private var widthLineLength: Float = 0f
    /**
     * outerRadius rounds the cell border and fill. innerRadius rounds the smaller selection
     * highlight inside it.
     */
    private val outerRadius: Float = AppUtil.dpToPixelFloat(6f)
    private val innerRadius : Float = AppUtil.dpToPixelFloat(4f);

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
        borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        borderPaint.color = ContextCompat.getColor(context, R.color.image_frame_border)
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = AppUtil.dpToPixelFloat(1F)

        lightStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        lightStrokePaint.color = ContextCompat.getColor(context, R.color.light_gray_alpha_half)
        lightStrokePaint.style = Paint.Style.STROKE
        lightStrokePaint.strokeWidth = AppUtil.dpToPixelFloat(1F)

        strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        strokePaint.color = ContextCompat.getColor(context, R.color.light_gray)
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = AppUtil.dpToPixelFloat(1F)

        val resources = context.resources;
        val image = BitmapFactory.decodeResource(resources, R.drawable.ass_bg_booked)
        // REPEAT on both axes tiles the bitmap across the occupied shape at any width.
        val shader = BitmapShader(image, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)

        // The bitmap height is the base unit. With a 10 px bitmap the cell is 30 × 30 px and the
        // view is measured 54 px tall, which leaves 24 px below the cell for ticks.
        lineLength = image.height.toFloat();
        widthLineLength = lineLength * 3;
        heightLineLength = lineLength * 3;
       maxHeightLength = heightLineLength * 1.8F;

        fillPaint = Paint()
        fillPaint.style = Paint.Style.FILL
        fillPaint.shader = shader

        selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        selectedPaint.color = ContextCompat.getColor(context, R.color.scheduler_area_selected);
        selectedPaint.style = Paint.Style.FILL;

        rect = RectF(0F, 0F, widthLineLength, heightLineLength);

    }

    /**
     * Sets the width to multiplier bitmap heights and rebuilds rect to match, so 5 with a 10 px
     * bitmap gives 50 px. The height is unchanged, and no layout is requested here, so the new
     * width applies at the next measure.
     */
    fun setWidthMultiplier(multiplier: Int) {
        widthLineLength = lineLength * multiplier;

        rect = RectF(0F, 0F, widthLineLength, heightLineLength);
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Only the ends flagged first or last get outerRadius rounding, which matches the border
        // drawn below.
        if (occupied) {
            occupiedPath.reset();
            occupiedPath.addRoundRect(rect, cornersPath(first, last, outerRadius), Path.Direction.CW)
            canvas.drawPath(occupiedPath, fillPaint)
        }

        // A start cell that is not first gets a full-height tick at its left edge. Otherwise a
        // middle cell gets a lighter tick that is 7 dp shorter. Both ticks reach into the space
        // below the cell.
        if(start && !first) {
            canvas.drawLine(0f,0f,0f, maxHeightLength, strokePaint)
        } else if(middle) {
            canvas.drawLine(0f,0f,0f, maxHeightLength - AppUtil.dpToPixelFloat(7f), lightStrokePaint)
        }

        if(selectedTime) {
            // The highlight is inset 0.5 dp from the top and bottom, and from the left or right
            // only at a first or last end, so it stays inside the border.
            val innerRect = getInnerRect(first, last);
            val radii = cornersPath(selectedStartRounded, selectedEndRounded, innerRadius);

            selectedPath.reset();
            selectedPath.addRoundRect(innerRect, radii, Path.Direction.CW);

            canvas.drawPath(selectedPath, selectedPaint);
        }
        // start is checked before last, so a cell flagged both gets the start style. A first start
        // cell begins its lines at outerRadius and closes the left end with quarter arcs: 270°
        // sweeping −90° for the top and 180° sweeping −90° for the bottom.
        if (start) {
            if(first) {
                canvas.drawLine(outerRadius, 0f, widthLineLength, 0f, borderPaint)
                canvas.drawLine(outerRadius, heightLineLength, widthLineLength, heightLineLength, borderPaint)
                canvas.drawArc(0f, 0f, outerRadius*2, outerRadius*2, 270f, -90f, false, borderPaint)
                canvas.drawLine(0f, outerRadius, 0f, heightLineLength - outerRadius, borderPaint)
                canvas.drawArc(0f, heightLineLength - outerRadius*2, outerRadius*2, heightLineLength, 180f, -90f, false, borderPaint)
            } else {
                canvas.drawLine(0f, 0f, widthLineLength, 0f, borderPaint)
                canvas.drawLine(0f, heightLineLength, widthLineLength, heightLineLength, borderPaint)

            }
        } else if(last) {
            // A last cell mirrors this on the right: its lines stop outerRadius short, and its
            // arcs sweep +90° from 270° and from 0°.
            canvas.drawLine(0f, 0f, widthLineLength - outerRadius, 0f, borderPaint)
            canvas.drawLine(0f, heightLineLength, widthLineLength - outerRadius, heightLineLength, borderPaint)
            canvas.drawArc(widthLineLength - outerRadius*2, 0f, widthLineLength, outerRadius*2, 270f, 90f, false, borderPaint)
            canvas.drawLine(widthLineLength, outerRadius, widthLineLength, heightLineLength - outerRadius, borderPaint)
            canvas.drawArc(widthLineLength - outerRadius*2, heightLineLength - outerRadius*2, widthLineLength, heightLineLength, 0f, 90f, false, borderPaint)
        } else {
            // Any other cell draws only its top and bottom edges, so its sides stay open to the
            // neighbouring cells.
            canvas.drawLine(0f, 0f, widthLineLength, 0f, borderPaint)
            canvas.drawLine(0f, heightLineLength, widthLineLength, heightLineLength, borderPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // The parent's specs are overridden, and the size is truncated to whole pixels.
        setMeasuredDimension(widthLineLength.toInt(), maxHeightLength.toInt())
    }

    /**
     * Builds the 8 values that addRoundRect reads as x and y pairs for the top-left, top-right,
     * bottom-right and bottom-left corners. For example, (true, false, r) gives [r, r, 0, 0, 0, 0,
     * r, r].
     */
    private fun cornersPath(roundLeftCorners: Boolean, roundRightCorners: Boolean, radius: Float) : FloatArray {
       val radii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f);
       if(roundLeftCorners) {
           radii[0] = radius;
           radii[1] = radius;
           radii[6] = radius;
           radii[7] = radius;
       }

        if(roundRightCorners) {
            radii[2] = radius;
            radii[3] = radius;
            radii[4] = radius;
            radii[5] = radius;
        }

        return radii;
    }

    /**
     * The top and bottom are always inset, and the left and right only when their flag is set.
     */
    private fun getInnerRect(insetLeft: Boolean, insetRight: Boolean) : RectF {
        val inset = AppUtil.dpToPixelFloat(0.5F)

        if(insetLeft) {
            return if(insetRight) {
                RectF(inset, inset, widthLineLength - inset, heightLineLength - inset)
            } else {
                RectF(inset, inset, widthLineLength, heightLineLength - inset)
            }
        } else {
            return if(insetRight) {
                RectF(0F, inset, widthLineLength - inset, heightLineLength - inset)
            } else {
                RectF(0F, inset, widthLineLength, heightLineLength - inset)
            }
        }
    }

    /**
     * These paths are kept as fields and reset before each use, so onDraw allocates no Path per
     * frame.
     */
    val selectedPath = Path()
    val occupiedPath = Path()
}
