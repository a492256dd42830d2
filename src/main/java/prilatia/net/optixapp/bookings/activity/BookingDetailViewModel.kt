/*
 * Holds one booking for the detail screen and sends the user's actions on it to the bookings
 * repository, reporting results back to the attached view. The booking comes from the intent once;
 * it is replaced when an invitation answer returns, so later cancels use the newest copy. Each
 * request is subscribed into one CompositeDisposable that is cleared on detach, so a result that
 * arrives after detaching never reaches a view. Callbacks go through the nullable view, so they
 * are dropped while no view is attached.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.Intent
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.type.InviteeStatus
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.TimeSource
import prilatia.net.optixapp.utilities.getParcelableOrThrow
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Shows the booking from the "booking" extra; answers its invitation or cancels it.
 */
class BookingDetailViewModel(
        intent: Intent?,
        private val app: PrilatiaApplication,
        private val timeSource: TimeSource,
        private val venueRepository: VenueRepository,
        private val bookingsRepository: BookingsRepository) : BookingDetailLifecycle.ViewModel {

    /**
     * Mutable because an invitation answer returns a fresh booking that replaces this one.
     */
    private var booking: BookingInfo = intent.getParcelableOrThrow<BookingInfo>("booking")
    private var view: BookingDetailLifecycle.View? = null
    private val disposable = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if a view of another contract is attached.
        view = callback as BookingDetailLifecycle.View
        // Participants are shown only when the list has entries; the following layout call runs
        // every time.
        if (booking.participants.isNotEmpty()) {
            view?.showParticipants(booking)
        }
        view?.showSkypeMeetingLayout(booking)
    }

    override fun onViewDetached() {
        // clear() disposes pending requests but leaves the container usable, so a later attach can
        // add new ones.
        disposable.clear()
        view = null
    }

    override fun changeBookingInvitation(status: InviteeStatus) {
        disposable.add(bookingsRepository.bookingInvitation(booking.bookingId, status)
                .withDefaultThreading()
                .logErrors()
                .subscribe({
                    // Kept for cancelBooking, which reads checkinTime and sends this booking to
                    // the repository.
                    booking = it
                    // The list of invitees moves with the answer, so it is shown again.
                    if (booking.participants.isNotEmpty()) {
                        view?.showParticipants(booking)
                    }
                }, {
                    view?.showError(it, "Your answer could not be sent.")
                }))
    }

    override fun cancelBooking(changeMultipleBooking: Boolean) {
        // Mirrors the repository: a booking already started is ended, a future one cancelled.
        val ended = booking.checkinTime <= timeSource.currentTimeSeconds()
        disposable.add(bookingsRepository.cancelBooking(booking, changeMultipleBooking)
                .withDefaultThreading()
                .logErrors()
                .subscribe({
                    // The stored active booking is invalidated before the view is told, so the
                    // next read does not return the cancelled booking.
                    bookingsRepository.invalidateActiveBooking()
                    view?.onBookingCancelled(if (ended) "Booking ended" else "Booking cancelled")
                }, {
                    view?.showError(it, if (ended) "Booking could not be ended." else "Booking could not be cancelled.")
                }))
    }
}
