/*
 * Shows the resources of a planned booking spec and records the user's choice on that spec through
 * the planner's editor, either as several workspaces or as one resource with an adjusted start
 * time. Loading reads the workspaces of the spec's selected resource, turns them into list items
 * and shows them together with that resource. Both selection paths edit the spec and pass the
 * value returned by edit to the view. Every public entry point catches BookingSpecExpiredException
 * and reports it through showError. All subscriptions share one CompositeDisposable, which is
 * cleared on detach.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.Intent
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.asListItems
import prilatia.net.optixapp.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.invalidArg
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class MultiResourceSelectionViewModel(intent: Intent?,
                                      private val venueRepo: VenueRepository,
                                      private val bookingRepo: BookingsRepository,
                                      private val userRepo: UserRepository)
    : MultiResourceSelectionLifecycle.ViewModel {
    private var view: MultiResourceSelectionLifecycle.View? = null

    /**
     * getIntExtra returns -1 for a missing key, so invalidArg only fires when the intent itself is
     * null.
     */
    private val bookingSpecId = intent?.getIntExtra("booking_spec_id", -1)
            ?: invalidArg("Use activity starter method.")

    private val disposable = CompositeDisposable()
    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as MultiResourceSelectionLifecycle.View
        loadResources()
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    override fun loadResources() {
        try {
            // The spec is read outside the stream so that an expired spec is caught by the
            // surrounding try; failures inside the stream go to the error callback instead.
            val spec = bookingRepo.planner.getSpec(bookingSpecId)
            // A missing selected resource or null workspaces gives an empty list, so the view
            // shows nothing rather than an error.
            val resources = Flowable.just(spec.selectedResource?.workspaces
                    ?: emptyList<ResourceAvailability>())

            disposable.add(resources
                    .asListItems()
                    .logErrors()
                    .withDefaultThreading()
                    .subscribe({
                        // spec was captured before subscribing, so the view receives the selected
                        // resource as it was when loading started.
                        view?.showResources(it, spec.selectedResource)
                    }, {
                        view?.showError(it)
                    }))
        } catch (e: BookingSpecExpiredException) {
            view?.showError(e)
        }
    }

    override fun selectResourcesForBooking(resources: List<AvailableResourceListItem>) {
        try {
            // For each emitted planned booking, the chosen items' availability objects are stored
            // as selectedMultipleResources, and edit's return value is passed to confirmSelection;
            // an exception thrown inside map reaches the error callback, not the catch.
            disposable.add(bookingRepo.getPlannedBooking(bookingSpecId)
                    .map { spec ->
                        val workspaces = resources.map { it.availability }
                        bookingRepo.planner
                                .editor(bookingSpecId)
                                .edit {
                                    selectedMultipleResources = workspaces
                                }
                    }
                    .subscribe({
                        view?.confirmSelection(it)
                    }, {
                        view?.showError(it)
                    }))
        } catch (e: BookingSpecExpiredException) {
            view?.showError(e)
        }
    }

    override fun confirmResourceSelection(resource: AvailableResourceListItem) {
        try {
        val specId = bookingSpecId
        val spec = bookingRepo.planner.getSpec(specId)

        // if couldn't find it defaults to the original item which is the group
        val availability = with(resource.availability.workspaces) {
            if (!isNullOrEmpty())
                // For example, workspaces [A, B] resolve to A, while null or an empty list
                // resolves to the resource's own availability.
                this!!.firstOrNull() ?: resource.availability
            else
                resource.availability
        }

        // Times are stored as whole seconds, for example 1,500,000,000,123 ms becomes
        // 1,500,000,000.
        // A start time in the past is moved up to the current time rounded down to the interval
        var resourceStartTime = TimeUnit.MILLISECONDS.toSeconds(availability.times.start.time).toInt()
        val currentInterval: Int = AppUtil.getCurrentRoundDownTimeInterval()
        // use the later of the resource start time and the planned booking start time
        resourceStartTime = if (spec.startTimeInSeconds > resourceStartTime) {
            spec.startTimeInSeconds
        } else {
            resourceStartTime
        }
        if (resourceStartTime < currentInterval) {
            resourceStartTime = currentInterval
        }
        val newSpecId = bookingRepo.planner
                .editor(specId)
                .edit {
                    // The stored resource is the item's own availability; the first-workspace
                    // lookup above only decides the start time.
                    selectedResource = resource.availability
                    startTimeInSeconds = resourceStartTime
                }
        bookingRepo.planner.getSpec(specId)

        // The view receives the value returned by edit rather than the original specId.
        view?.openBookingConfirmation(newSpecId)
        } catch (e: BookingSpecExpiredException) {
            view?.showError(e)
        }
    }

}
