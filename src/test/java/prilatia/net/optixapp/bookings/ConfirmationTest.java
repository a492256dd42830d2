/*
 * Drives the single-resource booking confirmation end to end under Robolectric, against a
 * VenueServer whose store the assertions read. open() reaches the confirmation the way a member
 * does, through the scheduler's secondary button. Each test then edits the booking, presses Book,
 * waits until the bookings table holds a row and checks its fields. The pay helper covers the
 * result-returning hop to PlanSelectionActivity. The test builds that picker from the recorded
 * intent and hands its result back, since Robolectric only records the start.
 */
package prilatia.net.optixapp.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity;
import prilatia.net.optixapp.bookings.activity.PlanSelectionActivity;
import prilatia.net.optixapp.bookings.activity.comfirmation.ResourceBookingConfirmationActivity;
import server.VenueServer;

/** "More options" leads to the confirmation; a title and an invitee found among the store's members are booked with it; a team invoice picked there pays it, or the room hours of the member's plan pay what they cover. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmationTest {

    /** The confirmation of Room Atlas, reached by "More options" in its scheduler. */
    static ResourceBookingConfirmationActivity open() {
        // Scheduler index 0 is the room whose resource id, 11, the booking test later expects in
        // the stored row.
        BookingSchedulerActivity scheduler = SchedulerTest.schedulerOf(0);
        Shown.press(scheduler.findViewById(R.id.next_button).findViewById(R.id.secondaryActionButton));
        // The confirmation is built from the intent StandIn.next returns for its class, so the
        // press above has to happen first.
        return Robolectric.buildActivity(ResourceBookingConfirmationActivity.class, StandIn.next(ResourceBookingConfirmationActivity.class)).setup().get();
    }

    @Test
    public void titleAndInviteeBookedThroughTheConfirmation() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        ResourceBookingConfirmationActivity confirmation = open();

        Shown.press(confirmation.findViewById(R.id.booking_confirmation_title_row));
        // The title editor is shown as a fragment tagged "dialog" after the press, so the test
        // waits for it before reaching into its EditText.
        Await.until(() -> confirmation.getFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment titleDialog = (DialogFragment) confirmation.getFragmentManager().findFragmentByTag("dialog");
        ((EditText) titleDialog.getDialog().findViewById(R.id.dialogEditText)).setText("Board meeting");
        Shown.press(titleDialog.getDialog().findViewById(R.id.dialogOKButton));

        Shown.press(confirmation.findViewById(R.id.invitees_flexbox));
        // The invitee chosen as Ada is expected to be stored with user_id 1.
        Bookings.invite(confirmation, "Ada");

        Shown.press(confirmation.findViewById(R.id.booking_confirmation_book_button).findViewById(R.id.primaryActionButton));
        // Booking goes through the server asynchronously, so the test polls until exactly one row
        // exists before reading it.
        Await.until(() -> server.store().table("bookings").size() == 1);
        Map<String, Object> booked = server.store().table("bookings").get(0);
        assertEquals("Board meeting", booked.get("title"));
        // resource_id is stored as a list, so its string form is "[11]".
        assertEquals("[11]", booked.get("resource_id").toString());
        assertEquals(1L, ((Map<?, ?>) ((List<?>) booked.get("invitees")).get(0)).get("user_id"));
        assertEquals(0.0, ((Map<?, ?>) booked.get("cost")).get("total_amount")); // the member's plan pays the hour
    }

    /** The way to pay titled so, picked on the plan selection that the confirmation's Payment row opens. */
    private static void pay(ResourceBookingConfirmationActivity confirmation, String title) {
        Shown.press(confirmation.findViewById(R.id.booking_confirmation_cost_row));
        // Robolectric records startActivityForResult without running it. The recorded intent is
        // kept so the result can later be delivered against the same request.
        ShadowActivity.IntentForResult pick = shadowOf(confirmation).getNextStartedActivityForResult();
        PlanSelectionActivity plans = Robolectric.buildActivity(PlanSelectionActivity.class, pick.intent).setup().get();
        ListView list = plans.findViewById(R.id.selectionListView);
        // A one-element array lets the lambda store the matching row index, because locals
        // captured by a lambda must be effectively final.
        int[] row = {-1};
        // Rows load asynchronously, so the scan repeats until some row's titleTextView equals the
        // title. If several rows match, the last one found wins.
        Await.until(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                TextView text = list.getAdapter().getView(i, null, list).findViewById(R.id.titleTextView);
                if (text != null && title.equals(text.getText().toString())) row[0] = i;
            }
            return row[0] >= 0;
        });
        Shown.press(list, row[0]);
        // The picker's own result intent is delivered as RESULT_OK, which is what the confirmation
        // receives when the picker finishes.
        shadowOf(confirmation).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(plans).getResultIntent());
    }

    @Test
    public void aTeamInvoiceChosenOnTheConfirmationPaysTheBooking() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        ResourceBookingConfirmationActivity confirmation = open();
        // The row text is built from the same string resource the picker uses, filled with "Admin
        // Co", so the match does not depend on wording.
        pay(confirmation, confirmation.getString(R.string.planSelection_add_to_teams_invoice, "Admin Co"));

        Shown.press(confirmation.findViewById(R.id.booking_confirmation_book_button).findViewById(R.id.primaryActionButton));
        Await.until(() -> server.store().table("bookings").size() == 1);
        // Choosing the team invoice is expected to set the stored booking's account_id to 9501.
        assertEquals(9501L, server.store().table("bookings").get(0).get("account_id"));
    }

    @Test
    public void thePlansRoomHoursPayWhatTheyCoverAndTheRestIsToPay() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        // the member's plan has half an hour of meeting room time this month
        ((Map<String, Object>) server.store().get("plans", "plan_id", 401).get("allowance")).put("total", 0.5);
        ResourceBookingConfirmationActivity confirmation = open();
        pay(confirmation, "Meeting room hours");
        // The expected total text uses the venue's own currency symbol, so the match holds
        // whatever symbol the venue is configured with.
        String total = "Total " + APIVenueService.venue.currencySymbol + "10";
        Await.until(() -> StandIn.shows(confirmation, total));
        assertTrue(StandIn.shows(confirmation, "Pay with Meeting room hours"));

        Shown.press(confirmation.findViewById(R.id.booking_confirmation_book_button).findViewById(R.id.primaryActionButton));
        Await.until(() -> server.store().table("bookings").size() == 1);
        Map<String, Object> booked = server.store().table("bookings").get(0);
        assertEquals(10.0, ((Map<?, ?>) booked.get("cost")).get("total_amount"));
        Map<?, ?> usage = (Map<?, ?>) ((List<?>) ((Map<?, ?>) booked.get("payment")).get("allowance_usage")).get(0);
        // The payment records 0.5 of allowance used, the whole total set above. The 10.0
        // total_amount asserted before it is the part left to pay.
        assertEquals(0.5, usage.get("amount"));
    }
}
