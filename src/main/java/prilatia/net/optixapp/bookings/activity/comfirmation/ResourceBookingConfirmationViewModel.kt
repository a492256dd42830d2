/*
 * Backs the booking confirmation screen. It keeps a spec id, local copies of the spec's title,
 * notes, recurrence and conflicts, and an invitee list while the view edits them. onViewAttached
 * fills those copies from the planner and has the view build its layout. validateBooking reprices
 * and stores the cost in the spec, and createRoomBooking writes the copies back and requests the
 * booking. Each planner edit here returns a spec id that replaces bookingSpecId, so later reads go
 * through the latest one. onViewDetached clears pending requests and drops the view.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation

import android.content.Intent
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.BookingPlanner
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.bookings.model.BookingPaymentMethod
import prilatia.net.optixapp.bookings.model.BookingRecurrence
import prilatia.net.optixapp.bookings.model.RecurrenceConflictItem
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.dataModels.BookingCost
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Confirmation of a validated booking spec ("booking_spec_id"): title, notes, invitees, Skype
 * meeting, repeat rule and payment, then the booking itself.
 */
class ResourceBookingConfirmationViewModel(
        private val app: PrilatiaApplication,
        intent: Intent?,
        private val bookingsRepository: BookingsRepository,
        private val venueRepository: VenueRepository) : ResourceBookingConfirmationLifeCycle.ViewModel {

    /**
     * -1 when there is no intent or no extra.
     */
    private var bookingSpecId: Int = intent?.getIntExtra("booking_spec_id", -1) ?: -1
    /**
     * Null while detached; every call goes through ?. so a late callback does nothing.
     */
    private var view: ResourceBookingConfirmationLifeCycle.View? = null
    private val disposable = CompositeDisposable()

    /**
     * Kept only here until createRoomBooking copies their e-mail addresses into the spec.
     */
    private val invitees = ArrayList<ContactItem>()
    private var title: String? = null
    private var notes: String? = null
    private var recurrence: BookingRecurrence? = null
    private var conflicts: List<RecurrenceConflictItem>? = null
    private var resource: ResourceAvailability? = null

    /**
     * Not cached: each read asks the planner with the current id and may throw, which is why
     * callers read it inside try.
     */
    private val spec: BookingPlanner.BookingSpec
        get() = bookingsRepository.planner.getSpec(bookingSpecId)

    /**
     * The callback must be the confirmation View. The cast sits outside the try, so a wrong type
     * is not turned into showError.
     */
    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as ResourceBookingConfirmationLifeCycle.View
        try {
            // One lookup feeds every field below.
            val spec = spec
            recurrence = spec.recurrence
            conflicts = spec.conflicts
            title = spec.title
            notes = spec.notes
            // Throws when nothing is selected, and the catch below turns that into showError.
            val selected = spec.selectedResource ?: throw IllegalStateException("No resource selected for booking.")
            // The confirmation shows the booked resource together with the workspaces it books.
            val booked = ResourceAvailability.transferResourceAvailability(selected)
            // Without a multiple selection, the workspaces are just the selected resource, as
            // [selected].
            booked._workspaces = ArrayList(spec.selectedMultipleResources ?: listOf(selected))
            resource = booked
            // The view receives selectedMultipleResources as stored, which may be null, not the
            // list set on booked.
            view?.buildLayout(booked, spec.selectedMultipleResources)
            view?.initiateResourceViewPager(booked, spec.selectedMultipleResources)
        } catch (e: Exception) {
            view?.showError(e)
        }
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    /**
     * 0 when the spec has no allowance list; a failed lookup is not caught here.
     */
    override fun plansCount(): Int = spec.availableAllowance?.size ?: 0

    override fun getBookingRecurrence(): BookingRecurrence? = recurrence

    override fun setBookingRecurrence(bookingRecurrence: BookingRecurrence?) {
        recurrence = bookingRecurrence
    }

    override fun getBookingRecurrenceConflicts(): List<RecurrenceConflictItem>? = conflicts

    override fun setBookingRecurrenceConflicts(bookingRecurrenceConflicts: List<RecurrenceConflictItem>?) {
        conflicts = bookingRecurrenceConflicts
    }

    override fun getBookingConfirmationInfo(): BookingCost {
        val spec = spec
        // Without stored costs, builds one from the selected resource id (0 if none), the start
        // and the duration (0 if unset).
        return spec.costs ?: BookingCost(spec.selectedResource?.resourceId ?: 0, spec.startTimeInSeconds, spec.durationInSeconds ?: 0)
    }

    override fun getBookingSpecId(): Int = bookingSpecId

    override fun addToCurrentInvitees(newInvitee: ContactItem) {
        invitees.add(newInvitee)
    }

    override fun clearCurrentInvitees() {
        invitees.clear()
    }

    /**
     * Returns the live list, so a caller's changes change who gets invited.
     */
    override fun getCurrentInvitees(): ArrayList<ContactItem> = invitees

    override fun setBookingTitle(bookingTitle: String?) {
        title = bookingTitle
    }

    override fun setBookingNotes(bookingNotes: String?) {
        notes = bookingNotes
    }

    /**
     * Null becomes an empty string.
     */
    override fun getBookingTitle(): String = title ?: ""

    override fun getBookingNotes(): String = notes ?: ""

    override fun getResource(): ResourceAvailability? = resource

    /**
     * Books the spec with what was entered here; isForMember carries the Skype meeting switch.
     */
    override fun createRoomBooking(isForMember: Boolean?) {
        view?.showRefreshing(true, true)
        val newSpecId: Int
        // Read before the editor block, whose own fields of the same names would shadow these.
        val bookingTitle = title
        val bookingNotes = notes
        val bookingRecurrence = recurrence
        val bookingConflicts = conflicts
        try {
            newSpecId = bookingsRepository.planner.editor(bookingSpecId).edit {
                this.title = bookingTitle
                this.notes = bookingNotes
                this.participants = invitees.map { it.emailAddress }.filter { it.isNotEmpty() }
                this.skypeMeeting = isForMember
                this.recurrence = bookingRecurrence
                this.conflicts = bookingConflicts
            }
        } catch (e: Exception) {
            view?.showRefreshing(false, false)
            view?.showError(e)
            return
        }
        // Stored before the request, so any later read of spec sees the edited one.
        bookingSpecId = newSpecId
        disposable.add(bookingsRepository.createBooking(newSpecId)
                .withDefaultThreading()
                .logErrors()
                .subscribe({
                    // Success reports the booking before ending the refreshing state.
                    view?.onBookingCreated(it)
                    view?.showRefreshing(false, true)
                }, {
                    view?.showRefreshing(false, false)
                    view?.showError(it)
                }))
    }

    /**
     * Prices the booking again with the chosen payment method and repeat rule.
     */
    override fun validateBooking() {
        // Read once; a failed lookup is shown and nothing is sent.
        val spec: BookingPlanner.BookingSpec
        try {
            spec = this.spec
        } catch (e: Exception) {
            view?.showError(e)
            return
        }
        // With no payment method or plan, the account and allowance ids are sent as null.
        val plan = spec.paymentMethod?.plan
        // Falls back to the single selected resource, or an empty list when there is none;
        // resources without an id are left out of the ids sent below.
        val workspaces = spec.selectedMultipleResources ?: listOfNotNull(spec.selectedResource)
        // Prices with this view model's recurrence, which setBookingRecurrence may have changed
        // since the spec was read, not with spec.recurrence.
        disposable.add(bookingsRepository.validateBooking(
                workspacesIds = workspaces.mapNotNull { it.resourceId },
                accountId = plan?.accountId,
                startInSeconds = spec.startTimeInSeconds,
                durationInSecond = spec.durationInSeconds,
                allowanceId = plan?.allowanceId,
                bookingRecurrence = recurrence,
                useBestPlan = false)
                .withDefaultThreading()
                .logErrors()
                .subscribe({ costs ->
                    conflicts = costs.recurrenceError
                    // Two or more entries are combined by aggregated(); otherwise first() is used.
                    val cost = if (costs.data.size > 1) costs.aggregated() else costs.first()
                    // With no cost the stored costs stay as they were, yet onBookingValidated is
                    // still called.
                    if (cost != null) {
                        bookingSpecId = bookingsRepository.planner.editor(bookingSpecId).edit {
                            this.costs = cost
                        }
                    }
                    view?.onBookingValidated()
                }, {
                    view?.showError(it)
                }))
    }

    /**
     * A spec without a method yields BookingPaymentMethod.of(null).
     */
    override fun getSelectedBookingPaymentMethod(): BookingPaymentMethod =
            spec.paymentMethod ?: BookingPaymentMethod.of(null)

    override fun setSelectedPaymentMethod(selectedBookingPaymentMethod: BookingPaymentMethod) {
        // Planner errors are not caught here and reach the caller.
        bookingSpecId = bookingsRepository.planner.editor(bookingSpecId).edit {
            paymentMethod = selectedBookingPaymentMethod
        }
    }
}
