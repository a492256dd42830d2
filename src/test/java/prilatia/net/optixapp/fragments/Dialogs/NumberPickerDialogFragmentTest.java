/*
 * Opens RecurrenceEndActivity with a booking_spec_id and presses recurrence_set_number, which
 * shows the dialog tagged "numberPicker". It then replays a fling that stops on index 4 by calling
 * the dialog's scroll and value callbacks in the order a real wheel sends them. It presses OK and
 * checks that the activity finishes with RESULT_OK and 5 occurrences.
 */
package prilatia.net.optixapp.fragments.Dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.bookings.activity.RecurrenceEndActivity;

/** The number picker of the recurrence screen returns the value the wheel stopped on. */
@RunWith(RobolectricTestRunner.class)
public class NumberPickerDialogFragmentTest {

    @Test
    public void okReturnsTheValueUnderTheWheel() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecurrenceEndActivity.class)
                .putExtra("booking_spec_id", 9);
        RecurrenceEndActivity activity = Robolectric.buildActivity(RecurrenceEndActivity.class, intent).setup().get();

        Shown.press(activity.findViewById(R.id.recurrence_set_number));
        // Idling runs the pending fragment transaction, so findFragmentByTag finds the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        NumberPickerDialogFragment dialog = (NumberPickerDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("numberPicker");
        NumberPicker picker = dialog.getView().findViewById(R.id.durationPicker);
        assertEquals(0, picker.getValue());
        // Index 0 displays "1", so the returned count is the index plus one: index 4 gives 5.
        assertEquals("1", picker.getDisplayedValues()[0]);

        // the wheel is flung and comes to rest on the fifth entry
        dialog.onScrollStateChange(picker, NumberPicker.OnScrollListener.SCROLL_STATE_FLING);
        // NumberPicker.setValue does not call the value listener, so the test calls onValueChange
        // itself, between the fling and idle states.
        picker.setValue(4);
        dialog.onValueChange(picker, 0, 4);
        dialog.onScrollStateChange(picker, NumberPicker.OnScrollListener.SCROLL_STATE_IDLE);
        Shown.press(dialog.getView().findViewById(R.id.dialogOKButton));
        // Idling lets the result and finish posted by OK run before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(5, shadowOf(activity).getResultIntent().getIntExtra("occurrences", -1));
    }
}
