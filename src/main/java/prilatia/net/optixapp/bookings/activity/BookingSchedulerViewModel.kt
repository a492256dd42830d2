/*
 * Drives the scheduler for the resource held in a booking spec that is stored in the repository's
 * planner and looked up by id. Attaching configures the view from the spec. Loading a day yields
 * free time slots for slot-based resources, or busy blocks within opening hours for the other
 * selection types. Validation prices a picked time and writes the result back into the spec.
 * Planner edits return a spec id that replaces bookingSpecId, so createBooking books the spec as
 * last edited. memberBusy, filled by a day load, lets validation pick a single free member of a
 * group. Every request joins one CompositeDisposable that is cleared on detach.
 */
package prilatia.net.optixapp.bookings.activity

import android.os.Bundle
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import java.util.TimeZone
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.BookingPlanner
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.model.BookingCosts
import prilatia.net.optixapp.bookings.model.BookingPaymentMethod
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.dataModels.SchedulerItemInfo
import prilatia.net.optixapp.type.BookingExperience
import prilatia.net.optixapp.type.TimeSelectionType
import prilatia.net.optixapp.type.TimeUnit
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation
import prilatia.net.optixapp.widgets.WarningMessageLayout

/**
 * Drives the scheduler of the resource chosen in the booking spec ("booking_spec_id"): busy
 * blocks of the day (free-hand) or the free time slots, validation (price) and booking.
 */
class BookingSchedulerViewModel(
        args: Bundle?,
        private val app: PrilatiaApplication,
        private val bookingsRepository: BookingsRepository,
        private val venueRepository: VenueRepository) : BookingSchedulerLifecycle.ViewModel {

    /**
     * -1 when the argument is absent. It is replaced by the id each storing planner edit returns.
     */
    private var bookingSpecId: Int = args?.getInt("booking_spec_id", -1) ?: -1
    private var view: BookingSchedulerLifecycle.View? = null
    private val disposable = CompositeDisposable()
    /**
     * Set on attach and by changeWorkspaceScheduleStartTime; the group search reloads the schedule
     * for this day rather than for its own search day.
     */
    private var scheduleStartTime: Int = 0
    /** One booking of a non-specific group: each member with its busy blocks of the loaded day. */
    private var memberBusy: List<Pair<ResourceAvailability, List<SchedulerItemInfo>>> = emptyList()

    /**
     * Re-read from the planner on each access, so an expired spec shows up as null and callers
     * return or report instead of throwing.
     */
    private val spec: BookingPlanner.BookingSpec?
        get() = try {
            bookingsRepository.planner.getSpec(bookingSpecId)
        } catch (e: BookingSpecExpiredException) {
            null
        }

    override val timeZone: TimeZone
        get() {
            val locationId = spec?.selectedResource?.locationId
            return if (locationId != null) {
                AppUtil.getVenueLocationTimezone(app, VenueLocation.getVenueLocation(locationId))
            } else {
                AppUtil.getSelectedVenueLocationTimezone(app)
            }
        }

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as BookingSchedulerLifecycle.View
        val spec: BookingPlanner.BookingSpec
        try {
            spec = bookingsRepository.planner.getSpec(bookingSpecId)
        } catch (e: BookingSpecExpiredException) {
            view?.onInitializationError(e)
            return
        }
        val resource = spec.selectedResource
        if (resource == null) {
            view?.onInitializationError(IllegalStateException("No resource selected for booking."))
            return
        }
        // Every selection type other than TIME_SLOTS is treated as free-hand.
        val freeHand = resource.selectedType.timeSelectionType != TimeSelectionType.TIME_SLOTS
        val start = spec.startTimeInSeconds
        // The end falls back to start plus duration, then to start plus the larger of the minimum
        // duration and an hour. For example, start 36000 with no end or duration and a minimum of
        // 1800 gives 39600; a minimum of 5400 gives 41400.
        val end = spec.endTimeInSeconds
                ?: (start + (spec.durationInSeconds ?: Math.max(resource.minBookingDurationSec, 3600)))
        scheduleStartTime = start

        // The minimum is floored at 15 minutes: a 600-second minimum gives 10, which becomes 15.
        view?.initiateScheduler(start, end, false,
                Math.max(resource.minBookingDurationSec / 60, 15),
                resource.maxBookingDurationSec / 60,
                resource.minAdvanceBookingTime ?: 0,
                resource.maxAdvanceBookingTime ?: 0,
                resource.minAdvanceBookingUnit ?: TimeUnit.`$UNKNOWN`,
                resource.maxAdvanceBookingUnit ?: TimeUnit.`$UNKNOWN`,
                resource.bookableOutsideServiceHours,
                freeHand)
        view?.initiateResourceViewPager(resource, resource.workspaces)
        val workspaceCount = resource.workspaces?.size ?: 0
        // A null hasNonspecificBookings counts as false, and a group of one member gets no
        // multi-booking button.
        if (resource.selectedType.hasNonspecificBookings == true && workspaceCount > 1) {
            view?.showMultiBookingButton(workspaceCount)
        }
        // Shows the quantity already in the spec, or 1 when none is set.
        view?.updateBookNowButton(spec.quantity ?: 1)
        if (!freeHand) {
            // Slots are offered from the planned start to the end of that day.
            view?.initiateTimeSlot(resource.availableTimeSlots ?: emptyList(), start, BookingPlanner.calculateEndTime(app, start))
        }
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    override fun changeWorkspaceScheduleStartTime(startTimeInSeconds: Int) {
        scheduleStartTime = startTimeInSeconds
    }

    /**
     * Free-hand: the workspace's bookings of that day as busy blocks within the venue's hours.
     * Time slots: the resource's free slots of that day.
     */
    override fun loadScheduleForWorkspace(startTimeInSeconds: Int) {
        // Returns without telling the view when the spec has expired or has no resource.
        val spec = spec ?: return
        val resource = spec.selectedResource ?: return
        if (resource.selectedType.timeSelectionType == TimeSelectionType.TIME_SLOTS) {
            loadTimeSlots(spec, resource, startTimeInSeconds)
            return
        }
        // Read once, because the getter recomputes it; the fetches and the display then share one
        // zone.
        val timeZone = timeZone
        // one booking of a non-specific group takes any member: the group is busy where all its members are;
        // several kept members are busy where any one is (fewer than the asked number free)
        val anyMember = resource.selectedType.hasNonspecificBookings == true && (spec.quantity ?: 1) <= 1 && !resource.workspaces.isNullOrEmpty()
        // For several members, the picked ones are used only when the type allows non-specific
        // bookings; otherwise the resource alone is used. Example: quantity null counts as 1, so a
        // non-specific group with members takes all of them.
        val members = if (anyMember) resource.workspaces!! else spec.selectedMultipleResources
                ?.takeIf { resource.selectedType.hasNonspecificBookings == true } ?: listOf(resource)
        // concat runs the fetches in order, so busy[i] belongs to members[i], which the zip below
        // relies on. An id falls back from workspaceId to resourceId to -1.
        disposable.add(Flowable.concat(members.map { bookingsRepository.getBookingsForWorkspace(it.workspaceId ?: it.resourceId ?: -1, startTimeInSeconds, timeZone) })
                .toList().toFlowable()
                .logErrors()
                .subscribe({ busy ->
                    memberBusy = if (anyMember) members.zip(busy) else emptyList()
                    // Otherwise every member's blocks are shown together, so time that is busy for
                    // any one of them appears busy.
                    val items = if (anyMember) busyInAll(busy) else busy.flatten()
                    // The whole day, 0 to 1440 minutes, unless opening hours apply.
                    var displayStart = 0
                    var displayEnd = 24 * 60
                    if (!resource.bookableOutsideServiceHours) {
                        // Uses the resource's location, else the selected venue location; with no
                        // hours for that weekday the whole day stays.
                        val location = VenueLocation.getVenueLocation(resource.locationId ?: -1)
                                ?: VenueLocation.getSelectedVenueLocation(app)
                        val operationHour = location?.operationHours?.get(AppUtil.getDayOfWeek(app, startTimeInSeconds))
                        if (operationHour != null) {
                            // A closed day shows the warning and returns before drawing any
                            // blocks; memberBusy is already set.
                            if (operationHour.isClosed) {
                                view?.showSchedulerWarning(WarningMessageLayout.MessageType.VENUE_CLOSED, "")
                                return@subscribe
                            }
                            displayStart = operationHour.openingAtDayMinutes
                            displayEnd = operationHour.closingAtDayMinutes
                        }
                    }
                    view?.hideSchedulerWarning()
                    view?.showAvailableTimeSlotsForBooking(displayStart, displayEnd, timeZone, items)
                }, {
                    view?.showAvailabilityError(it)
                }))
    }

    private fun loadTimeSlots(spec: BookingPlanner.BookingSpec, resource: ResourceAvailability, startTimeInSeconds: Int) {
        val end = BookingPlanner.calculateEndTime(app, startTimeInSeconds)
        // The id from this edit is used only for the search and is not stored in bookingSpecId.
        val searchSpecId = bookingsRepository.planner.editor(bookingSpecId).edit {
            this.startTimeInSeconds = startTimeInSeconds
            this.endTimeInSeconds = end
        }
        disposable.add(bookingsRepository.getResourceAvailability(resource.locationId ?: -1, searchSpecId, true)
                .logErrors()
                .subscribe({ resources ->
                    val found = resources.firstOrNull { it.resourceId == resource.resourceId } ?: resources.firstOrNull()
                    val slots = found?.availableTimeSlots ?: emptyList()
                    if (slots.isEmpty()) {
                        view?.showSchedulerWarning(WarningMessageLayout.MessageType.NO_ROOMS, "")
                    } else {
                        view?.hideSchedulerWarning()
                    }
                    // The slots are handed to the view even when empty.
                    view?.initiateTimeSlot(slots, startTimeInSeconds, end)
                }, {
                    view?.showAvailabilityError(it)
                }))
    }

    /**
     * Resources the booking is for: the picked ones, else the members of a group of specific
     * resources, else the resource itself.
     */
    private fun workspacesOf(spec: BookingPlanner.BookingSpec): List<ResourceAvailability> {
        // A non-null picked list is returned as is, even when empty.
        val resource = spec.selectedResource ?: return emptyList()
        spec.selectedMultipleResources?.let { return it }
        val workspaces = resource.workspaces
        // Only groups of specific resources expand to their members; a non-specific group books
        // the resource itself.
        if (!workspaces.isNullOrEmpty() && resource.selectedType.hasNonspecificBookings != true) {
            return workspaces
        }
        return listOf(resource)
    }

    /** The minutes of the day that every list holds as busy, joined into blocks. */
    private fun busyInAll(busy: List<List<SchedulerItemInfo>>): List<SchedulerItemInfo> {
        // A minute counts when every member has a block covering it; adjacent minutes extend the
        // last block. Example: A busy 540–600 and B busy 570–630 give one block, 570–600. A member
        // with no bookings leaves the day free, and an empty outer list would mark every minute.
        val blocks = mutableListOf<SchedulerItemInfo>()
        (0 until 24 * 60).filter { minute -> busy.all { items -> items.any { minute >= it.startTimeMinutes && minute < it.endTimeMinutes } } }.forEach { minute ->
            val last = blocks.lastOrNull()
            if (last?.endTimeMinutes == minute) last.endTimeMinutes = minute + 1 else blocks.add(SchedulerItemInfo(minute, minute + 1))
        }
        return blocks
    }

    /** Whether one of the resource's free times holds the whole of start to end. */
    private fun ResourceAvailability.isFreeAcross(start: Int, end: Int) =
            allTimes.any { it.startTimeInSeconds <= start && end <= it.endTimeInSeconds }

    private fun validate(startTimeInSeconds: Int, endTimeInSeconds: Int, bookingCreate: Boolean,
                         onValidated: (Int, BookingCosts, BookingPaymentMethod) -> Unit) {
        // The spec is read once, so the whole validation uses one snapshot.
        val spec = spec
        if (spec == null) {
            view?.onInitializationError(BookingSpecExpiredException(bookingSpecId))
            return
        }
        // one booking of a non-specific group takes a member free across the picked time
        val from = AppUtil.getDayMinutes(app, startTimeInSeconds, timeZone)
        val to = from + (endTimeInSeconds - startTimeInSeconds) / 60
        // With a quantity above 1, with no day loaded for a group, or with no free member, the
        // booking falls back to workspacesOf.
        val workspaces = memberBusy.takeIf { (spec.quantity ?: 1) <= 1 }?.firstOrNull { (_, busy) -> busy.none { it.startTimeMinutes < to && from < it.endTimeMinutes } }
                ?.let { listOf(it.first) } ?: workspacesOf(spec)
        view?.showRefreshing(true, true)
        disposable.add(bookingsRepository.validateBooking(
                workspacesIds = workspaces.mapNotNull { it.resourceId },
                startInSeconds = startTimeInSeconds,
                bookingId = spec.bookingId,
                durationInSecond = endTimeInSeconds - startTimeInSeconds,
                bookingRecurrence = spec.recurrence,
                useBestPlan = true)
                .withDefaultThreading()
                .logErrors()
                .subscribe({ costs ->
                    val method = BookingPaymentMethod.of(costs.bestMemberPlan)
                    // The spinner stays on after success; onValidated decides when it ends.
                    bookingSpecId = bookingsRepository.planner.editor(bookingSpecId).edit {
                        this.startTimeInSeconds = startTimeInSeconds
                        this.endTimeInSeconds = endTimeInSeconds
                        this.durationInSeconds = endTimeInSeconds - startTimeInSeconds
                        // Costs for several resources are aggregated; a single entry is used as
                        // is.
                        this.costs = if (costs.data.size > 1) costs.aggregated() else costs.first()
                        this.paymentMethod = method
                        this.availableAllowance = costs.availablePlanList
                        // Stored so later workspacesOf calls return these same resources.
                        this.selectedMultipleResources = workspaces
                        this.conflicts = costs.recurrenceError
                    }
                    // Runs after bookingSpecId holds the edited spec, so callbacks pass or book
                    // that one.
                    onValidated(bookingSpecId, costs, method)
                }, {
                    view?.showRefreshing(false, false)
                    view?.onBookingValidationError(it, bookingCreate)
                }))
    }

    override fun validateRoomBooking(startTimeInSeconds: Int, endTimeInSeconds: Int) {
        validate(startTimeInSeconds, endTimeInSeconds, false) { specId, _, _ ->
            view?.showRefreshing(false, false)
            view?.onRoomBookingValidated(specId)
        }
    }

    override fun createRoomBooking(startTimeInSeconds: Int, endTimeInSeconds: Int) {
        // The spinner is left on while the create dialog is shown.
        validate(startTimeInSeconds, endTimeInSeconds, true) { _, costs, method ->
            view?.showCreateBookingDialog(startTimeInSeconds, endTimeInSeconds, costs, method)
        }
    }

    override fun createBooking(checkInTimestamp: Int, checkOutTimestamp: Int, cost: BookingCosts) {
        // Books whatever spec bookingSpecId points to, so the times and costs are those the last
        // successful validate wrote.
        disposable.add(bookingsRepository.createBooking(bookingSpecId)
                .withDefaultThreading()
                .logErrors()
                .subscribe({
                    view?.onBookingCreated(it)
                    view?.showRefreshing(false, true)
                }, {
                    view?.showRefreshing(false, false)
                    view?.onBookingValidationError(it, true)
                }))
    }

    override fun getNonSpecificResourceQuantity(): Int = spec?.quantity ?: 1

    /**
     * Finds times when `quantity` of the group's resources are free together and books those free
     * from check-in to check-out.
     */
    override fun getNonSpecificResourceAvailability(startTimeInSeconds: Int, quantity: Int, checkInTimestamp: Int, checkOutTimestamp: Int) {
        val spec = spec ?: return
        val resource = spec.selectedResource ?: return
        val group = resource.workspaces ?: return
        view?.showRefreshing(true, false)
        // The search runs on its own edited copy; bookingSpecId changes only when a selection is
        // found.
        val searchSpecId = bookingsRepository.planner.editor(bookingSpecId).edit {
            this.startTimeInSeconds = startTimeInSeconds
            this.endTimeInSeconds = BookingPlanner.calculateEndTime(app, startTimeInSeconds)
            this.quantity = quantity
        }
        disposable.add(bookingsRepository.getResourceAvailability(resource.locationId ?: -1, searchSpecId, true)
                .logErrors()
                .subscribe({ resources ->
                    view?.showRefreshing(false, false)
                    // a LIST type's group comes back as one resource holding the group's members
                    val members = resources.flatMap { it.workspaces ?: listOf(it) }.filter { found -> group.any { it.resourceId == found.resourceId } }
                    val result = BookingPlanner.calculateNonSpecificResource(app, members, quantity, resource.selectedType.timeSelectionType)
                    val selected = result.firstOrNull()
                    // the members free across the picked time
                    val free = selected?.workspaces?.filter { it.isFreeAcross(checkInTimestamp, checkOutTimestamp) }
                    // When the selection lists no members, free is null and counts as 1. Example:
                    // quantity 2 with one member free across the picked time shows NO_DESKS for
                    // LIST types and NO_ROOMS otherwise.
                    if (selected == null || (free?.size ?: 1) < quantity) {
                        view?.showSchedulerWarning(if (resource.selectedType.bookingExperience == BookingExperience.LIST) {
                            WarningMessageLayout.MessageType.NO_DESKS
                        } else {
                            WarningMessageLayout.MessageType.NO_ROOMS
                        }, "")
                        return@subscribe
                    }
                    bookingSpecId = bookingsRepository.planner.editor(bookingSpecId).edit {
                        this.quantity = quantity
                        this.selectedResource = selected
                        // For a quantity above 1 the first free members are kept, in result order;
                        // otherwise the selected resource alone.
                        this.selectedMultipleResources = if (quantity > 1) free?.take(quantity) else listOf(selected)
                    }
                    view?.hideSchedulerWarning()
                    view?.updateBookNowButton(quantity)
                    if (selected.selectedType.timeSelectionType == TimeSelectionType.TIME_SLOTS) {
                        view?.initiateTimeSlot(selected.availableTimeSlots ?: emptyList(), startTimeInSeconds,
                                BookingPlanner.calculateEndTime(app, startTimeInSeconds))
                    } else {
                        // Reloads the day the scheduler is on, not the search's start time.
                        loadScheduleForWorkspace(scheduleStartTime)
                    }
                }, {
                    view?.showRefreshing(false, false)
                    view?.showAvailabilityError(it)
                }))
    }
}
