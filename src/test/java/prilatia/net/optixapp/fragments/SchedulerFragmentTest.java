/*
 * show adds a SchedulerFragment, and select calls setup with a day of 550–1070 minutes,
 * 10:00–11:00 booked, durations of 30 to 120 minutes, and tomorrow's date. The callback writes
 * from, to and validity into last on each call, so each check reads the latest report. The first
 * test varies the range and the booking window; the second draws the view and drags the end thumb
 * with touch events.
 */
package prilatia.net.optixapp.fragments;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.TimeZone;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.dataModels.SchedulerItemInfo;
import prilatia.net.optixapp.type.TimeUnit;
import prilatia.net.optixapp.widgets.SchedulerGridView;

/** The booking time-range picker's validity rules and its 15-minute snap when a thumb is dragged. */
@RunWith(RobolectricTestRunner.class)
public class SchedulerFragmentTest {

    /**
     * Holds the latest callback as {from, to, valid}, with valid stored as 1 or 0. setup itself
     * reports, which is why each select is followed directly by a check.
     */
    private final int[] last = new int[3];
    private final SchedulerFragment.SchedulerFragmentCallback callback =
            (from, to, valid) -> { last[0] = from; last[1] = to; last[2] = valid ? 1 : 0; };
    /**
     * Epoch seconds 24 hours from now, so the booked date is about one day ahead; the
     * advance-window cases below depend on that.
     */
    private final int tomorrow = (int) (System.currentTimeMillis() / 1000) + 24 * 3600;
    private final TimeZone zone = TimeZone.getDefault();

    private SchedulerFragment show(FragmentActivity activity) {
        SchedulerFragment fragment = SchedulerFragment.instance(View.VISIBLE);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private void select(SchedulerFragment fragment, int from, int to, int minAdvance, TimeUnit minUnit, int maxAdvance, TimeUnit maxUnit) {
        ArrayList<SchedulerItemInfo> booked = new ArrayList<>();
        booked.add(new SchedulerItemInfo(600, 660)); // 10:00-11:00 taken
        // 550 to 1070 minutes is 9:10 to 17:50; 30 and 120 are the shortest and longest allowed
        // durations.
        fragment.setup(550, 1070, from, to, false, true, true, booked, 30, 120,
                minAdvance, maxAdvance, minUnit, maxUnit, tomorrow, zone, callback);
    }

    @Test
    public void selectionIsValidOnlyWhenFreeLongEnoughShortEnoughAndInTheBookingWindow() {
        SchedulerFragment fragment = show(Robolectric.buildActivity(FragmentActivity.class).setup().get());

        // 630–690 overlaps the 600–660 booking, so it is invalid.
        select(fragment, 630, 690, 0, TimeUnit.$UNKNOWN, 0, TimeUnit.$UNKNOWN);
        assertArrayEquals(new int[]{630, 690, 0}, last);
        // 15 minutes is below the 30-minute minimum.
        select(fragment, 660, 675, 0, TimeUnit.$UNKNOWN, 0, TimeUnit.$UNKNOWN);
        assertArrayEquals(new int[]{660, 675, 0}, last);
        // 180 minutes exceeds the 120-minute maximum.
        select(fragment, 660, 840, 0, TimeUnit.$UNKNOWN, 0, TimeUnit.$UNKNOWN);
        assertArrayEquals(new int[]{660, 840, 0}, last);
        // Starting exactly at the booking's end counts as free, and 60 minutes is in range, so
        // this range is valid.
        select(fragment, 660, 720, 0, TimeUnit.$UNKNOWN, 0, TimeUnit.$UNKNOWN);
        assertArrayEquals(new int[]{660, 720, 1}, last);
        select(fragment, 500, 540, 0, TimeUnit.$UNKNOWN, 0, TimeUnit.$UNKNOWN); // before opening (9:10)
        assertArrayEquals(new int[]{500, 540, 0}, last);

        // It needs 2 days' notice, but the date is only about one day ahead.
        select(fragment, 660, 720, 2, TimeUnit.DAY, 0, TimeUnit.$UNKNOWN);
        assertArrayEquals(new int[]{660, 720, 0}, last);
        // It allows booking at most 3600 s (one hour) ahead, but the date is about a day away.
        select(fragment, 660, 720, 0, TimeUnit.$UNKNOWN, 3600, TimeUnit.SECOND);
        assertArrayEquals(new int[]{660, 720, 0}, last);
        // About one day ahead lies between 1 hour and 7 days, so this range is valid.
        select(fragment, 660, 720, 3600, TimeUnit.SECOND, 7, TimeUnit.DAY);
        assertArrayEquals(new int[]{660, 720, 1}, last);
    }

    @Test
    public void draggingTheEndThumbSnapsToQuarterHours() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SchedulerFragment fragment = show(activity);
        select(fragment, 660, 720, 0, TimeUnit.$UNKNOWN, 0, TimeUnit.$UNKNOWN);

        View root = activity.getWindow().getDecorView();
        // The test draws once so that the grid positions read below are current.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        ScrollView scrollView = fragment.getView().findViewById(R.id.scrollView);
        SchedulerGridView grid = (SchedulerGridView) ((android.view.ViewGroup)
                fragment.getView().findViewById(R.id.scrollViewContentLayout)).getChildAt(0);
        float x = grid.getGridX1() + prilatia.net.optixapp.utilities.AppUtil.dpToPixel(42); // where the end thumb is drawn
        // posForMinutes gives a content coordinate; subtracting the scroll turns it into a touch
        // coordinate within the ScrollView.
        float y = grid.posForMinutes(720) - scrollView.getScrollY();
        // One quarter is the pixel height of a 15-minute step.
        float quarter = grid.getSubIntervalHeight();

        long t = SystemClock.uptimeMillis();
        scrollView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving 2.4 quarters is 36 minutes; it snaps to 2 quarters, so the end goes from 720 to
        // 750.
        scrollView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + quarter * 2.4f, 0));
        scrollView.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + quarter * 2.4f, 0));
        assertArrayEquals(new int[]{660, 750, 1}, last);

        // stretched past the 120 minutes allowed the same drag gives an invalid range
        y = grid.posForMinutes(750) - scrollView.getScrollY();
        // The view is drawn again so the thumb's new position is used for the next drag.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        scrollView.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moving 4.2 quarters snaps to 4, so the end goes from 750 to 810; 150 minutes is over
        // 120, yet the range is still reported.
        scrollView.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, y + quarter * 4.2f, 0));
        scrollView.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, y + quarter * 4.2f, 0));
        assertArrayEquals(new int[]{660, 810, 0}, last);
    }
}
