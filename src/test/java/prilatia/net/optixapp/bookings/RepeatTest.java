package prilatia.net.optixapp.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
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
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.bookings.activity.RecurrenceSelectionActivity;
import prilatia.net.optixapp.bookings.activity.comfirmation.ResourceBookingConfirmationActivity;
import server.VenueServer;

/** J18, J17: a daily rule's clash with a stored booking shows in the conflict sheet and the rest is booked; a time taken meanwhile gets the app's message. */
@RunWith(RobolectricTestRunner.class)
public class RepeatTest {

    /** Room Atlas taken by another member for the hour that starts days after the confirmation's start. */
    private static Map<String, Object> taken(VenueServer server, ResourceBookingConfirmationActivity confirmation, int days) {
        long start = Bookings.repository().getPlanner().getSpec(confirmation.getIntent().getIntExtra("booking_spec_id", 0)).getStartTimeInSeconds()
                + days * 86_400L;
        Map<String, Object> booking = Bookings.book(server, 1, 11, 0, 3_600);
        booking.put("start_timestamp", start);
        booking.put("end_timestamp", start + 3_600);
        return booking;
    }

    private static void book(ResourceBookingConfirmationActivity confirmation) {
        confirmation.findViewById(R.id.booking_confirmation_book_button).findViewById(R.id.primaryActionButton).performClick();
    }

    @Test
    public void aDailyRulesClashShowsInTheConflictSheetAndTheRestIsBooked() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        ResourceBookingConfirmationActivity confirmation = ConfirmationTest.open();
        Map<String, Object> other = taken(server, confirmation, 1);

        confirmation.findViewById(R.id.booking_confirmation_recurring_row).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(confirmation).getNextStartedActivityForResult();
        RecurrenceSelectionActivity repeat = Robolectric.buildActivity(RecurrenceSelectionActivity.class, pick.intent).setup().get();
        repeat.findViewById(R.id.recurrence_daily).performClick();
        TextView conflicts = repeat.findViewById(R.id.recurrence_conflicts);
        Await.until(() -> conflicts.getVisibility() == View.VISIBLE);
        assertEquals(repeat.getResources().getQuantityString(R.plurals.recurrence_conflicts_count, 1, 1), conflicts.getText().toString());
        conflicts.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout sheet = repeat.getSupportFragmentManager().findFragmentByTag("dialog_fragment").getView().findViewById(R.id.recurrence_conflict_list);
        assertEquals("Room Atlas is already booked at this time",
                ((TextView) sheet.getChildAt(0).findViewById(R.id.subtitleTextView)).getText().toString());
        repeat.findViewById(R.id.button_layout).findViewById(R.id.primaryActionButton).performClick();
        shadowOf(confirmation).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(repeat).getResultIntent());

        book(confirmation);
        Await.until(() -> server.store().where("bookings", "user_id", 2).size() == 9);
        assertEquals(9, server.store().where("bookings", "user_id", 2).size());
        assertFalse(server.store().where("bookings", "user_id", 2).stream().anyMatch(b -> b.get("start_timestamp").equals(other.get("start_timestamp"))));
    }

    @Test
    public void aTimeTakenMeanwhileGetsTheAppsMessage() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        ResourceBookingConfirmationActivity confirmation = ConfirmationTest.open();
        taken(server, confirmation, 0);

        ShadowAlertDialog.reset();
        book(confirmation);
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        String shown = shadowOf(message).getMessage().toString();
        assertTrue(shown, shown.startsWith("Room Atlas is already booked at this time"));
        assertEquals(0, server.store().where("bookings", "user_id", 2).size());
    }
}
