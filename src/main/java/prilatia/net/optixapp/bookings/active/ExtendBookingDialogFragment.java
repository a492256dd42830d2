/*
 * Builds a list dialog with one entry per value in EXTENSION_MINUTES. Each entry shows the new end
 * time in the venue location's time zone and the added duration. Picking one asks validateBooking
 * to price the booking with its original start and longer duration. The first returned cost gets
 * the start, duration and location filled in, and is passed in an ExtendedBookingCostInfo to the
 * hosting activity. A failure shows a toast.
 */
package prilatia.net.optixapp.bookings.active;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.TimeZone;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.R;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.bookings.model.ExtendedBookingCostInfo;
import prilatia.net.optixapp.dataModels.BookingCost;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.utilities.AppUtil;
import prilatia.net.optixapp.utilities.rx.RxUtils;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

/**
 * Offers new end times for a booking in progress. The chosen one is priced by the server and
 * handed back to the host (an {@link ExtendBookingDialogInterface}), which extends the booking.
 */
public class ExtendBookingDialogFragment extends DialogFragment {

    private static final String BOOKING = "booking";
    private static final String REQUEST_CODE = "request_code";
    /**
     * Each value becomes one item, in this order; the clicked index maps back into this array.
     */
    private static final int[] EXTENSION_MINUTES = {15, 30, 45, 60};

    @Inject PrilatiaApplication app;
    @Inject BookingsRepository bookingsRepository;

    private final CompositeDisposable disposable = new CompositeDisposable();

    public interface ExtendBookingDialogInterface {
        void onUpdateReturn(BookingInfo originalBookingInfo, ExtendedBookingCostInfo extendedBookingCostInfo);
    }

    public static ExtendBookingDialogFragment newInstance(BookingInfo bookingInfo, int requestCode) {
        Bundle args = new Bundle();
        args.putParcelable(BOOKING, bookingInfo);
        args.putInt(REQUEST_CODE, requestCode);
        ExtendBookingDialogFragment fragment = new ExtendBookingDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Injection runs before the dialog exists, so app and bookingsRepository are set by the
        // time an item is clicked.
        PrilatiaApplication.appComponent(requireActivity()).inject(this);
        final BookingInfo booking = getArguments().getParcelable(BOOKING);
        TimeZone timeZone = AppUtil.getVenueLocationTimezone(requireContext(), VenueLocation.getVenueLocation(booking.getLocationId()));
        // End time as minutes of the venue-local day. For example, a checkout at 17:30 gives 1050,
        // so the 15-minute option shows the time for 1065 minutes.
        int endMinutes = AppUtil.getDayMinutesWithHour0As24(requireContext(), booking.getCheckoutTime(), timeZone);

        String[] options = new String[EXTENSION_MINUTES.length];
        for (int i = 0; i < EXTENSION_MINUTES.length; i++) {
            options[i] = getString(R.string.extend_booking_option, AppUtil.timeString(requireContext(), endMinutes + EXTENSION_MINUTES[i]),
                    AppUtil.durationLongString(requireContext(), EXTENSION_MINUTES[i]));
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.extend_booking_title)
                .setItems(options, (dialog, which) -> validateExtension(booking, EXTENSION_MINUTES[which]))
                .setNegativeButton(R.string.extend_booking_cancel, null)
                .create();
    }

    /**
     * Prices the booking with its end moved by the given minutes; the host gets the result.
     */
    private void validateExtension(final BookingInfo booking, int minutes) {
        // Read when an item is picked. A host that does not implement the interface throws
        // ClassCastException here. With no activity, host is null and the result is not delivered.
        final ExtendBookingDialogInterface host = (ExtendBookingDialogInterface) getActivity();
        // The application context is captured so the toast does not depend on the fragment still
        // being attached when the call fails.
        final PrilatiaApplication context = app;
        // New duration in seconds is the current length plus the extension. For example, 10:00 to
        // 11:00 (3600 s) extended by 30 minutes gives 3600 + 1800 = 5400.
        int duration = booking.getCheckoutTime() - booking.getCheckinTime() + minutes * 60;
        disposable.add(bookingsRepository.validateBooking(null, null, booking.getCheckinTime(), booking.getBookingId(),
                duration, null, null, false, false)
                .compose(RxUtils.flowableWithDefaultThreading())
                .subscribe(costs -> {
                    BookingCost cost = costs.first();
                    // A null first cost, or a missing host, ends the flow without telling anyone.
                    if (cost != null && host != null) {
                        // These fields are filled from the booking because
                        // ActiveBookingViewModel.extendBooking reads checkinTimestamp and
                        // durationInSeconds from the cost to extend the booking.
                        cost.setCheckinTimestamp(booking.getCheckinTime());
                        cost.setDurationInSeconds(duration);
                        cost.setLocationId(booking.getLocationId());
                        host.onUpdateReturn(booking, new ExtendedBookingCostInfo(cost));
                    }
                }, throwable -> Toast.makeText(context, R.string.extend_booking_failed, Toast.LENGTH_LONG).show()));
    }
}
