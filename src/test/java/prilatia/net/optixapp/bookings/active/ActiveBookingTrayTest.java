package prilatia.net.optixapp.bookings.active;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.BookingsQuery;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.bookings.model.ExtendedBookingCostInfo;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.payments.ui.MainPaymentMethodsActivity;
import prilatia.net.optixapp.venue.feedback.ReportFeedbackGridActivity;
import prilatia.net.optixapp.Await;

/** J1-J4: the active-booking tray loads, ends, extends and reports bookings; without the server each reports failure. */
@RunWith(RobolectricTestRunner.class)
public class ActiveBookingTrayTest {

    private static BookingInfo booking() {
        int now = (int) (System.currentTimeMillis() / 1000L);
        return new BookingInfo(new BookingsQuery.Data1("Booking", "5", "Standup", null, now - 600, now + 1_200,
                null, null, null, null, null, null, null, null, null), 1);
    }

    private static class RecordingView implements ActiveBookingLifecycle.View {
        final List<String> calls = new ArrayList<>();

        @Override public void showActiveBooking(ActiveBookings activeBookings) { calls.add("active"); }
        @Override public void showNoActiveBooking() { calls.add("none"); }
        @Override public void showBookingCanceled() { calls.add("canceled"); }
        @Override public void showError(Throwable throwable) { calls.add("error"); }
        @Override public void bookingExtended(BookingInfo original, ExtendedBookingCostInfo info) { calls.add("extended"); }
    }

    @Test
    public void loadingAndEndingWithoutTheServerReportTheErrorOnly() throws Exception {
        PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
        ExtendBookingDialogFragment injected = new ExtendBookingDialogFragment();
        PrilatiaApplication.appComponent(app).inject(injected);
        ActiveBookingViewModel viewModel = new ActiveBookingViewModel(app, injected.bookingsRepository,
                PrilatiaApplication.appComponent(app).venueRepository());
        RecordingView view = new RecordingView();

        viewModel.onViewAttached(view);
        Await.until(() -> !view.calls.isEmpty());
        assertEquals(java.util.Collections.singletonList("error"), view.calls);

        viewModel.cancelActiveBooking(booking());
        Await.until(() -> view.calls.size() > 1);
        assertEquals(java.util.Arrays.asList("error", "error"), view.calls);
        viewModel.onViewDetached();
    }

    @Test
    public void extendOffersFourLengthsAndReportOpensTheIssueGrid() throws Exception {
        // the payment screen hosting the tray is for a signed-in member (the sign-in stores these)
        RuntimeEnvironment.getApplication().getSharedPreferences("prilatia.net.optixapp.mileone", android.content.Context.MODE_PRIVATE)
                .edit().putInt("auth_userId", 5).putString("auth_accessToken", "t").commit();
        MainPaymentMethodsActivity tray = Robolectric.buildActivity(MainPaymentMethodsActivity.class).setup().get();
        BookingInfo booking = booking();

        tray.onExtendBookingClicked(booking);
        shadowOf(Looper.getMainLooper()).idle();
        ExtendBookingDialogFragment dialogFragment = (ExtendBookingDialogFragment)
                tray.getSupportFragmentManager().findFragmentByTag("extendBooking");
        assertNotNull(dialogFragment);
        ListView options = ((AlertDialog) dialogFragment.getDialog()).getListView();
        assertEquals(4, options.getAdapter().getCount());
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        String failed = tray.getString(R.string.extend_booking_failed);
        Await.until(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(failed, ShadowToast.getTextOfLatestToast());

        tray.onReportRoomClicked(booking);
        Intent report = shadowOf(tray).getNextStartedActivity();
        assertEquals(ReportFeedbackGridActivity.class.getName(), report.getComponent().getClassName());
        assertFalse(tray.isFinishing());
    }
}
