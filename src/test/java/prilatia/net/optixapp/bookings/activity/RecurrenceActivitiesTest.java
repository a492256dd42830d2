/*
 * Drives RecurrenceEndActivity's two ways of ending a repeat and reads the until extra each
 * returns.
 */
package prilatia.net.optixapp.bookings.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;

/** A repeat that never ends, or ends on a date, is returned as its until time (ending after a count is booked in RepeatTest). */
@RunWith(RobolectricTestRunner.class)
public class RecurrenceActivitiesTest {

    @Test
    public void neverEndingAndEndDateAreReturnedAsUntil() {
        RecurrenceEndActivity never = Robolectric.buildActivity(RecurrenceEndActivity.class).setup().get();
        Shown.press(never.findViewById(R.id.recurrence_does_not_end));
        // Not ending is returned as -1; with a default of 0, a missing extra would fail this
        // check.
        assertEquals(-1, shadowOf(never).getResultIntent().getIntExtra("until", 0));

        RecurrenceEndActivity onDate = Robolectric.buildActivity(RecurrenceEndActivity.class).setup().get();
        // Calendar months are 0-based, so 0 is January and the 15th is the chosen day; the picker
        // view is passed as null, which this path accepts.
        onDate.onDateSet(null, 2030, 0, 15);
        int until = shadowOf(onDate).getResultIntent().getIntExtra("until", 0);
        java.util.Calendar calendar = prilatia.net.optixapp.utilities.AppUtil.getCalendarInstance(onDate);
        // until is in epoch seconds. Read back in the app's calendar, it falls on the 15th during
        // hour 23, late in the chosen day.
        calendar.setTimeInMillis(until * 1000L);
        assertEquals(15, calendar.get(java.util.Calendar.DAY_OF_MONTH));
        assertEquals(23, calendar.get(java.util.Calendar.HOUR_OF_DAY));
    }
}
