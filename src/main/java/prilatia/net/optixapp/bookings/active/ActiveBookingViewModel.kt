/*
 * Keeps the last loaded ActiveBookings, so the tray is filled at once after a view attaches or
 * after a restore from a Bundle. It then asks BookingsRepository for the current list. All
 * subscriptions share one CompositeDisposable that is cleared on detach, and the view reference is
 * nulled. Cancelling retires the stored active bookings and reloads them. Extending only retires
 * them.
 */
package prilatia.net.optixapp.bookings.active

import android.os.Bundle
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.model.ExtendedBookingCostInfo
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Loads the bookings in progress for the tray; ends or extends one of them.
 */
class ActiveBookingViewModel(
        private val app: PrilatiaApplication,
        private val bookingsRepository: BookingsRepository,
        private val venueRepository: VenueRepository) : ActiveBookingLifecycle.ViewModel {

    private var view: ActiveBookingLifecycle.View? = null
    private val disposable = CompositeDisposable()
    private var activeBookings: ActiveBookings? = null

    fun restoreState(savedInstanceState: Bundle?) {
        // A null Bundle, as on a first start, leaves nothing to show before the load.
        activeBookings = savedInstanceState?.getParcelable(ACTIVE_BOOKINGS)
    }

    fun saveState(outState: Bundle) {
        // Nothing is written while no bookings are loaded, so a later restore gets null.
        activeBookings?.let { outState.putParcelable(ACTIVE_BOOKINGS, it) }
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // Throws ClassCastException if the attached view does not implement the tray's View
        // contract.
        view = callback as ActiveBookingLifecycle.View
        // What the tray showed before is shown again at once; the list is then refreshed.
        activeBookings?.let { view?.showActiveBooking(it) }
        loadActiveBookings(false)
    }

    override fun onViewDetached() {
        // clear() disposes the calls in flight but keeps the container usable for the next attach.
        disposable.clear()
        view = null
    }

    override fun loadActiveBookings(invalidate: Boolean) {
        // An empty result also clears the kept state, so a later attach shows nothing stale before
        // reloading.
        disposable.add(bookingsRepository.getActiveBookings(app, invalidate)
                .logErrors()
                .subscribe({ bookings ->
                    if (bookings.isEmpty()) {
                        activeBookings = null
                        view?.showNoActiveBooking()
                    } else {
                        val active = ActiveBookings(bookings)
                        activeBookings = active
                        view?.showActiveBooking(active)
                    }
                }, {
                    view?.showError(it)
                }))
    }

    override fun cancelActiveBooking(info: BookingInfo) {
        disposable.add(bookingsRepository.cancelBooking(info, false)
                .withDefaultThreading()
                .logErrors()
                .subscribe({
                    view?.showBookingCanceled()
                    // The stored active-booking copy is retired first. The list is then loaded
                    // again with invalidate set, so the tray reflects the cancellation.
                    bookingsRepository.invalidateActiveBooking()
                    loadActiveBookings(true)
                }, {
                    view?.showError(it)
                }))
    }

    /**
     * The validated cost holds the booking's start and its new duration.
     */
    override fun extendBooking(info: BookingInfo, extendedBookingCostInfo: ExtendedBookingCostInfo) {
        val cost = extendedBookingCostInfo.bookingCost
        // The booking id comes from the original info. Start and duration come from the priced
        // cost, which the extend dialog fills with the old start and the longer duration.
        disposable.add(bookingsRepository.extendBooking(info.bookingId, cost.checkinTimestamp, cost.durationInSeconds)
                .withDefaultThreading()
                .logErrors()
                .subscribe({
                    // No reload here: only the stored copy is retired, and the view reacts through
                    // bookingExtended.
                    bookingsRepository.invalidateActiveBooking()
                    view?.bookingExtended(info, extendedBookingCostInfo)
                }, {
                    view?.showError(it)
                }))
    }

    companion object {
        private const val ACTIVE_BOOKINGS = "active_bookings"
    }
}
