/*
 * On the view side, the tray receives the loaded bookings, the empty state, cancel confirmation,
 * errors and extension results. On the view-model side, it sends load, cancel and extend commands.
 */
package prilatia.net.optixapp.bookings.active;

import prilatia.net.optixapp.bookings.model.ExtendedBookingCostInfo;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.utilities.Lifecycle;

/**
 * Contract between the active-booking tray (bottom sheet of the main screens) and its view model.
 */
public interface ActiveBookingLifecycle {

    interface View extends Lifecycle.View {
        void showActiveBooking(ActiveBookings activeBookings);

        void showNoActiveBooking();

        void showBookingCanceled();

        void showError(Throwable throwable);

        /**
         * Receives both the booking as it was and the priced extension.
         */
        void bookingExtended(BookingInfo originalBookingInfo, ExtendedBookingCostInfo extendedBookingCostInfo);
    }

    interface ViewModel extends Lifecycle.ViewModel {
        void loadActiveBookings(boolean invalidate);

        void cancelActiveBooking(BookingInfo info);

        void extendBooking(BookingInfo info, ExtendedBookingCostInfo extendedBookingCostInfo);
    }
}
