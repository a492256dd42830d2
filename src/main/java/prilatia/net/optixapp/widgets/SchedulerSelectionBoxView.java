package prilatia.net.optixapp.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

import androidx.core.content.ContextCompat;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.utilities.AppUtil;

/**
 * Overlay drawn on top of a SchedulerGridView. y1 and y2 are the top and bottom pixel edges of the
 * selection, and the grid supplies the x bounds, paints and time mapping.
 */
public class SchedulerSelectionBoxView extends View {
  private final int THUMB_TOUCH_RADIUS;
  private final int THUMB_BORDER_RADIUS;
  private final int THUMB_FILL_RADIUS;
  private SchedulerGridView grid;
  private float y1;
  private float y2;
  private boolean occupied;
  /**
   * Reassigned on every onDraw, so both stay null until the first draw and the hit tests return
   * false before then.
   */
  private Point topThumbCenter, bottomThumbCenter;
  private Paint thumbFillPaint;
  /**
   * When true, the top thumb is neither drawn nor hittable and hitTestSelectionArea always returns
   * false, so the start edge can't be dragged.
   */
  public boolean lockStartTime = false;

  public SchedulerSelectionBoxView(Context context) {
    super(context);

    THUMB_TOUCH_RADIUS = AppUtil.dpToPixel(22);
    THUMB_BORDER_RADIUS = AppUtil.dpToPixel(7);
    THUMB_FILL_RADIUS = AppUtil.dpToPixel(6);

    thumbFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    thumbFillPaint.setColor(ContextCompat.getColor(context, R.color.white_smoke));
    thumbFillPaint.setStyle(Paint.Style.FILL);
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);

    invalidate();
  }

  public void setup(SchedulerGridView grid, float y1, float y2, boolean occupied) {
    this.grid = grid;
    this.y1 = y1;
    this.y2 = y2;
    this.occupied = occupied;

    // Shares the grid's layout params so this overlay covers exactly the grid's area and both use
    // the same coordinates.
    setLayoutParams(grid.getLayoutParams());

    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Nothing can be drawn before setup() provides a grid.
    if(grid == null) return;

    int gridX1 = grid.getGridX1();
    int gridX2 = grid.getGridX2();

    // Draw round selection box
    canvas.drawRoundRect(
        gridX1, y1,
        gridX2 - AppUtil.dpToPixel(8), y2,
        16, 16,
        occupied ? grid.getSelectionPaintOccupied() : grid.getSelectionPaintSelected());

    // Thumb centers: top thumb near the right edge, bottom thumb near the left edge
    int thumbPaddingH = AppUtil.dpToPixel(42);
    // Each thumb centre is rebuilt from y1/y2 on every draw, so the getters and hit tests reflect
    // the last frame drawn.
    topThumbCenter = new Point(gridX2 - thumbPaddingH, (int)y1);
    bottomThumbCenter = new Point(gridX1 + thumbPaddingH, (int)y2);

    // Draw top thumb circle
    if(!lockStartTime) {
      canvas.drawCircle(topThumbCenter.x, topThumbCenter.y, THUMB_BORDER_RADIUS,
          occupied ? grid.getSelectionPaintOccupied() : grid.getSelectionPaintSelected());
      canvas.drawCircle(topThumbCenter.x, topThumbCenter.y, THUMB_FILL_RADIUS, thumbFillPaint);
    }

    // Draw bottom thumb circle
    canvas.drawCircle(bottomThumbCenter.x, bottomThumbCenter.y, THUMB_BORDER_RADIUS,
        occupied ? grid.getSelectionPaintOccupied() : grid.getSelectionPaintSelected());
    canvas.drawCircle(bottomThumbCenter.x, bottomThumbCenter.y, THUMB_FILL_RADIUS, thumbFillPaint);

    // Calculate time positions and draw text times
    Paint textPaint = occupied ? grid.getTextPaintOccupied() : grid.getTextPaintSelected();
    Paint subtextPaint = occupied ? grid.getSubtextPaintOccupied() : grid.getSubtextPaintSelected();
    Point textPos = new Point();

    // Minutes are taken from the thumb centres, the same values shown by the thumbs.
    int startPos = grid.snappingMinutes(topThumbCenter.y);
    int endPos = grid.snappingMinutes(bottomThumbCenter.y);

    if(startPos % 60 == 0) {
      // Start time is on an exact hour, so only the full hours are drawn
      // e.g. '8:00' -> ' 9:00' -> '10:00'
      int startHour = (int)Math.ceil(startPos / 60f);
      // Floor leaves out an hour past the end. For example, endPos 615 gives endHour 10, so 10:00
      // is labelled and 10:15 is drawn separately below.
      int endHour = (int)Math.floor(endPos / 60f);

      for(int i=startHour; i<=endHour; i++) {
        canvas.drawText(
            grid.snapToTime(grid.posForMinutes(i * 60), textPos),
            textPos.x,
            textPos.y,
            textPaint);
      }
    }
    else {
      // If start time position is not on exact hour-time position,
      // draw the start time as subtext before the full hours
      // e.g. '8:15' -> ' 9:00' -> '10:00'

      // Draw start time
      canvas.drawText(
          grid.snapToTime(topThumbCenter.y, textPos),
          textPos.x,
          textPos.y,
          subtextPaint);

      // Ceil skips the partial start hour. For example, startPos 495 (8:15) gives startHour 9, so
      // the 8:15 subtext comes first and then 9:00.
      int startHour = (int)Math.ceil(startPos / 60f);
      int endHour = (int)Math.floor(endPos / 60f);

      for(int i=startHour; i<=endHour; i++) {

          canvas.drawText(
              grid.snapToTime(grid.posForMinutes(i * 60), textPos),
              textPos.x,
              textPos.y,
              textPaint);
      }
    }

    // If end time position is not on exact hour-time position,
    // need to draw end time
    // e.g. '10:15'
    if(endPos % 60 > 0) {
      // textPos was filled by the snapToTime call inside this drawText argument list, and
      // arguments are evaluated left to right, so textPos.x and textPos.y already hold the new
      // position.
      canvas.drawText(
          grid.snapToTime(bottomThumbCenter.y, textPos),
          textPos.x,
          textPos.y,
          subtextPaint);
    }
  }

  public Point getTopThumbCenter() {
    return topThumbCenter;
  }

  public Point getBottomThumbCenter() {
    return bottomThumbCenter;
  }

  /**
   * Rounds both edges to the grid's snapping positions, for example after a drag ends, and
   * redraws.
   */
  public void snapSelection() {
    y1 = grid.snappingPosition(y1);
    y2 = grid.snappingPosition(y2);

    invalidate();
  }

  public boolean hitTestTopThumb(Point point) {
    if(point == null || topThumbCenter == null || lockStartTime)
      return false;

    // Usual circle hit test. THUMB_TOUCH_RADIUS is larger than the drawn thumb to increase the hit area
    return Math.sqrt(Math.pow(point.x - topThumbCenter.x, 2) + Math.pow(point.y - topThumbCenter.y, 2)) <= THUMB_TOUCH_RADIUS;
  }

  public boolean hitTestBottomThumb(Point point) {
    if(point == null || bottomThumbCenter == null)
      return false;

    // Usual circle hit test. THUMB_TOUCH_RADIUS is larger than the drawn thumb to increase the hit area
    return Math.sqrt(Math.pow(point.x - bottomThumbCenter.x, 2) + Math.pow(point.y - bottomThumbCenter.y, 2)) <= THUMB_TOUCH_RADIUS;
  }

  public boolean hitTestSelectionArea(Point point) {
    if(point == null || grid == null || lockStartTime)
      return false;

    // Only the full grid width and the vertical span y1 to y2 count. The horizontal check ignores
    // the 8dp that is trimmed from the drawn box.
    return point.x >= grid.getGridX1() && point.x <= grid.getGridX2()
      && point.y >= y1 && point.y <= y2;
  }
}
