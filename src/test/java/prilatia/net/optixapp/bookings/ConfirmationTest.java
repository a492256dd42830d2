package prilatia.net.optixapp.bookings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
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
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity;
import prilatia.net.optixapp.bookings.activity.comfirmation.ResourceBookingConfirmationActivity;
import prilatia.net.optixapp.bookings.activity.comfirmation.SearchInviteesActivity;
import server.VenueServer;

/** J12, J15: "More options" leads to the confirmation; a title and an invitee found among the store's members are booked with it. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmationTest {

    @Test
    public void titleAndInviteeBookedThroughTheConfirmation() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        BookingSchedulerActivity scheduler = SchedulerTest.schedulerOf(0);
        scheduler.findViewById(R.id.next_button).findViewById(R.id.secondaryActionButton).performClick();
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(scheduler).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(ResourceBookingConfirmationActivity.class.getName()));
        ResourceBookingConfirmationActivity confirmation = Robolectric.buildActivity(ResourceBookingConfirmationActivity.class, next[0]).setup().get();

        confirmation.findViewById(R.id.booking_confirmation_title_row).performClick();
        Await.until(() -> confirmation.getFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment titleDialog = (DialogFragment) confirmation.getFragmentManager().findFragmentByTag("dialog");
        ((EditText) titleDialog.getDialog().findViewById(R.id.dialogEditText)).setText("Board meeting");
        titleDialog.getDialog().findViewById(R.id.dialogOKButton).performClick();

        confirmation.findViewById(R.id.invitees_flexbox).performClick();
        ShadowActivity.IntentForResult invite = shadowOf(confirmation).getNextStartedActivityForResult();
        SearchInviteesActivity search = Robolectric.buildActivity(SearchInviteesActivity.class, invite.intent).setup().get();
        EditText name = search.findViewById(R.id.input_invitee_name);
        name.setText("Ada");
        ListView suggestions = search.findViewById(R.id.activity_add_invitees_suggestions_list);
        Await.until(() -> suggestions.getAdapter().getCount() > 0 && suggestions.getAdapter().getItem(suggestions.getAdapter().getCount() - 1) != null
                && suggestions.getAdapter().getCount() > 1);
        int last = suggestions.getAdapter().getCount() - 1;
        suggestions.performItemClick(suggestions.getAdapter().getView(last, null, suggestions), last, last);
        name.setText("");
        name.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(confirmation).receiveResult(invite.intent, Activity.RESULT_OK, shadowOf(search).getResultIntent());

        confirmation.findViewById(R.id.booking_confirmation_book_button).findViewById(R.id.primaryActionButton).performClick();
        Await.until(() -> server.store().table("bookings").size() == 1);
        Map<String, Object> booked = server.store().table("bookings").get(0);
        assertEquals("Board meeting", booked.get("title"));
        assertEquals("[11]", booked.get("resource_id").toString());
        assertEquals(1L, ((Map<?, ?>) ((List<?>) booked.get("invitees")).get(0)).get("user_id"));
        assertEquals(20.0, ((Map<?, ?>) booked.get("cost")).get("total_amount"));
    }
}
