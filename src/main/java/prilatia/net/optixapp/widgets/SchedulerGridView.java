/*
 * Renders a vertical timeline between a start and end minute of the day, with hour labels and grid
 * lines. Occupied spans are hatched, bookings get coloured left stripes with optional name labels,
 * and open and closed captions sit in the top and bottom margins. setup must run first: it rounds
 * the range to quarter hours, merges bookings with before-opening and after-closing blocks into
 * non-overlapping occupied spans, flags back-to-back bookings and sets the view height. A minute
 * maps to y = gridY1 + (minute - startMinute) / 60 * intervalHeight. onDraw computes gridX1,
 * gridY2 and labelX, so their getters and snapToTime are meaningful only after a draw. The
 * snapping helpers invert the mapping onto the 15-minute grid, and rangeOccupied tests a span
 * against the merged occupied list.
 */
package prilatia.net.optixapp.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import prilatia.net.optixapp.Features;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.SchedulerItemInfo;
import prilatia.net.optixapp.utilities.AppUtil;

public class SchedulerGridView extends View {
    // start and end times of the schedule, by default these are 0 and 1440 (midnight to midnight)
    private int startMinute = 0;
    private int endMinute = 24*60;

    private boolean showOpeningLabel = true;
    private boolean showClosingLabel = true;


    // dimensions of the grid, gridY1 gets set in the constructor, the rest in onDraw
    private int gridX1;
    private int gridX2;
    private float gridY1;
    private float gridY2;

    private float intervalHeight;
    private float subIntervalHeight;

    /**
     * Right edge of the right-aligned time labels, set in onDraw.
     */
    private int labelX;
    /**
     * Baseline nudge, a quarter of the tallest hour label, so labels sit near their grid line.
     */
    private int labelOffsetY;

    /**
     * Merged occupied spans. Index 0 is always the before-opening block created in setup, because
     * merging only ever removes later entries.
     */
    private ArrayList<SchedulerItemInfo> scheduleOccupyItems = new ArrayList<>();
    /**
     * The caller's booking objects, used for stripes and names.
     */
    private ArrayList<SchedulerItemInfo> scheduleStripeItems = new ArrayList<>();

    private final Paint gridPaint;
    private final Paint textPaint;
    private final Paint textPaintSelected;
    private final Paint textPaintOccupied;
    private final Paint subtextPaint;
    private final Paint subtextPaintSelected;
    private final Paint subtextPaintOccupied;
    private final Paint selectionPaintSelected;
    private final Paint selectionPaintOccupied;
    private final Paint openClosedTextPaint;
    private final Paint nameLabelTextPaint;
    private final int hPadding = (int) getContext().getResources().getDimension(R.dimen.activity_horizontal_margin);
    private final Paint whitePaint;

    private int textSizeOnScreen = 0;

    /**
     * When set, rangeOccupied ignores the before-opening block.
     */
    public boolean lockStartTime = false;

    public SchedulerGridView(Context context) {
        super(context);

        gridPaint = newPaint(ContextCompat.getColor(context, R.color.black_grid_line));
        textPaint = newTextPaint(ContextCompat.getColor(context, R.color.black_secondary), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()), Paint.Align.RIGHT);
        textPaintSelected = newTextPaint(ContextCompat.getColor(context, R.color.scheduler_text_selected), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()), Paint.Align.RIGHT);
        textPaintOccupied = newTextPaint(ContextCompat.getColor(context, R.color.scheduler_text_occupied), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()), Paint.Align.RIGHT);
        subtextPaint = newTextPaint(ContextCompat.getColor(context, R.color.black_secondary), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()), Paint.Align.RIGHT);
        subtextPaintSelected = newTextPaint(ContextCompat.getColor(context, R.color.scheduler_text_selected), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()), Paint.Align.RIGHT);
        subtextPaintOccupied = newTextPaint(ContextCompat.getColor(context, R.color.scheduler_text_occupied), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()), Paint.Align.RIGHT);
        selectionPaintSelected = newPaint(ContextCompat.getColor(context, R.color.scheduler_area_selected));
        selectionPaintOccupied = newPaint(ContextCompat.getColor(context, R.color.scheduler_area_occupied));
        openClosedTextPaint = newTextPaint(ContextCompat.getColor(context, R.color.black_quaternary), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()), Paint.Align.CENTER);
        openClosedTextPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        nameLabelTextPaint = newTextPaint(ContextCompat.getColor(context, R.color.black_tertiary), (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()), Paint.Align.LEFT);
        whitePaint = newPaint(ContextCompat.getColor(context, R.color.white));
        whitePaint.setStyle(Paint.Style.STROKE);
        whitePaint.setStrokeWidth(AppUtil.dpToPixel(2f));

        Rect bounds = new Rect();
        // Measuring "Qq" covers both ascender and descender, giving a full line height.
        subtextPaint.getTextBounds("Qq", 0, 2, bounds);
        textSizeOnScreen = bounds.height();

        // One hour's height is four times the small text height (integer arithmetic) or 56dp,
        // whichever is larger. For example, text 20 px high gives 80 px, which is raised to 56dp
        // if that is larger.
        intervalHeight = Math.max(textSizeOnScreen * 60 / 15, AppUtil.dpToPixelFloat(56f));
        // Top margin holding the open caption; setup reserves the same amount below the grid.
        gridY1 = AppUtil.dpToPixelFloat(44f);
        subIntervalHeight = intervalHeight / 4f;
    }

    public void setup(int startTimeMinutes, int endTimeMinutes, boolean showOpeningLabel, boolean showClosingLabel, ArrayList<SchedulerItemInfo> scheduleItems, int minHeight) {
        // The range is widened to quarter-hour boundaries: a start of 487 becomes 480, and an end
        // of 1010 becomes 1020.
        startMinute = (int) (Math.floor(startTimeMinutes / 15f) * 15);
        endMinute = (int) (Math.ceil(endTimeMinutes / 15f) * 15);
        this.showOpeningLabel = showOpeningLabel;
        this.showClosingLabel = showClosingLabel;
        scheduleOccupyItems.clear();

        // The opening block runs from -1 up to the unrounded start, and the closing block runs to
        // Integer.MAX_VALUE. onDraw uses these sentinels to stretch the hatching to the view's top
        // and bottom edges.
        SchedulerItemInfo openingItem = new SchedulerItemInfo(-1, startTimeMinutes);
        scheduleOccupyItems.add(openingItem);
        SchedulerItemInfo closingItem = new SchedulerItemInfo(endTimeMinutes, Integer.MAX_VALUE);
        scheduleOccupyItems.add(closingItem);
        for (SchedulerItemInfo itemA: scheduleItems) {
            SchedulerItemInfo merged = null;
            for (int i = 0; i < scheduleOccupyItems.size(); ++i) {
                SchedulerItemInfo itemB = scheduleOccupyItems.get(i);

                // Touching spans count as overlapping here (<= and >=), so a booking ending
                // exactly where another begins is joined into one span.
                if (itemA.startTimeMinutes <= itemB.endTimeMinutes && itemA.endTimeMinutes >= itemB.startTimeMinutes) {
                    if (merged == null) {
                        // extend item B so it also covers A
                        itemB.startTimeMinutes = Math.min(itemB.startTimeMinutes, itemA.startTimeMinutes);
                        itemB.endTimeMinutes = Math.max(itemB.endTimeMinutes, itemA.endTimeMinutes);
                        AppUtil.debug("Concat with " + i + ": " + itemB.startTimeMinutes + " - " + itemB.endTimeMinutes);
                        merged = itemB;
                    } else {
                        // merge B into the already merged item and drop it
                        merged.startTimeMinutes = Math.min(Math.min(merged.startTimeMinutes, itemA.startTimeMinutes), itemB.startTimeMinutes);
                        merged.endTimeMinutes = Math.max(Math.max(merged.endTimeMinutes, itemA.endTimeMinutes), itemB.endTimeMinutes);
                        // A second overlapping span is folded into the first one found and
                        // removed; decrementing i revisits the entry that shifted into this slot.
                        // For example, with spans [600,660] and [700,760] and a booking of
                        // [650,710], the first becomes [600,710], then [600,760], and the second
                        // is dropped.
                        scheduleOccupyItems.remove(i);
                        --i;
                    }
                }
            }

            if (merged == null) {
                // A booking overlapping nothing is copied, so this loop leaves the caller's
                // objects unmodified.
                SchedulerItemInfo item = new SchedulerItemInfo(itemA.startTimeMinutes, itemA.endTimeMinutes);
                scheduleOccupyItems.add(item);
            }
        }

        scheduleStripeItems.clear();
        for (SchedulerItemInfo itemA : scheduleItems) {
            for (int i = 0; i < scheduleItems.size(); ++i) {
                SchedulerItemInfo itemB = scheduleItems.get(i);
                // Marks a booking whose end equals another booking's start, so onDraw can draw a
                // separator between them. This does modify the caller's objects.
                if (itemA.endTimeMinutes == itemB.startTimeMinutes) {
                    itemA.setHasBookingAfter(true);
                    break;
                }
            }
            scheduleStripeItems.add(itemA);
        }

        // The height covers both margins plus one intervalHeight per hour, but never less than
        // minHeight. For example, 480 to 1020 (9 hours) with intervalHeight 168 and gridY1 132
        // gives 264 + 1512 = 1776 px.
        final int height = Math.max(minHeight, (int) (gridY1 * 2 + ((endMinute - startMinute)/60f) * intervalHeight));
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        setLayoutParams(params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        ArrayList<String> timeLabels = new ArrayList<>();
        Context context = getContext();

        // Only whole hours inside the range get full-size labels. A start of 450 gives firstHour
        // 8, and an end of 1020 gives lastHour 17.
        int firstHour = (int) Math.ceil(startMinute/60f);
        int lastHour = (int) Math.floor(endMinute/60f);
        Rect bounds;
        int maxHeight = 0;
        int maxWidth = 0;
        for (int i = firstHour; i <= lastHour; ++i) {
            bounds = new Rect();
            final String time = AppUtil.timeString(context, i*60);
            textPaint.getTextBounds(time, 0, time.length(), bounds);
            if (bounds.width() > maxWidth) maxWidth = bounds.width();
            if (bounds.height() > maxHeight) maxHeight = bounds.height();
            timeLabels.add(time);
        }
        // The grid starts right of the widest hour label, with padding on both sides of the label
        // column.
        gridX1 = hPadding * 2 + maxWidth;
        gridX2 = getWidth();
        gridY2 = (int) (intervalHeight * ((endMinute - startMinute)/60f)) + gridY1;

        labelX = hPadding + maxWidth;
        labelOffsetY = maxHeight / 4;

        // Draw the occupied areas
        if (scheduleOccupyItems.size() > 0) {
            // Tiled bitmap shader fills occupied areas with a repeating pattern.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ass_bg_booked);
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            Paint shadePaint = new Paint();
            shadePaint.setStyle(Paint.Style.FILL);
            shadePaint.setShader(shader);

            for (SchedulerItemInfo itemInfo : scheduleOccupyItems) {
                // Spans lying wholly outside the visible range are skipped; the others are clamped
                // to it below.
                if (itemInfo.startTimeMinutes > endMinute || itemInfo.endTimeMinutes < startMinute) continue;
                float y1, y2;
                // the opening and closing items reach to the top and bottom edges of the view
                y1 = itemInfo.startTimeMinutes < 0 ? 0 : (((float) Math.max(startMinute, itemInfo.startTimeMinutes) - startMinute) / 60f) * intervalHeight + gridY1;
                y2 = itemInfo.endTimeMinutes == Integer.MAX_VALUE ? getHeight() : (((float) Math.min(endMinute, itemInfo.endTimeMinutes) - startMinute) / 60f) * intervalHeight + gridY1;
                canvas.drawRect(gridX1, y1, gridX2, y2, shadePaint);

                // An edge line is drawn only off the hour, since hour lines are drawn later
                // anyway. It is also skipped for the opening block and for a span starting exactly
                // at the bottom edge.
                if (Math.max(startMinute, itemInfo.startTimeMinutes) % 60 > 0 && itemInfo.startTimeMinutes >= 0 && itemInfo.startTimeMinutes != endMinute) {
                    canvas.drawLine(gridX1, y1, gridX2, y1, gridPaint);
                }

                if (Math.min(endMinute, itemInfo.endTimeMinutes) % 60 > 0 && itemInfo.endTimeMinutes < Integer.MAX_VALUE && itemInfo.endTimeMinutes != startMinute) {
                    canvas.drawLine(gridX1, y2, gridX2, y2, gridPaint);
                }
            }
        }

        // A start that is off the hour gets a small label and line at the top of the grid.
        if (startMinute < firstHour * 60) {
            canvas.drawText(AppUtil.timeString(context, startMinute), labelX, gridY1 + labelOffsetY, subtextPaint);
            canvas.drawLine(gridX1, gridY1, gridX2, gridY1, gridPaint);
        }

        for (int i = firstHour; i <= lastHour; ++i) {
            final float y = (intervalHeight * (i*60-startMinute) / 60f) + gridY1;
            canvas.drawText(timeLabels.get(i-firstHour), labelX, y + labelOffsetY, textPaint);
            canvas.drawLine(gridX1, y, gridX2, y, gridPaint);
        }

        // Likewise, an end that is off the hour gets a small label and line at the bottom of the
        // grid.
        if (endMinute > lastHour*60) {
            canvas.drawText(AppUtil.timeString(context, endMinute), labelX, gridY2 + labelOffsetY, subtextPaint);
            canvas.drawLine(gridX1, gridY2, gridX2, gridY2, gridPaint);
        }

        if (showOpeningLabel) {
            final String openLabel = getContext().getString(R.string.scheduler_open);
            // The caption is centred horizontally over the grid and halfway down the top margin.
            canvas.drawText(openLabel, (gridX2 - gridX1)/2 + gridX1, gridY1 / 2 + labelOffsetY, openClosedTextPaint);
        }

        if (showClosingLabel) {
            final String closedLabel = getContext().getString(R.string.scheduler_closed);
            // The caption is placed halfway down the bottom margin below gridY2.
            canvas.drawText(closedLabel, (gridX2 - gridX1)/2 + gridX1, gridY2 + gridY1 / 2 + labelOffsetY, openClosedTextPaint);
        }


        if (scheduleStripeItems.size() > 0) {
            // Stripes are 4dp wide along the grid's left edge.
            final int endXStripe = gridX1 + AppUtil.dpToPixel(4f);
            for (SchedulerItemInfo itemInfo: scheduleStripeItems) {
                if (!itemInfo.showLeftStrip || itemInfo.startTimeMinutes > endMinute || itemInfo.endTimeMinutes < startMinute) continue;
                float y1, y2;
                y1 = (((float) Math.max(startMinute, itemInfo.startTimeMinutes) - startMinute) / 60f) * intervalHeight + gridY1;
                y2 = (((float) Math.min(endMinute, itemInfo.endTimeMinutes) - startMinute) / 60f) * intervalHeight + gridY1;
                // A span clamped to zero height, such as one touching the range only at an edge,
                // draws nothing.
                if (y1 == y2) continue;
                final Paint stripePaint = newPaint(itemInfo.leftStripeColor);
                canvas.drawRect(gridX1, y1, endXStripe, y2, stripePaint);

                if (itemInfo.hasBookingAfter) {
                    canvas.drawLine(gridX1, y2 - AppUtil.dpToPixel(1f), gridX2, y2 - AppUtil.dpToPixel(1f), whitePaint);
                }

                // Names need both parts and the booking-name feature. They are cut with an
                // ellipsis to fit the grid width less 30dp.
                if (itemInfo.firstName != null && itemInfo.lastName != null && Features.with(context).hasFeature("feature.booking_name")) {
                    final String name = createEllipsizedText(nameLabelTextPaint, AppUtil.formatUserName(itemInfo.firstName, itemInfo.lastName), gridX2 - gridX1 - AppUtil.dpToPixel(30f)).toString();
                    // Both placements start a quarter hour below the span's top. Spans no taller
                    // than a quarter hour raise the baseline by a third of the text height to fit;
                    // taller spans lower it.
                    if (y2 - y1 <= intervalHeight / 4) {
                        canvas.drawText(name, gridX1 + AppUtil.dpToPixel(10f), y1 + intervalHeight / 4 - (textSizeOnScreen / 3), nameLabelTextPaint);
                    } else {
                        canvas.drawText(name, gridX1 + AppUtil.dpToPixel(10f), y1 + intervalHeight / 4 + (textSizeOnScreen / 3), nameLabelTextPaint);
                    }
                }
            }
        }
    }

    private CharSequence createEllipsizedText(Paint paint, String text, int width) {
        // TextUtils.ellipsize needs a TextPaint, so the paint's settings are copied into one.
        TextPaint tp = new TextPaint(paint);
        return TextUtils.ellipsize(text, tp, width, TextUtils.TruncateAt.END);
    }

    private Paint newTextPaint(int color, int textSize, Paint.Align textAlign) {
        Paint textPaint = newPaint(color);
        textPaint.setTextAlign(textAlign);
        textPaint.setTextSize(textSize);
        return textPaint;
    }

    private Paint newPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(color);
        return paint;
    }

    public Paint getGridPaint() {
        return gridPaint;
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    public Paint getTextPaintSelected() {
        return textPaintSelected;
    }

    public Paint getTextPaintOccupied() {
        return textPaintOccupied;
    }

    public Paint getSubtextPaint() {
        return subtextPaint;
    }

    public Paint getSubtextPaintSelected() {
        return subtextPaintSelected;
    }

    public Paint getSubtextPaintOccupied() {
        return subtextPaintOccupied;
    }

    public Paint getSelectionPaintSelected() {
        return selectionPaintSelected;
    }

    public Paint getSelectionPaintOccupied() {
        return selectionPaintOccupied;
    }

    public int getGridX1() {
        return gridX1;
    }

    public int getGridX2() {
        return gridX2;
    }

    public float getGridY1() {
        return gridY1;
    }

    public float getGridY2() {
        return gridY2;
    }

    public float getIntervalHeight() {
        return intervalHeight;
    }

    public float getSubIntervalHeight() {
        return subIntervalHeight;
    }

    public int getLabelX() {
        return labelX;
    }

    /**
     * Converts a y position to minutes, rounded to the nearest quarter hour. With gridY1 132 and
     * subIntervalHeight 42, y = 320 gives 188 / 42 ≈ 4.48, which rounds to 4, so the result is
     * startMinute + 60.
     */
    public int snappingMinutes(float yPos) {
        return (Math.round((yPos - gridY1) / subIntervalHeight) * 15) + startMinute;
    }

    /**
     * Fractional position within the current quarter-hour row. It is negative above gridY1,
     * because Java's % keeps the dividend's sign.
     */
    public float percentWithinSubInterval(float yPos) {
        return ((yPos - gridY1) / subIntervalHeight) % 1.0f;
    }

    public float snappingPosition(float yPos) {
        // Same rounding as snappingMinutes, returned as a pixel position on the quarter-hour line.
        return (Math.round((yPos - gridY1) / subIntervalHeight) * subIntervalHeight) + gridY1;
    }

    /**
     * Writes the label anchor for the snapped time into the caller's drawPos and returns the
     * formatted time.
     */
    public String snapToTime(int yPos, Point drawPos) {
        final int minutes = snappingMinutes(yPos);
        drawPos.set(labelX, (int) (((minutes - startMinute)/60f * intervalHeight) + gridY1 + labelOffsetY));
        return AppUtil.timeString(getContext(), minutes);
    }

    /**
     * Inverse of snappingMinutes without snapping, truncated to whole pixels.
     */
    public int posForMinutes(int minutes) {
        return (int) (((minutes - startMinute)/60f * intervalHeight) + gridY1);
    }

    public boolean rangeOccupied(int startMinutes, int endMinutes) {
        boolean occupied = false;
        for(int i = 0; i < scheduleOccupyItems.size(); ++i) {
            SchedulerItemInfo item = scheduleOccupyItems.get(i);
            if (lockStartTime && i == 0) continue;
            // Half-open overlap test: a range ending exactly where an occupied span starts, or
            // starting where one ends, counts as free.
            if (startMinutes < item.endTimeMinutes && endMinutes > item.startTimeMinutes) {
                occupied = true;
                break;
            }
        }

        return occupied;
    }
}
