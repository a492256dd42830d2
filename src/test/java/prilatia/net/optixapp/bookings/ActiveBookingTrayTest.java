/*
 * Signs in, puts a booking for user 2 on resource 11 into the store, then opens
 * MainPaymentMethodsActivity, whose tray shows that booking in progress. The single test then
 * drives the tray's buttons in turn: extend by the second option, report, and end after
 * confirmation. After each step it checks the booking map returned by Bookings.book, the activity
 * the tray started, or the snackbar or toast shown. Each store check polls with Await, because the
 * app changes the booking through the server asynchronously.
 */
package prilatia.net.optixapp.bookings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import prilatia.net.optixapp.Await;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.Shown;
import prilatia.net.optixapp.StandIn;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.bookings.active.ExtendBookingDialogFragment;
import prilatia.net.optixapp.payments.ui.MainPaymentMethodsActivity;
import prilatia.net.optixapp.utilities.OptixNavUtils;
import prilatia.net.optixapp.venue.feedback.ReportFeedbackGridActivity;
import server.Store;
import server.VenueServer;

/** The tray shows the store's booking in progress; extend lengthens it in the store, end ends it, report opens the issue grid. */
@RunWith(RobolectricTestRunner.class)
public class ActiveBookingTrayTest {

    @Test
    public void trayShowsTheBookingInProgressThenExtendsReportsAndEndsIt() throws Exception {
        VenueServer server = StandIn.signIn("member@coworking.example", "member-pass");
        // The booking started 600 s ago and lasts 1800 s, so it ends 1200 s from now and is in
        // progress when the tray loads.
        Map<String, Object> booking = Bookings.book(server, 2, 11, -600, 1_800);
        long start = (Long) booking.get("start_timestamp");
        // The starting cost is 10.0 with no tax, which the extension message later compares
        // against.
        booking.put("cost", Store.row("total_amount", 10.0, "tax_amount", 0.0));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OptixNavUtils.Payments.showAllPaymentMethods(caller);
        MainPaymentMethodsActivity tray = Robolectric.buildActivity(MainPaymentMethodsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        // Both texts are awaited because the tray fills in after the booking loads.
        Await.until(() -> StandIn.shows(tray, "1 booking in progress") && StandIn.shows(tray, "Room Atlas"));
        assertTrue(StandIn.shows(tray, "Room Atlas"));

        Shown.press(tray.findViewById(R.id.active_booking_peek_layout)); // the tray opens
        // Advancing the main looper clock by a second lets the tray's delayed work run before its
        // buttons are pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Shown.press(tray.findViewById(R.id.active_booking_extend_button));
        shadowOf(Looper.getMainLooper()).idle();
        // The extend options are the list of the AlertDialog inside the fragment tagged
        // "extendBooking".
        ListView options = ((AlertDialog) ((ExtendBookingDialogFragment) tray.getSupportFragmentManager()
                .findFragmentByTag("extendBooking")).getDialog()).getListView();
        Shown.press(options, 1); // 30 minutes more
        // The end moves from start + 1800 to start + 3600, and the cost from 10.0 to 20.0.
        Await.until(() -> Long.valueOf(start + 3_600).equals(booking.get("end_timestamp"))
                && Double.valueOf(20.0).equals(((Map<?, ?>) booking.get("cost")).get("total_amount"))); // the stand-in prices it after the new end
        assertEquals(start + 3_600, booking.get("end_timestamp"));
        assertEquals(20.0, ((Map<?, ?>) booking.get("cost")).get("total_amount"));
        TextView[] snack = new TextView[1];
        Await.until(() -> (snack[0] = tray.findViewById(com.google.android.material.R.id.snackbar_text)) != null);
        String message = snack[0].getText().toString();
        // The snackbar states the added charge, 20 − 10 = 10, in the venue's currency symbol.
        assertTrue(message, message.startsWith("Booking extended to ") && message.endsWith(" - " + APIVenueService.venue.currencySymbol + "10 added to your invoice."));

        Shown.press(tray.findViewById(R.id.active_booking_peek_layout)); // extending closed the tray
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Shown.press(tray.findViewById(R.id.active_booking_report_button));
        Intent report = shadowOf(tray).getNextStartedActivity();
        assertEquals(ReportFeedbackGridActivity.class.getName(), report.getComponent().getClassName());

        Shown.press(tray.findViewById(R.id.active_booking_end_button));
        // Ending asks for confirmation in a platform AlertDialog, unlike the androidx dialog used
        // by extend; the positive button confirms.
        Shown.press(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
        Await.until(() -> booking.get("ended_manually_timestamp") != null);
        // Ending sets ended_manually_timestamp while leaving is_cancelled false, so it is not
        // recorded as a cancellation.
        assertEquals(false, booking.get("is_cancelled"));
        String ended = tray.getString(R.string.booking_active_ended_toast);
        Await.until(() -> ended.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(ended, ShadowToast.getTextOfLatestToast());
    }
}
