package prilatia.net.optixapp.bookings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.fragments.Dialogs.NumberPickerDialogFragment;
import prilatia.net.optixapp.bookings.model.BookingRecurrence;
import prilatia.net.optixapp.bookings.model.RecurrenceFrequency;

/** J17/J18: picking a repeat rule and how it ends returns the rule to the booking screen. */
@RunWith(RobolectricTestRunner.class)
public class RecurrenceActivitiesTest {

    @Test
    public void weeklyRuleEndingAfterFiveOccurrencesIsReturnedUncheckedWithoutAPlannedBooking() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RecurrenceSelectionActivity.start(caller, 21, -1, null, null);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(21, started.requestCode);
        RecurrenceSelectionActivity activity = Robolectric.buildActivity(RecurrenceSelectionActivity.class,
                started.intent).setup().get();

        activity.findViewById(R.id.recurrence_weekly).performClick();
        activity.findViewById(R.id.recurrence_end).performClick();
        Intent end = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecurrenceEndActivity.class.getName(), end.getComponent().getClassName());
        RecurrenceEndActivity endActivity = Robolectric.buildActivity(RecurrenceEndActivity.class, end).setup().get();
        endActivity.findViewById(R.id.recurrence_set_number).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        endActivity.onReturnNumber((NumberPickerDialogFragment) endActivity.getSupportFragmentManager()
                .findFragmentByTag("numberPicker"), 5, 4, 123);
        assertTrue(endActivity.isFinishing());
        shadowOf(activity).receiveResult(end, Activity.RESULT_OK, shadowOf(endActivity).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.button_layout).findViewById(R.id.primaryActionButton).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        BookingRecurrence rule = result.getParcelableExtra("bookingRecurrence");
        assertEquals(RecurrenceFrequency.WEEKLY, rule.getFreq());
        assertEquals(Integer.valueOf(5), rule.getCount());
        assertNull(rule.getUntil());
        assertEquals(1, rule.getByDay().size());
        assertFalse(result.getBooleanExtra("validated", true));
    }

    @Test
    public void neverEndingAndEndDateAreReturnedAsUntil() {
        RecurrenceEndActivity never = Robolectric.buildActivity(RecurrenceEndActivity.class).setup().get();
        never.findViewById(R.id.recurrence_does_not_end).performClick();
        assertEquals(-1, shadowOf(never).getResultIntent().getIntExtra("until", 0));

        RecurrenceEndActivity onDate = Robolectric.buildActivity(RecurrenceEndActivity.class).setup().get();
        onDate.onDateSet(null, 2030, 0, 15);
        int until = shadowOf(onDate).getResultIntent().getIntExtra("until", 0);
        java.util.Calendar calendar = prilatia.net.optixapp.utilities.AppUtil.getCalendarInstance(onDate);
        calendar.setTimeInMillis(until * 1000L);
        assertEquals(15, calendar.get(java.util.Calendar.DAY_OF_MONTH));
        assertEquals(23, calendar.get(java.util.Calendar.HOUR_OF_DAY));
    }
}
