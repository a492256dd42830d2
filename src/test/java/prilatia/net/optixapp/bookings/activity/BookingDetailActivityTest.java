package prilatia.net.optixapp.bookings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import prilatia.net.optixapp.BookingsQuery;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.Await;

/** J5/J6/J7: the booking detail shows the booked room; an invitee's RSVP, and the owner's confirmed cancel, without the server report the failure. */
@RunWith(RobolectricTestRunner.class)
public class BookingDetailActivityTest {

    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    private static BookingDetailActivity open(int ownerId) throws Exception {
        APIVenueService.venue = new Venue(new JSONObject("{\"venue_id\":3,\"currency_symbol\":\"$\"}"));
        int now = (int) (System.currentTimeMillis() / 1000L);
        BookingInfo booking = new BookingInfo(new BookingsQuery.Data1("Booking", "5", "Planning", null,
                now + 3_600, now + 7_200, null, null, null, null, null, null, null, null, null), ownerId);
        booking.setWsName("Room A");
        booking.setUserId(ownerId);
        booking.setCheckinTime(now + 3_600); // the query's times reach BookingInfo only with a resource
        booking.setCheckoutTime(now + 7_200);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Bookings.showBooking(caller, booking, false);
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(BookingDetailActivity.class, started).setup().get();
    }

    private static AlertDialog waitForDialog() throws InterruptedException {
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void inviteeSeesTheRoomAndAFailedAnswerIsReported() throws Exception {
        BookingDetailActivity activity = open(APIAuthService.getUserId(org.robolectric.RuntimeEnvironment.getApplication()) + 99);

        assertEquals("Room A", ((TextView) activity.findViewById(R.id.booking_detail_room_name_textview)).getText().toString());
        View responses = activity.findViewById(R.id.booking_response_layout);
        assertEquals(View.VISIBLE, responses.getVisibility());
        responses.findViewById(R.id.goingButton).performClick();
        assertNotNull(waitForDialog());
    }

    @Test
    public void ownerCancelsAfterConfirmingAndAFailedCancelIsReported() throws Exception {
        BookingDetailActivity activity = open(APIAuthService.getUserId(org.robolectric.RuntimeEnvironment.getApplication()));

        activity.findViewById(R.id.booking_cancel_button_layout).findViewById(R.id.secondaryActionButton).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cancel booking?", shadowOf(confirm).getMessage().toString());
        ShadowAlertDialog.reset();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull(waitForDialog());
    }
}
