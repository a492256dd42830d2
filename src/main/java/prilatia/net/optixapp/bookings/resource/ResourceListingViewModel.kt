/*
 * Runs the resource search for a booking plan held in the planner of BookingsRepository. Each
 * search writes its values into the plan through an editor whose edit returns a spec id. That id
 * is kept in currentSpecId, so every later read and edit starts from the newest spec instead of
 * the one passed in. onViewAttached first fetches the resource type when the plan has none but one
 * is known, then searches. Results are filtered, turned into list items and pushed to the view
 * together with an empty-result warning. All requests share one CompositeDisposable that is
 * cleared on detach, and an expired spec at any step sends the view to restartSession.
 */
package prilatia.net.optixapp.bookings.resource

import android.os.Bundle
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.BookingPlanner
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.asListItems
import prilatia.net.optixapp.bookings.filterOutEmptyBookingGroups
import prilatia.net.optixapp.bookings.filterOutNotAvailableResources
import prilatia.net.optixapp.bookings.getResourceAvailability
import prilatia.net.optixapp.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.type.BookingExperience
import prilatia.net.optixapp.type.TimeSelectionType
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.WarningMessageLayout

/**
 * Lists the resources free for the planned booking ("booking_spec_id"), optionally of one
 * resource type ("resource_type_id"); filters make a new spec each time.
 */
class ResourceListingViewModel(
        args: Bundle?,
        private val app: PrilatiaApplication,
        private val venueRepository: VenueRepository,
        private val userRepository: UserRepository,
        private val bookingsRepository: BookingsRepository) : ResourceListingLifecycle.ViewModel {

    /**
     * A missing Bundle or key gives -1. bookingSpecId is only the starting spec and never changes;
     * a resourceTypeId above 0 picks the type to search.
     */
    private val bookingSpecId: Int = args?.getInt("booking_spec_id", -1) ?: -1
    private val resourceTypeId: Int = args?.getInt("resource_type_id", -1) ?: -1
    /**
     * Null until the first edit; after that it holds the id returned by the latest edit, which
     * newBookingSpecId prefers over bookingSpecId.
     */
    private var currentSpecId: Int? = null
    private var view: ResourceListingLifecycle.View? = null
    /**
     * Clearing it on detach cancels the pending requests but leaves it usable for the next attach,
     * unlike dispose.
     */
    private val disposable = CompositeDisposable()

    /**
     * Reads the newest spec on every access. Callers catch BookingSpecExpiredException around it.
     */
    override val bookingSpec: BookingPlanner.BookingSpec
        get() = bookingsRepository.planner.getSpec(newBookingSpecId)

    override val newBookingSpecId: Int
        get() = currentSpecId ?: bookingSpecId

    /**
     * blockingFirst waits on the calling thread until the selected location emits.
     */
    override val locationId: Int
        get() = venueRepository.selectedLocationId.blockingFirst()

    /**
     * With no selected type, the safe call yields null and the result falls back to TIME.
     */
    override val fragmentType: ResourceListingFragment.FilterType
        get() = if (bookingSpec.selectedResourceType?.timeSelectionType == TimeSelectionType.TIME_SLOTS) {
            ResourceListingFragment.FilterType.TIME_SLOT
        } else {
            ResourceListingFragment.FilterType.TIME
        }

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast requires the attached view to implement ResourceListingLifecycle.View; any
        // other view throws ClassCastException.
        view = callback as ResourceListingLifecycle.View
        val spec = try {
            bookingSpec
        } catch (e: BookingSpecExpiredException) {
            view?.restartSession(e)
            return
        }
        // A listing planned for a single resource type (by id or as the spec's only type) searches
        // that type.
        val typeId = if (resourceTypeId > 0) resourceTypeId.toString() else spec.resourceTypeIds?.singleOrNull()
        // This runs only while no type is selected; once one is stored, later attaches go straight
        // to the search.
        if (spec.selectedResourceType == null && typeId != null) {
            // The type decides how results are grouped, so it is read before the first search.
            disposable.add(bookingsRepository.getResourceTypes(listOf(typeId))
                    .withDefaultThreading()
                    .logErrors()
                    .subscribe({ types ->
                        currentSpecId = bookingsRepository.planner.editor(newBookingSpecId).edit {
                            selectedResourceType = types.firstOrNull()
                            hasNonspecificBookings = types.firstOrNull()?.hasNonspecificBookings
                        }
                        reload(false)
                    }, {
                        // A failed type lookup shows an error, and no search is made.
                        view?.showAvailabilityError(it)
                    }))
        } else {
            reload(false)
        }
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    private fun reload(forceRefresh: Boolean) {
        // Reruns the search from the spec's stored values. Missing capacity and quantity become 0,
        // a missing end time or duration becomes -1, and missing default flags become true. For
        // example, durationInSeconds 5400 becomes 90 minutes.
        val spec = try {
            bookingSpec
        } catch (e: BookingSpecExpiredException) {
            view?.restartSession(e)
            return
        }
        loadWorkspacesAvailability(spec.startTimeInSeconds, spec.capacity ?: 0, spec.quantity ?: 0,
                spec.endTimeInSeconds ?: -1, spec.durationInSeconds?.div(60) ?: -1,
                spec.defaultStartTime ?: true, spec.defaultEndTime ?: true, forceRefresh = forceRefresh)
    }

    override fun loadWorkspacesAvailability(startTimestamp: Int, capacity: Int, quantity: Int, endTimeInSeconds: Int, duration: Int,
                                            defaultStartTime: Boolean, defaultEndTime: Boolean, amenities: ArrayList<Int>?,
                                            types: ArrayList<Int>?, lowHourlyPrice: Int?, highHourlyPrice: Int?, searchTitle: String?,
                                            onlyFavorite: Boolean?, forceRefresh: Boolean) {
        // The edit stores every search value in the spec and returns the id that the availability
        // request then uses.
        val specId = try {
            bookingsRepository.planner.editor(newBookingSpecId).edit {
                this.startTimeInSeconds = startTimestamp
                this.capacity = capacity
                this.quantity = quantity
                // Zero or a negative value means no end time, such as the -1 sent by applyFilter,
                // or by reload when the spec had none.
                this.endTimeInSeconds = if (endTimeInSeconds > 0) endTimeInSeconds else null
                this.durationInSeconds = BookingPlanner.durationMinuteToSeconds(duration)
                this.defaultStartTime = defaultStartTime
                this.defaultEndTime = defaultEndTime
                this.amenities = amenities
                this.type = types
                this.lowHourlyPrice = lowHourlyPrice
                this.highHourlyPrice = highHourlyPrice
                this.searchTitle = searchTitle
                this.onlyFavorite = onlyFavorite
            }
        } catch (e: BookingSpecExpiredException) {
            view?.restartSession(e)
            return
        }
        // Stored before the request, so refresh, confirmation and favourites all act on this spec.
        currentSpecId = specId
        view?.setRefreshing(true)
        // Resources not available from startTimestamp, and groups left with nothing in them, are
        // removed before the rows are built.
        disposable.add(bookingsRepository.getResourceAvailability(venueRepository, specId, forceRefresh)
                .filterOutNotAvailableResources(startTimestamp, defaultStartTime)
                .filterOutEmptyBookingGroups()
                .asListItems()
                .withDefaultThreading()
                .logErrors()
                .subscribe({ items ->
                    view?.setRefreshing(false)
                    if (items.isEmpty()) {
                        // An empty result shows the desks message for the LIST booking experience
                        // and the rooms message otherwise, including when no type is selected. The
                        // empty list is still passed on, so old rows are cleared.
                        view?.showSchedulerWarning(if (bookingSpec.selectedResourceType?.bookingExperience == BookingExperience.LIST) {
                            WarningMessageLayout.MessageType.NO_DESKS
                        } else {
                            WarningMessageLayout.MessageType.NO_ROOMS
                        })
                    } else {
                        view?.hideSchedulerWarning()
                    }
                    // A copy is handed over, because the adapter keeps the list it receives.
                    view?.showAvailableWorkspaces(items.toMutableList())
                }, {
                    view?.setRefreshing(false)
                    view?.showAvailabilityError(it)
                }))
    }

    /**
     * A group of specific resources goes to picking among them; anything else to the scheduler.
     */
    override fun confirmResourceSelection(resource: AvailableResourceListItem) {
        val availability = resource.availability
        val spec = try {
            bookingSpec
        } catch (e: BookingSpecExpiredException) {
            view?.restartSession(e)
            return
        }
        // The chosen start is never earlier than the plan's start. For example, a plan starting at
        // 32400 with availability from 36000 gives 36000. Availability with no times gives 0, so
        // the plan's start is kept.
        val start = Math.max(spec.startTimeInSeconds, availability.times?.startTimeInSeconds?.toInt() ?: 0)
        // The id returned here is the one both destinations open.
        val specId = bookingsRepository.planner.editor(newBookingSpecId).edit {
            selectedResource = availability
            selectedResourceType = availability.selectedType
            startTimeInSeconds = start
        }
        val workspaces = availability.workspaces?.size ?: 0
        // For example, a group of 4 whose type has hasNonspecificBookings false or null goes to
        // picking one of them. The same group with the flag true, a group of 1, or a single
        // resource goes to the scheduler.
        if (availability.isGroup() && workspaces > 1 && availability.selectedType.hasNonspecificBookings != true) {
            view?.openBookingConfirmation(specId, availability.selectedType, availability)
        } else {
            view?.openScheduler(specId)
        }
    }

    override fun favoriteResource(item: AvailableResourceListItem, set: Boolean) {
        // Items without a resourceId are ignored.
        val resourceId = item.availability.resourceId ?: return
        disposable.add(userRepository.setResourceFavorite(resourceId, set)
                .withDefaultThreading()
                .logErrors()
                .subscribe({
                    // The row's flag changes only after the request succeeds, and then the
                    // repository's in-memory state is invalidated.
                    item.availability.isFavorite = set
                    bookingsRepository.invalidateMemory()
                }, {
                    view?.showAvailabilityError(it)
                }))
    }

    /**
     * Called from pull-to-refresh; reruns the search from the spec's stored values with
     * forceRefresh set to true.
     */
    fun refresh() {
        reload(true)
    }
}
