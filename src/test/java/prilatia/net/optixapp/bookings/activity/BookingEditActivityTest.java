/*
 * Opens BookingEditActivity through OptixNavUtils for a booking whose times are both past, presses
 * save, and checks the already-ended alert and that OK finishes the screen.
 */
package prilatia.net.optixapp.bookings.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import prilatia.net.optixapp.BookingsQuery;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.dataModels.Venue;
import prilatia.net.optixapp.utilities.OptixNavUtils;

/** The edit screen refuses to save a booking whose check-out has passed and closes on OK. */
@RunWith(RobolectricTestRunner.class)
public class BookingEditActivityTest {

    /**
     * Runs before and after each test, so the static venue set here does not carry over into other
     * tests.
     */
    @Before
    @After
    public void clearVenue() {
        APIVenueService.venue = null;
    }

    @Test
    public void savingAnEndedBookingShowsAlreadyEndedAndClosesTheScreen() throws Exception {
        // A minimal venue built from JSON with an id and a currency symbol, set before the
        // activity is built.
        APIVenueService.venue = new Venue(new JSONObject("{\"venue_id\":3,\"currency_symbol\":\"$\"}"));
        int now = (int) (System.currentTimeMillis() / 1000L);
        // The two times are 1,200 and 600 seconds (20 and 10 minutes) before now, so the booking
        // has already ended when save is pressed.
        BookingInfo booking = new BookingInfo(new BookingsQuery.Data1("Booking", "5", "Planning", null,
                now - 1200, now - 600, null, null, null, null, null, null, null, null, null), 1);
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Bookings.showEditBooking(caller, booking, false);
        // The navigation helper only starts an intent; the shadow hands it back so the real
        // activity can be built from it.
        Intent started = shadowOf(caller).getNextStartedActivity();
        BookingEditActivity activity = Robolectric.buildActivity(BookingEditActivity.class, started).setup().get();

        Shown.press(activity.findViewById(R.id.room_booking_edit_save_button));
        // Idling lets the save handler post the alert, so getLatestAlertDialog finds it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ended = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.errorEditBookingAlreadyEnded), shadowOf(ended).getMessage().toString());
        Shown.press(ended.getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
