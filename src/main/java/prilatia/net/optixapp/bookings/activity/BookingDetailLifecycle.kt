package prilatia.net.optixapp.bookings.activity

import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Contract between the booking detail screen and its view model.
 */
interface BookingDetailLifecycle {

    interface View : Lifecycle.View {
        fun showParticipants(bookingInfo: BookingInfo)

        fun showSkypeMeetingLayout(bookingInfo: BookingInfo)

        /**
         * The booking was cancelled (or ended); message tells which.
         */
        fun onBookingCancelled(message: String)

        fun showRefreshing(isShowing: Boolean, useAnimation: Boolean)

        /**
         * errorMessage may be null; the detail view model always passes a text.
         */
        fun showError(t: Throwable, errorMessage: String?)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun changeBookingInvitation(status: InviteeStatus)

        /**
         * changeMultipleBooking is handed unchanged to the repository's cancelBooking.
         */
        fun cancelBooking(changeMultipleBooking: Boolean)
    }
}
