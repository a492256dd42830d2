/*
 * Covers repeating bookings made from the single-room confirmation that ConfirmationTest.open
 * reaches. taken places another member's one-hour booking of resource 11 a given number of days
 * after the confirmation's start, so tests can create a clash at an exact time. Recurrence choices
 * are made on RecurrenceSelectionActivity and RecurrenceEndActivity, each built from the intent
 * its caller recorded. Their result intents are handed back by hand before Book is pressed, and
 * the store's bookings for user 2 are then counted.
 */
package prilatia.net.optixapp.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.bookings.activity.RecurrenceEndActivity;
import prilatia.net.optixapp.bookings.activity.RecurrenceSelectionActivity;
import prilatia.net.optixapp.bookings.activity.comfirmation.ResourceBookingConfirmationActivity;
import prilatia.net.optixapp.fragments.Dialogs.NumberPickerDialogFragment;
import server.VenueServer;

/** A daily rule's clash with a stored booking shows in the conflict sheet and the rest is booked; a rule ending after three occurrences stores three; a time taken meanwhile gets the app's message. */
@RunWith(RobolectricTestRunner.class)
public class RepeatTest {

    /** Room Atlas taken by another member for the hour that starts days after the confirmation's start. */
    private static Map<String, Object> taken(VenueServer server, ResourceBookingConfirmationActivity confirmation, int days) {
        // The start is read from the planner spec named by the confirmation's booking_spec_id
        // extra, so the clash lines up with the chosen hour. days * 86_400 moves it by whole days.
        long start = Bookings.repository().getPlanner().getSpec(confirmation.getIntent().getIntExtra("booking_spec_id", 0)).getStartTimeInSeconds()
                + days * 86_400L;
        // The helper books at offset 0. The returned row's start and end are then overwritten with
        // the exact hour computed above.
        Map<String, Object> booking = Bookings.book(server, 1, 11, 0, 3_600);
        booking.put("start_timestamp", start);
        booking.put("end_timestamp", start + 3_600);
        return booking;
    }

    private static void book(ResourceBookingConfirmationActivity confirmation) {
        Shown.press(confirmation.findViewById(R.id.booking_confirmation_book_button).findViewById(R.id.primaryActionButton));
    }

    @Test
    public void aDailyRulesClashShowsInTheConflictSheetAndTheRestIsBooked() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        ResourceBookingConfirmationActivity confirmation = ConfirmationTest.open();
        Map<String, Object> other = taken(server, confirmation, 1);

        Shown.press(confirmation.findViewById(R.id.booking_confirmation_recurring_row));
        ShadowActivity.IntentForResult pick = shadowOf(confirmation).getNextStartedActivityForResult();
        RecurrenceSelectionActivity repeat = Robolectric.buildActivity(RecurrenceSelectionActivity.class, pick.intent).setup().get();
        Shown.press(repeat.findViewById(R.id.recurrence_daily));
        TextView conflicts = repeat.findViewById(R.id.recurrence_conflicts);
        // The conflict line becomes visible only once the rule's occurrences have been checked, so
        // the test waits for it.
        Await.until(() -> conflicts.getVisibility() == View.VISIBLE);
        // The text uses the conflicts plural with quantity 1, matching the single clash placed one
        // day after the start.
        assertEquals(repeat.getResources().getQuantityString(R.plurals.recurrence_conflicts_count, 1, 1), conflicts.getText().toString());
        Shown.press(conflicts);
        // Idling the main looper lets the conflict sheet's fragment transaction commit before the
        // fragment is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout sheet = repeat.getSupportFragmentManager().findFragmentByTag("dialog_fragment").getView().findViewById(R.id.recurrence_conflict_list);
        assertEquals("Room Atlas is already booked at this time",
                ((TextView) sheet.getChildAt(0).findViewById(R.id.subtitleTextView)).getText().toString());
        Shown.press(repeat.findViewById(R.id.button_layout).findViewById(R.id.primaryActionButton));
        // The recurrence screen's result is handed back against the recorded request, in the same
        // way as the payment pick in ConfirmationTest.
        shadowOf(confirmation).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(repeat).getResultIntent());

        book(confirmation);
        // The series is expected to store nine rows for user 2.
        Await.until(() -> server.store().where("bookings", "user_id", 2).size() == 9);
        assertEquals(9, server.store().where("bookings", "user_id", 2).size());
        // No booking of user 2 starts at the taken time, so the clashing occurrence was left out
        // rather than failing the whole series.
        assertFalse(server.store().where("bookings", "user_id", 2).stream().anyMatch(b -> b.get("start_timestamp").equals(other.get("start_timestamp"))));
    }

    @Test
    public void aTimeTakenMeanwhileGetsTheAppsMessage() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        ResourceBookingConfirmationActivity confirmation = ConfirmationTest.open();
        // Zero days places the clash on the very hour being booked.
        taken(server, confirmation, 0);

        // Reset clears alerts from earlier steps, so the wait below sees only the alert raised by
        // this booking.
        ShadowAlertDialog.reset();
        book(confirmation);
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        String shown = shadowOf(message).getMessage().toString();
        assertTrue(shown, shown.startsWith("Room Atlas is already booked at this time"));
        // After the rejected booking, nothing is stored for user 2.
        assertEquals(0, server.store().where("bookings", "user_id", 2).size());
    }

    @Test
    public void aDailyRuleEndingAfterThreeOccurrencesStoresThree() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        ResourceBookingConfirmationActivity confirmation = ConfirmationTest.open();
        Shown.press(confirmation.findViewById(R.id.booking_confirmation_recurring_row));
        ShadowActivity.IntentForResult pick = shadowOf(confirmation).getNextStartedActivityForResult();
        RecurrenceSelectionActivity repeat = Robolectric.buildActivity(RecurrenceSelectionActivity.class, pick.intent).setup().get();
        Shown.press(repeat.findViewById(R.id.recurrence_daily));
        Await.until(() -> repeat.findViewById(R.id.recurrence_end).isShown()); // once the server has read the rule
        Shown.press(repeat.findViewById(R.id.recurrence_end));
        Intent end = shadowOf(repeat).getNextStartedActivityForResult().intent;
        RecurrenceEndActivity ending = Robolectric.buildActivity(RecurrenceEndActivity.class, end).setup().get();
        Shown.press(ending.findViewById(R.id.recurrence_set_number));
        // Idling lets the number picker fragment be added before it is found by its "numberPicker"
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        NumberPickerDialogFragment numbers = (NumberPickerDialogFragment) ending.getSupportFragmentManager().findFragmentByTag("numberPicker");
        NumberPicker picker = numbers.getView().findViewById(R.id.durationPicker);
        picker.setValue(2); // the third option, 3; the host's picker tells its listener
        // The fragment is told directly, as the picker's listener, that the value moved from index
        // 0 to 2.
        numbers.onValueChange(picker, 0, 2);
        Shown.press(numbers.getView().findViewById(R.id.dialogOKButton));
        // The end screen's result is delivered to the recurrence screen against the intent that
        // screen started.
        shadowOf(repeat).receiveResult(end, Activity.RESULT_OK, shadowOf(ending).getResultIntent());
        Await.until(() -> StandIn.shows(repeat, "After 3 occurrences")); // once the server has read the rule
        Shown.press(repeat.findViewById(R.id.button_layout).findViewById(R.id.primaryActionButton));
        shadowOf(confirmation).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(repeat).getResultIntent());

        book(confirmation);
        Await.until(() -> server.store().where("bookings", "user_id", 2).size() == 3);
        assertEquals(3, server.store().where("bookings", "user_id", 2).size());
        // The first stored row carries the chosen end rule, with a recurrence parts count of 3.
        assertEquals("3", ((Map<?, ?>) ((Map<?, ?>) server.store().table("bookings").get(0).get("recurrence")).get("parts")).get("count").toString());
    }
}
