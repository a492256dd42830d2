/*
 * Shows a vertically scrolling day grid of bookable time and lets the user drag or tap a selection
 * box over it, reporting each new start and end minute with a validity flag. The host creates the
 * fragment through instance, then calls setup with the open hours, occupied items and booking
 * limits. onActivityCreated builds a SchedulerGridView and a SchedulerSelectionBoxView stacked in
 * the scroll content and installs one touch listener. Touches on a thumb or the selection body go
 * through adjustSelection, which converts pixel positions to snapped minutes, validates them and
 * may start a 30 ms auto-scroll loop; touches elsewhere let the ScrollView scroll, and a short tap
 * moves the selection. All selection state lives in the fragment's fields, while the auto-scroll
 * handler is a static field shared by every instance.
 */
package prilatia.net.optixapp.fragments;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.TimeZone;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.SchedulerItemInfo;
import prilatia.net.optixapp.type.TimeUnit;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.widgets.SchedulerGridView;
import prilatia.net.optixapp.widgets.SchedulerSelectionBoxView;

public class SchedulerFragment extends Fragment {
    /**
     * Set when an auto-scroll loop starts and nulled by stopAutoscroll; other code tests it for
     * null to decide whether a loop is running. Being static, it is one handler for all instances
     * of the fragment.
     */
    private static Handler touchAutoScrollHandler;
    private View view;
    private ScrollView scrollView;
    private RelativeLayout scrollViewContentLayout;
    private SchedulerGridView schedulerGridView;
    private SchedulerSelectionBoxView schedulerSelectionBoxView;
    /**
     * Visible range of the grid in minutes of the day; setup rounds both ends to 15-minute
     * boundaries. The default covers the whole day, 0 to 1440.
     */
    private int fromTime = 0; //minutes
    private int toTime = 24 * 60;
    /**
     * Last selection reported through the callback, in minutes; each newly snapped range is
     * compared against it so the callback fires only on change.
     */
    private int selectionFromTime = 0; //minutes
    private int selectionToTime = 0;
    /**
     * Copied to both child views; when true, a short tap no longer moves the selection.
     */
    private boolean lockStartTime = false;
    private boolean showOpenLabel = false;
    private boolean showCloseLabel = false;
    private ArrayList<SchedulerItemInfo> scheduleItems = new ArrayList<>();
    /**
     * Limits checked by each validation chain. A maxBookingMinutes of zero or less means no upper
     * limit, and the advance limits apply only when their unit is SECOND or DAY, so any other
     * unit, including the $UNKNOWN default, skips that check.
     */
    private int minBookingMinutes = 15;
    private int maxBookingMinutes = 0;
    private int minAdvanceBooking = 0;
    private int maxAdvanceBooking = 0;
    private TimeUnit minAdvanceBookingUnit = TimeUnit.$UNKNOWN;
    private TimeUnit maxAdvanceBookingUnit = TimeUnit.$UNKNOWN;
    /**
     * Both are used as seconds: startOfDayTime + minutes * 60 - currentTime gives the lead time,
     * in seconds, before a start minute on the selected day.
     */
    private int currentTime = 0;
    private int startOfDayTime = 0;

    /**
     * Content-space y of the finger at ACTION_DOWN; later events subtract it to get the drag
     * distance.
     */
    private int touchStartY;
    /**
     * Thumb centre y values captured at ACTION_DOWN; adjustSelection always offsets from these
     * rather than from the current positions, so repeated moves do not accumulate error.
     */
    private int touchStartObjY1;
    private int touchStartObjY2;
    private TouchObj touchObj;
    /**
     * Screen position and time of ACTION_DOWN, used to recognise a tap of at most 200 ms that
     * moved no more than 2 dp.
     */
    private Point touchTapDetectStartPoint;
    private long touchTapDetectStartTime;
    /**
     * Changes only after the tracked thumb moves at least one pixel past its last extreme, which
     * is stored in touchMoveInDirectionLastY, so tiny jitter does not flip the direction.
     */
    private int touchMoveDirection = 0; //0:undetected, 1:down, -1:up
    private float touchMoveInDirectionLastY = 0;
    /**
     * Step applied per auto-scroll tick and the translation last applied; each adjustSelection
     * call that scrolls sets the step to the change since the previous such call.
     */
    private int touchAutoScrollEventDeltaY;
    private int touchAutoScrollEventLastTranslateY;
    /**
     * Each tick re-applies the last translation plus the step with no MotionEvent, so the
     * selection keeps moving at the pace of the finger's last step even if the finger holds still.
     * For example, last 400 and step 12 give calls with 412, then 424, while the scroll branch
     * keeps recomputing the step as 12. The loop reposts itself every 30 ms until stopAutoscroll
     * clears the handler.
     */
    private Runnable autoscroll = new Runnable() {
        @Override
        public void run() {
            adjustSelection(touchAutoScrollEventLastTranslateY + touchAutoScrollEventDeltaY);
            if(SchedulerFragment.touchAutoScrollHandler != null) {
                SchedulerFragment.touchAutoScrollHandler.postDelayed(this, 30);
            }
        }
    };

    /**
     * Receives every selection change; the touch paths call it with no null check, so setup must
     * supply it before the user touches the grid.
     */
    private SchedulerFragmentCallback callback;

    /**
     * Only the visibility goes into the arguments; onCreateView applies it if it is VISIBLE,
     * INVISIBLE or GONE and otherwise keeps the layout's own visibility.
     */
    public static SchedulerFragment instance(int viewVisibility) {
        Bundle args = new Bundle();
        args.putInt("viewVisibility", viewVisibility);

        SchedulerFragment fragment = new SchedulerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_scheduler, container, false);

        if(getArguments() != null) {
            // A missing key yields -1, which matches none of the three constants, so nothing is
            // changed.
            int viewVisibility = getArguments().getInt("viewVisibility", -1);
            if(viewVisibility == View.VISIBLE || viewVisibility == View.INVISIBLE || viewVisibility == View.GONE) {
                view.setVisibility(viewVisibility);
            }
        }

        return view;
    }

    /**
     * May be called before or after the views exist: values are always stored in fields, the child
     * views receive lockStartTime only once created, and the grid, selection box and callback are
     * updated only when scrollView is already set. If called before onActivityCreated, the stored
     * range and items are drawn there, but no initial selection is set and the callback is not
     * called.
     */
    public void setup(int startTime, int endTime, int selectedStartTime, int selectedEndTime, boolean lockStartTime, boolean showOpenLabel, boolean showCloseLabel, ArrayList<SchedulerItemInfo> scheduleItems, int minBookingMinutes, int maxBookingMinutes, int minAdvanceBooking, int maxAdvanceBooking, TimeUnit minAdvanceBookingUnit, TimeUnit maxAdvanceBookingUnit, int selectedStartTimeInSeconds, TimeZone timeZone, final SchedulerFragmentCallback callback) {
        this.callback = callback;
        // Example: 487 and 1262 become 480 and 1275, so the grid starts and ends on a quarter hour
        // and still covers the given range.
        this.fromTime = (int) (Math.floor(startTime / 15.0f) * 15); //floor to the nearest 15 min
        this.toTime = (int) (Math.ceil(endTime / 15.0f) * 15); //ceil to the nearest 15 min
        this.lockStartTime = lockStartTime;
        if(this.schedulerGridView != null) {
            this.schedulerGridView.lockStartTime = lockStartTime;
            this.schedulerSelectionBoxView.lockStartTime = lockStartTime;
        }
        this.minBookingMinutes = minBookingMinutes;
        this.maxBookingMinutes = maxBookingMinutes;
        this.minAdvanceBooking = minAdvanceBooking;
        this.maxAdvanceBooking = maxAdvanceBooking;
        this.minAdvanceBookingUnit = minAdvanceBookingUnit;
        this.maxAdvanceBookingUnit = maxAdvanceBookingUnit;
        this.currentTime = AppUtil.getCurrentRoundDownTimeInterval();
        this.startOfDayTime = (int) (AppUtil.getCalendarInstance(getContext(), selectedStartTimeInSeconds, 0, timeZone).getTimeInMillis() / 1000);
        this.showOpenLabel = showOpenLabel;
        this.showCloseLabel = showCloseLabel;
        // Copies the caller's items into a new list, so adding the past-time block below does not
        // change the caller's list; a null list leaves it empty.
        this.scheduleItems = new ArrayList<>();
        if(scheduleItems != null) {
            for(SchedulerItemInfo item : scheduleItems) {
                this.scheduleItems.add(item);
            }
        }
        //if the selected date is today, mark the time from open time up to the current time (or the selected start, if earlier) as occupied.
        if(AppUtil.isToday(getContext(), selectedStartTimeInSeconds, timeZone)) {
            // Example: with fromTime 480 and a current time of 10:30, dayMinutes is 630; a
            // selected start of 720 adds the block 480 to 630, a start of 600 ends it at 600, and
            // if the grid opens at or after untilTime nothing is added.
            int dayMinutes = AppUtil.getDayMinutes(getContext(), currentTime, timeZone);
            int untilTime = Math.min(dayMinutes, selectedStartTime);
            if(fromTime < untilTime) {
                this.scheduleItems.add(new SchedulerItemInfo(fromTime, untilTime));
            }
        }

        if(scrollView != null) {
            // Cancels any auto-scroll from an earlier drag before the grid is rebuilt.
            this.stopAutoscroll();

            this.schedulerGridView.setup(this.fromTime, this.toTime, showOpenLabel, showCloseLabel, this.scheduleItems, scrollView.getHeight());

            //set initial selection
            boolean invalidSelection = true;
            //check occupied
            if(!this.schedulerGridView.rangeOccupied(selectedStartTime, selectedEndTime)) {
                // The checks nest, so the selection is valid only if it avoids occupied time,
                // lasts at least minBookingMinutes, stays within a positive maxBookingMinutes and
                // meets both advance limits. Example with unit SECOND: a start at 600 minutes is
                // 36000 seconds after startOfDayTime; if currentTime is 34200 seconds after it,
                // the lead is 1800, which fails a minAdvanceBooking of 3600 because the test needs
                // strictly more.
                int duration = selectedEndTime - selectedStartTime;
                //check min booking time
                if (duration >= minBookingMinutes) {
                    //check max booking time
                    if (maxBookingMinutes <= 0 || duration <= maxBookingMinutes) {
                        //check min advance booking time
                        if ((minAdvanceBookingUnit != TimeUnit.SECOND || startOfDayTime + selectedStartTime * 60 - currentTime > minAdvanceBooking) &&
                                (minAdvanceBookingUnit != TimeUnit.DAY || AppUtil.daysBetweenDates(getContext(), currentTime, startOfDayTime) >= minAdvanceBooking)) {
                            //check max advance booking time
                            if ((maxAdvanceBookingUnit != TimeUnit.SECOND || startOfDayTime + selectedStartTime * 60 - currentTime <= maxAdvanceBooking) &&
                                    (maxAdvanceBookingUnit != TimeUnit.DAY || AppUtil.daysBetweenDates(getContext(), currentTime, startOfDayTime) <= maxAdvanceBooking)) {
                                invalidSelection = false;
                            }
                        }

                    }
                }
            }

            // The selection is applied even when invalid; invalidSelection is only passed to the
            // box and the callback, and here the callback fires whether or not the range changed.
            this.selectionFromTime = selectedStartTime;
            this.selectionToTime = selectedEndTime;
            this.schedulerSelectionBoxView.setup(this.schedulerGridView, this.schedulerGridView.posForMinutes(this.selectionFromTime), this.schedulerGridView.posForMinutes(this.selectionToTime), invalidSelection);
            //notify delegate
            callback.selectionDidChange(this.selectionFromTime, this.selectionToTime, !invalidSelection);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The grid and selection box are created in code and added to the scroll content in this
        // order, so the selection box is the later child and sits above the grid.
        scrollView = (ScrollView) getView().findViewById(R.id.scrollView);
        scrollViewContentLayout = (RelativeLayout) getView().findViewById(R.id.scrollViewContentLayout);

        schedulerGridView = new SchedulerGridView(getActivity());
        // Copies the flag that setup may have stored before the views existed.
        schedulerGridView.lockStartTime = this.lockStartTime;
        schedulerSelectionBoxView = new SchedulerSelectionBoxView(getActivity());
        schedulerSelectionBoxView.lockStartTime = this.lockStartTime;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        schedulerGridView.setLayoutParams(params);
        scrollViewContentLayout.addView(schedulerGridView);
        schedulerSelectionBoxView.setLayoutParams(params);
        scrollViewContentLayout.addView(schedulerSelectionBoxView);

        //draw time interval
        schedulerGridView.setup(this.fromTime, this.toTime, showOpenLabel, showCloseLabel, this.scheduleItems, scrollView.getHeight());

        // Every touch on the scroll view arrives here. ACTION_DOWN decides which object the
        // gesture drives; later events for a thumb or the selection body return true so the
        // ScrollView does not scroll, while a SCROLL_VIEW gesture returns false and scrolls
        // normally.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    int translateY = scrollView.getScrollY();
                    // Adding the scroll offset turns the event's viewport y into content y, the
                    // coordinate space of the grid and thumbs.
                    Point touchPoint = new Point((int) event.getX(), (int) event.getY() + translateY);
                    // Tested in the order top thumb, bottom thumb, then selection body, so a point
                    // that hits both a thumb and the body drives the thumb.
                    if(schedulerSelectionBoxView.hitTestTopThumb(touchPoint)) {
                        touchObj = TouchObj.TOP_THUMB;
                        touchStartObjY1 = schedulerSelectionBoxView.getTopThumbCenter().y;
                        touchStartObjY2 = schedulerSelectionBoxView.getBottomThumbCenter().y;
                    } else if(schedulerSelectionBoxView.hitTestBottomThumb(touchPoint)) {
                        touchObj = TouchObj.BOTTOM_THUMB;
                        touchStartObjY1 = schedulerSelectionBoxView.getTopThumbCenter().y;
                        touchStartObjY2 = schedulerSelectionBoxView.getBottomThumbCenter().y;
                    } else if(schedulerSelectionBoxView.hitTestSelectionArea(touchPoint)) {
                        touchObj = TouchObj.SELECTION_AREA;
                        touchStartObjY1 = schedulerSelectionBoxView.getTopThumbCenter().y;
                        touchStartObjY2 = schedulerSelectionBoxView.getBottomThumbCenter().y;
                    } else {
                        touchObj = TouchObj.SCROLL_VIEW;
                    }
                    // Direction tracking restarts with each gesture.
                    touchStartY = touchPoint.y;
                    touchMoveDirection = 0;
                    touchTapDetectStartTime = System.currentTimeMillis();
                    touchTapDetectStartPoint = new Point((int) event.getX(), (int) event.getY());
                } else if (touchObj != TouchObj.SCROLL_VIEW) {
                    //process touch move, touch up here
                    if (touchObj != TouchObj.NONE) {
                        // Measured in content space, so scrolling during the drag also counts
                        // toward the movement.
                        int translateY = scrollView.getScrollY();
                        Point touchPoint = new Point((int) event.getX(), (int) event.getY() + translateY);
                        int deltaY = touchPoint.y - touchStartY;
                        adjustSelection(deltaY, event);

                        // Any event other than a move, such as ACTION_UP or ACTION_CANCEL, ends
                        // the drag: touchObj becomes NONE so further events are ignored, the box
                        // snaps to the grid and auto-scroll stops.
                        if (event.getAction() != MotionEvent.ACTION_MOVE) {
                            touchObj = TouchObj.NONE;
                            schedulerSelectionBoxView.snapSelection();
                            stopAutoscroll();
                        }
                    } else {
                        // Events arriving after the drag ended are consumed without effect.
                        stopAutoscroll();
                    }
                    return true;
                }

                //a short tap without movement moves the selection to the tapped position
                if (event.getAction() == MotionEvent.ACTION_UP
                        && System.currentTimeMillis() - touchTapDetectStartTime <= 200
                        && !lockStartTime
                        && Math.sqrt(Math.pow(event.getX() - touchTapDetectStartPoint.x, 2) + Math.pow(event.getY() - touchTapDetectStartPoint.y, 2)) <= AppUtil.dpToPixel(2)) {
                    // Reached only for SCROLL_VIEW gestures, because every other object returned
                    // above; ACTION_DOWN also passes through but fails the ACTION_UP test. Without
                    // thumb positions there is no selection to move, so the event is left to the
                    // ScrollView.
                    if (schedulerSelectionBoxView.getBottomThumbCenter() == null || schedulerSelectionBoxView.getTopThumbCenter() == null) {
                        return false;
                    }
                    // The selection keeps its height: the top goes to the tapped content y clamped
                    // to the grid, and the bottom follows. Example: a 200 px box tapped at y 900
                    // with gridY2 1000 gets a bottom of 1100, which is clamped to 1000 and pushes
                    // the top back to 800.
                    float topThumbY = Math.min(Math.max((int) event.getY() + scrollView.getScrollY(), schedulerGridView.getGridY1()), schedulerGridView.getGridY2());
                    float bottomThumbY = schedulerSelectionBoxView.getBottomThumbCenter().y + topThumbY - schedulerSelectionBoxView.getTopThumbCenter().y;
                    if (bottomThumbY > schedulerGridView.getGridY2()) {
                        bottomThumbY = schedulerGridView.getGridY2();
                        topThumbY = bottomThumbY - (schedulerSelectionBoxView.getBottomThumbCenter().y - schedulerSelectionBoxView.getTopThumbCenter().y);
                    }
                    // Unlike a drag, a tap places the box on snapped positions at once.
                    float topSnapY = schedulerGridView.snappingPosition(topThumbY);
                    float bottomSnapY = schedulerGridView.snappingPosition(bottomThumbY);
                    int fromMinutes = schedulerGridView.snappingMinutes(topSnapY);
                    int toMinutes = schedulerGridView.snappingMinutes(bottomSnapY);

                    boolean invalidSelection = true;
                    //check occupied
                    if (!schedulerGridView.rangeOccupied(fromMinutes, toMinutes)) {
                        int duration = toMinutes - fromMinutes;
                        //check min booking time
                        if (duration >= minBookingMinutes) {
                            //check max booking time
                            if (maxBookingMinutes <= 0 || duration <= maxBookingMinutes) {
                                //check min advance booking time
                                if ((minAdvanceBookingUnit != TimeUnit.SECOND || startOfDayTime + fromMinutes * 60 - currentTime > minAdvanceBooking) &&
                                        (minAdvanceBookingUnit != TimeUnit.DAY || AppUtil.daysBetweenDates(getContext(), currentTime, startOfDayTime) >= minAdvanceBooking)) {
                                    //check max advance booking time
                                    if ((maxAdvanceBookingUnit != TimeUnit.SECOND || startOfDayTime + fromMinutes * 60 - currentTime <= maxAdvanceBooking) &&
                                            (maxAdvanceBookingUnit != TimeUnit.DAY || AppUtil.daysBetweenDates(getContext(), currentTime, startOfDayTime) <= maxAdvanceBooking)) {
                                        invalidSelection = false;
                                    }
                                }
                            }
                        }
                    }

                    // The box is redrawn in both branches, but the callback fires only when the
                    // snapped minutes differ from the last reported ones.
                    if (selectionFromTime == fromMinutes && selectionToTime == toMinutes) {
                        schedulerSelectionBoxView.setup(schedulerGridView, topSnapY, bottomSnapY, invalidSelection);
                    } else {
                        selectionFromTime = fromMinutes;
                        selectionToTime = toMinutes;
                        schedulerSelectionBoxView.setup(schedulerGridView, topSnapY, bottomSnapY, invalidSelection);
                        callback.selectionDidChange(selectionFromTime, selectionToTime, !invalidSelection);
                    }
                }
                // Any gesture reaching this point is left to the ScrollView, so a running
                // auto-scroll is stopped.
                stopAutoscroll();
                return false;
            }
        });
    }

    /**
     * Entry point for auto-scroll ticks; with no event, direction tracking and handler creation
     * are skipped.
     */
    private void adjustSelection(int translateY) {
        this.adjustSelection(translateY, null);
    }

    /**
     * Turns a drag translation in pixels into thumb positions measured from the ACTION_DOWN
     * positions, validates the snapped minutes, updates the box and callback, then updates
     * direction and auto-scroll. The box receives the unsnapped positions so it follows the
     * finger; snapping to the grid happens when the gesture ends.
     */
    private void adjustSelection(int translateY, MotionEvent event) {
        float topThumbY;
        float bottomThumbY;
        if(touchObj == TouchObj.TOP_THUMB) {
            bottomThumbY = touchStartObjY2;
            // The top thumb stays at least one sub-interval above the fixed bottom thumb and no
            // higher than the grid top; the bottom-thumb branch mirrors this against the grid
            // bottom.
            topThumbY = Math.max(Math.min(touchStartObjY1 + translateY, bottomThumbY - schedulerGridView.getSubIntervalHeight()), schedulerGridView.getGridY1());
        } else if(touchObj == TouchObj.BOTTOM_THUMB) {
            topThumbY = touchStartObjY1;
            bottomThumbY = Math.min(Math.max(touchStartObjY2 + translateY, topThumbY + schedulerGridView.getSubIntervalHeight()), schedulerGridView.getGridY2());
        } else {
            // Dragging the body moves both thumbs; reaching either grid edge pins that edge and
            // restores the height from the ACTION_DOWN positions.
            topThumbY = touchStartObjY1 + translateY;
            bottomThumbY = touchStartObjY2 + translateY;
            if(topThumbY < schedulerGridView.getGridY1()) {
                topThumbY = schedulerGridView.getGridY1();
                bottomThumbY = topThumbY + (touchStartObjY2 - touchStartObjY1);
            } else if(bottomThumbY > schedulerGridView.getGridY2()) {
                bottomThumbY = schedulerGridView.getGridY2();
                topThumbY = bottomThumbY - (touchStartObjY2 - touchStartObjY1);
            }
        }

        int fromMinutes = schedulerGridView.snappingMinutes(topThumbY);
        int toMinutes = schedulerGridView.snappingMinutes(bottomThumbY);

        // Snapping each end on its own can lengthen a moved body, for example a 60-minute
        // selection whose ends snap to 600 and 675. The length from the box's current thumbs is
        // then kept: the start is held if the top's percentWithinSubInterval is closer to 1,
        // otherwise the end is held, and the other end is recomputed.
        if(touchObj == TouchObj.SELECTION_AREA) {
            if (toMinutes - fromMinutes > getDurationMinutes()) {
                if (Math.abs(schedulerGridView.percentWithinSubInterval(topThumbY) - 1) < Math.abs(schedulerGridView.percentWithinSubInterval(bottomThumbY) - 1)) {
                    toMinutes = fromMinutes + getDurationMinutes();
                } else {
                    fromMinutes = toMinutes - getDurationMinutes();
                }
            }
        }

        // Same validation chain as in setup, measured from the snapped start minute.
        boolean invalidSelection = true;
        //check occupied
        if(!schedulerGridView.rangeOccupied(fromMinutes, toMinutes)) {
            int duration = toMinutes - fromMinutes;
            //check min booking time
            if (duration >= minBookingMinutes) {
                //check max booking time
                if (maxBookingMinutes <= 0 || duration <= maxBookingMinutes) {
                    //check min advance booking time
                    if ((minAdvanceBookingUnit != TimeUnit.SECOND || startOfDayTime + fromMinutes * 60 - currentTime > minAdvanceBooking) &&
                            (minAdvanceBookingUnit != TimeUnit.DAY || AppUtil.daysBetweenDates(getContext(), currentTime, startOfDayTime) >= minAdvanceBooking)) {
                        //check max advance booking time
                        if ((maxAdvanceBookingUnit != TimeUnit.SECOND || startOfDayTime + fromMinutes * 60 - currentTime <= maxAdvanceBooking) &&
                                (maxAdvanceBookingUnit != TimeUnit.DAY || AppUtil.daysBetweenDates(getContext(), currentTime, startOfDayTime) <= maxAdvanceBooking)) {
                            invalidSelection = false;
                        }
                    }

                }
            }
        }

        // A drag that stays within one sub-interval redraws the box without notifying the
        // callback.
        if(selectionFromTime == fromMinutes && selectionToTime == toMinutes) {
            schedulerSelectionBoxView.setup(schedulerGridView, topThumbY, bottomThumbY, invalidSelection);
        } else {
            selectionFromTime = fromMinutes;
            selectionToTime = toMinutes;
            schedulerSelectionBoxView.setup(schedulerGridView, topThumbY, bottomThumbY, invalidSelection);
            callback.selectionDidChange(selectionFromTime, selectionToTime, !invalidSelection);
        }


        // Direction is tracked on the top thumb, or on the bottom thumb when that is dragged, and
        // only for real touch events, so auto-scroll ticks cannot flip it. The first step of at
        // least one pixel sets the direction; afterwards the stored y follows the thumb while it
        // continues, and a reversal needs one pixel back from that extreme.
        if(event != null) {
            if(touchObj != TouchObj.BOTTOM_THUMB) {
                if (touchMoveDirection == 0) {
                    if (translateY >= 1) {
                        touchMoveDirection = 1;
                        touchMoveInDirectionLastY = topThumbY;
                    } else if (translateY <= -1) {
                        touchMoveDirection = -1;
                        touchMoveInDirectionLastY = topThumbY;
                    }
                } else if (touchMoveDirection == 1) {
                    if (topThumbY < touchMoveInDirectionLastY) {
                        if (topThumbY <= touchMoveInDirectionLastY - 1) {
                            touchMoveDirection = -1;
                            touchMoveInDirectionLastY = topThumbY;
                        }
                    } else if (topThumbY >= touchMoveInDirectionLastY) {
                        touchMoveInDirectionLastY = topThumbY;
                    }
                } else if (touchMoveDirection == -1) {
                    if (topThumbY > touchMoveInDirectionLastY) {
                        if (topThumbY >= touchMoveInDirectionLastY + 1) {
                            touchMoveDirection = 1;
                            touchMoveInDirectionLastY = topThumbY;
                        }
                    } else if (topThumbY <= touchMoveInDirectionLastY) {
                        touchMoveInDirectionLastY = topThumbY;
                    }
                }
            } else {
                if (touchMoveDirection == 0) {
                    if (translateY >= 1) {
                        touchMoveDirection = 1;
                        touchMoveInDirectionLastY = bottomThumbY;
                    } else if (translateY <= -1) {
                        touchMoveDirection = -1;
                        touchMoveInDirectionLastY = bottomThumbY;
                    }
                } else if (touchMoveDirection == 1) {
                    if (bottomThumbY < touchMoveInDirectionLastY) {
                        if (bottomThumbY <= touchMoveInDirectionLastY - 1) {
                            touchMoveDirection = -1;
                            touchMoveInDirectionLastY = bottomThumbY;
                        }
                    } else if (bottomThumbY >= touchMoveInDirectionLastY) {
                        touchMoveInDirectionLastY = bottomThumbY;
                    }
                } else if (touchMoveDirection == -1) {
                    if (bottomThumbY > touchMoveInDirectionLastY) {
                        if (bottomThumbY >= touchMoveInDirectionLastY + 1) {
                            touchMoveDirection = 1;
                            touchMoveInDirectionLastY = bottomThumbY;
                        }
                    } else if (bottomThumbY <= touchMoveInDirectionLastY) {
                        touchMoveInDirectionLastY = bottomThumbY;
                    }
                }
            }
        }

        // Moving down, a dragged top thumb scrolls once it passes the viewport bottom minus the
        // space below the grid (getHeight minus getGridY2), and the view is scrolled so the thumb
        // sits on that line.
        if(touchMoveDirection == 1) { //moving down
            //auto scroll down
            if(touchObj == TouchObj.TOP_THUMB && topThumbY > scrollView.getScrollY() + scrollView.getHeight() - (schedulerGridView.getHeight() - schedulerGridView.getGridY2())) {
                scrollView.setScrollY((int) (topThumbY - scrollView.getHeight() + (schedulerGridView.getHeight() - schedulerGridView.getGridY2())));

                // A handler is created only from a real touch event and only if none exists, so
                // one loop runs at a time.
                if(event != null) {
                    if(SchedulerFragment.touchAutoScrollHandler == null) {
                        SchedulerFragment.touchAutoScrollHandler = new Handler();
                        SchedulerFragment.touchAutoScrollHandler.postDelayed(autoscroll, 30);
                    }
                }
                // Records this call's step so the loop keeps moving by the same amount.
                this.touchAutoScrollEventDeltaY = translateY - touchAutoScrollEventLastTranslateY;
                this.touchAutoScrollEventLastTranslateY = translateY;
            } else if(touchObj != TouchObj.TOP_THUMB && (bottomThumbY > scrollView.getScrollY() + scrollView.getHeight() || (bottomThumbY == schedulerGridView.getGridY2() && (scrollView.getScrollY() + scrollView.getHeight() < schedulerGridView.getHeight())))) {
                float minOffset = Math.min(touchStartObjY2 + translateY, schedulerGridView.getHeight());
                scrollView.setScrollY((int) minOffset - scrollView.getHeight());
                if(event != null) {
                    if(SchedulerFragment.touchAutoScrollHandler == null) {
                        SchedulerFragment.touchAutoScrollHandler = new Handler();
                        SchedulerFragment.touchAutoScrollHandler.postDelayed(autoscroll, 30);
                    }
                }
                this.touchAutoScrollEventDeltaY = translateY - touchAutoScrollEventLastTranslateY;
                this.touchAutoScrollEventLastTranslateY = translateY;
            } else if(SchedulerFragment.touchAutoScrollHandler != null && translateY <= 0) {
                this.stopAutoscroll();
            } else if(scrollView.getScrollY() + scrollView.getHeight() >= schedulerGridView.getHeight()) {
                this.stopAutoscroll();
            }
        } else if(touchMoveDirection == -1) { //moving up
            //auto scroll up
            if(touchObj == TouchObj.BOTTOM_THUMB && bottomThumbY < scrollView.getScrollY() + schedulerGridView.getGridY1()) {
                scrollView.setScrollY((int) (bottomThumbY - schedulerGridView.getGridY1()));
                if(event != null) {
                    if(SchedulerFragment.touchAutoScrollHandler == null) {
                        SchedulerFragment.touchAutoScrollHandler = new Handler();
                        SchedulerFragment.touchAutoScrollHandler.postDelayed(autoscroll, 30);
                    }
                }
                this.touchAutoScrollEventDeltaY = translateY - touchAutoScrollEventLastTranslateY;
                this.touchAutoScrollEventLastTranslateY = translateY;
            } else if(touchObj != TouchObj.BOTTOM_THUMB && (topThumbY < scrollView.getScrollY() || (topThumbY == schedulerGridView.getGridY1() && (scrollView.getScrollY() > 0)))) {
                float maxOffset = Math.max(touchStartObjY1 + translateY, 0);
                scrollView.setScrollY((int) maxOffset);
                if(event != null) {
                    if(SchedulerFragment.touchAutoScrollHandler == null) {
                        SchedulerFragment.touchAutoScrollHandler = new Handler();
                        SchedulerFragment.touchAutoScrollHandler.postDelayed(autoscroll, 30);
                    }
                }
                this.touchAutoScrollEventDeltaY = translateY - touchAutoScrollEventLastTranslateY;
                this.touchAutoScrollEventLastTranslateY = translateY;
            } else if(SchedulerFragment.touchAutoScrollHandler != null && translateY >= 0) {
                this.stopAutoscroll();
            } else if(scrollView.getScrollY() <= 0) {
                this.stopAutoscroll();
            }
        } else {
            // With no direction yet, nothing scrolls.
            this.stopAutoscroll();
        }
    }

    /**
     * Removes the pending tick and clears the static handler so the next qualifying drag can start
     * a new loop; with no loop running it does nothing.
     */
    private void stopAutoscroll() {
        if(SchedulerFragment.touchAutoScrollHandler != null) {
            SchedulerFragment.touchAutoScrollHandler.removeCallbacks(autoscroll);
            SchedulerFragment.touchAutoScrollHandler = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Reads the start from the box's top thumb snapped to minutes, or 0 before the box has thumbs.
     */
    public int getStartTimeMinutes() {
        if(schedulerSelectionBoxView.getTopThumbCenter() != null) {
            return schedulerGridView.snappingMinutes(schedulerSelectionBoxView.getTopThumbCenter().y);
        } else {
            return 0;
        }
    }
    public int getEndTimeMinutes() {
        if(schedulerSelectionBoxView.getBottomThumbCenter() != null) {
            return schedulerGridView.snappingMinutes(schedulerSelectionBoxView.getBottomThumbCenter().y);
        } else {
            return 0;
        }
    }

    /**
     * Used to keep a dragged selection body at constant length; 0 while the box has no thumbs.
     */
    public int getDurationMinutes() {
        return this.getEndTimeMinutes() - this.getStartTimeMinutes();
    }

    /**
     * fromMinutes and toMinutes are the selection in minutes; isValid is false when the range is
     * occupied or breaks a booking length or advance limit.
     */
    public interface SchedulerFragmentCallback {
        void selectionDidChange(int fromMinutes, int toMinutes, boolean isValid);
    }

    /**
     * NONE marks a finished drag, SCROLL_VIEW a gesture left to the ScrollView, and the rest the
     * part of the selection being dragged.
     */
    enum TouchObj { NONE, SCROLL_VIEW, TOP_THUMB, BOTTOM_THUMB, SELECTION_AREA }
}
