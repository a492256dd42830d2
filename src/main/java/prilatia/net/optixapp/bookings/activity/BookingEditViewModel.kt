/*
 * Keeps the edit state for one booking, starting from the BookingInfo parcelable in the launching
 * intent, and runs the repository calls that validate, update or cancel it. Title, notes,
 * participants and recurrence are seeded from that booking, while start and end times stay null
 * until the scheduler sets them. Every request is added to one CompositeDisposable, observed on
 * the main thread, and reported to whichever view is attached at that moment. Clearing that
 * disposable on detach stops pending callbacks. validateBooking stores the cost that the save
 * click listener compares, and a successful save or cancel records its trigger for the activity to
 * read when it closes.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.Intent

import io.reactivex.disposables.CompositeDisposable

import java.util.TimeZone
import java.util.concurrent.TimeUnit

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.model.BookingRecurrence
import prilatia.net.optixapp.dataModels.BookingCost
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.Participant
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.TimeSource
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.emptyAsNull
import prilatia.net.optixapp.utilities.getParcelableOrThrow
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class BookingEditViewModel(
        intent: Intent?,
        private val app: PrilatiaApplication,
        private val timeSource: TimeSource,
        private val bookingsRepository: BookingsRepository,
        private val venueRepository: VenueRepository) : BookingEditLifecycle.ViewModel {

    /**
     * This snapshot is never replaced, so the original cost, times and IDs always come from the
     * booking passed in the intent.
     */
    private val bookingInfo: BookingInfo = intent.getParcelableOrThrow<BookingInfo>("bookingInfo")
    override fun getBookingInfo(): BookingInfo = bookingInfo
    /**
     * False when the intent is null or lacks the extra; the value is passed to update, cancel and
     * validate so they act on one booking or several.
     */
    private val changeMultiple = intent?.getBooleanExtra("changeMultipleBooking", false) ?: false

    private val timeZone: TimeZone = AppUtil.getVenueLocationTimezone(app, VenueLocation.getVenueLocation(bookingInfo.locationId))
    override fun getTimeZone(): TimeZone = timeZone

    private var view: BookingEditLifecycle.View? = null
    private var title: String? = bookingInfo.bookingTitle?.emptyAsNull()
    private var notes: String? = bookingInfo.notes?.emptyAsNull()
    /**
     * Copied into a new list, so adding or removing participants here does not change
     * bookingInfo's own list; the Participant objects are shared.
     */
    private var participants: ArrayList<Participant>? = ArrayList(bookingInfo.participants.toMutableList())
    private var bookingRecurrence: BookingRecurrence? = bookingInfo.recurrence
    override fun getBookingRecurrence(): BookingRecurrence? = bookingRecurrence
    override fun setBookingRecurrence(bookingRecurrence: BookingRecurrence?) { this.bookingRecurrence = bookingRecurrence }

    /**
     * Both stay null until the scheduler result is set, and null is then sent to the repository
     * for the time fields.
     */
    private var startTime: Int? = null
    private var endTime: Int? = null
    /**
     * Set only when validation succeeds; after a failed validation it keeps any earlier value.
     */
    private var validatedCost: BookingCost? = null
    private val disposable = CompositeDisposable()
    /**
     * Holds "save" or "cancel" after a successful request, and null otherwise.
     */
    private var dismissionTrigger: String? = null

    override fun getChangeMultipleBooking(): Boolean = changeMultiple

    /**
     * Null unless both times are set; for example start 36000 and end 39600 gives 3600.
     */
    private val durationInSeconds: Int?
        get() {
            val start = startTime ?: return null
            val end = endTime ?: return null

            return end - start
        }

    /**
     * The cast throws if the view does not implement BookingEditLifecycle.View; participant
     * editing is allowed only when the booking allows invitees.
     */
    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as BookingEditLifecycle.View
        view?.enableTitleEditing(true)
        view?.enableParticipantsEditing(bookingInfo.allowInvitee)
        view?.enableNotesEditing(true)
    }

    /**
     * clear() disposes pending requests but leaves the container usable, so requests started after
     * a later attach can still be added.
     */
    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    /**
     * Matches on userId only and returns the first match, or null when none is found.
     */
    override fun getParticipantInParticipantArray(participantArrayList: ArrayList<Participant>, m_participant: Participant): Participant? {
        for (participant in participantArrayList) {
            if (participant.userId == m_participant.userId) return participant
        }

        return null
    }

    /**
     * Removes every entry with the same userId, not just the first. The iterator's remove avoids a
     * concurrent modification error during the loop.
     */
    override fun removeParticipantIfExistsInArrayList(participantArrayList: ArrayList<Participant>, m_participant: Participant) {
        val iterator = participantArrayList.iterator()

        while (iterator.hasNext()) {
            val participant = iterator.next()
            if (participant.userId == m_participant.userId) {
                iterator.remove()
            }
        }
    }

    private fun getEmailsFromParticipants(list: ArrayList<Participant>): ArrayList<String> {
        val emails = ArrayList<String>()

        for (participant in list) {
            emails.add(participant.email)
        }

        return emails
    }

    /**
     * Unlike cancel, this does not start the spinner or disable the buttons, but it re-enables the
     * buttons on both success and failure. Errors that are not ApiRequestException stop the
     * spinner silently.
     */
    override fun updateRoomBooking() {
        AmplitudeAnalytics.trackEvent(app, "Booking Edit - Updating")

        disposable.add(
                bookingsRepository.updateBooking(startTime, bookingInfo.bookingId, durationInSeconds, title, notes,
                        getEmailsFromParticipants(currentParticipants), bookingRecurrence, changeMultiple)
                        .observeOnMain()
                        .subscribe(
                                {
                                    AmplitudeAnalytics.trackEvent(app, "Booking Edit - Update success")
                                    dismissionTrigger = "save"
                                    view?.showRefreshing(false, true)
                                    view?.enableButtons(true)
                                },
                                {
                                    view?.showRefreshing(false, false)
                                    view?.enableButtons(true)
                                    if (it is ApiRequestException) {
                                        AmplitudeAnalytics.trackError(app, "Booking Edit - Update failed", it.code, it.errorMessage, it.detail)
                                        view?.showError(it.code, it.errorMessage, it.detail, it.extraInfo)
                                    }
                                })
        )
    }

    override fun cancelRoomBooking() {
        // check if the current booking has ended, if so, then don't allow the user to cancel
        if (bookingInfo.checkoutTime <= timeSource.currentTimeSeconds()) {
            view?.showBookingAlreadyEndedDialog()
        } else {
            view?.showRefreshing(true, true)
            view?.enableButtons(false)

            disposable.add(
                    bookingsRepository.cancelBooking(bookingInfo, changeMultiple)
                            .observeOnMain()
                            .subscribe(
                                    {
                                        dismissionTrigger = "cancel"
                                        view?.showRefreshing(false, true)
                                        view?.enableButtons(true)
                                    },
                                    {
                                        view?.showRefreshing(false, false)
                                        view?.enableButtons(true)
                                        if (it is ApiRequestException) {
                                            view?.showError(it.code, it.errorMessage, it.detail, it.extraInfo)
                                        }
                                    }
                            )
            )
        }
    }

    /**
     * Sends the edited start time and duration, which may be null, and keeps only the first cost
     * in the result.
     */
    override fun validateBooking() {
        view?.showRefreshing(true, false)

        disposable.add(
                bookingsRepository.validateBooking(null, null, startTime, bookingInfo.bookingId, durationInSeconds, null, bookingRecurrence, changeMultiple, false)
                        .observeOnMain()
                        .logErrors()
                        .subscribe(
                                {
                                    view?.showRefreshing(false, false)
                                    validatedCost = it.first()
                                    view?.setupRecurringBookingRow(true, it.recurrence, it.recurrenceError)
                                },
                                {
                                    view?.showRefreshing(false, false)
                                    if (it is ApiRequestException) {
                                        AmplitudeAnalytics.trackError(app, "Booking Edit - Validate failed", it.code, it.errorMessage, it.detail)
                                        view?.showError(it.code, it.errorMessage, it.detail, it.extraInfo)
                                    }
                                }
                        )
        )
    }

    /**
     * Start falls back to the original check-in time. End falls back to the earlier of checkout
     * and the calendar time built from check-in; checkout 90000 with a calendar time of 86400
     * gives 86400.
     */
    override fun onEditBookingTimeClicked() {
        val startTimeToPass = startTime ?: bookingInfo.checkinTime
        val calendar = AppUtil.getCalendarInstance(app, bookingInfo.checkinTime, 1440, timeZone)
        val midnightInSeconds = TimeUnit.MILLISECONDS.toSeconds(calendar.timeInMillis).toInt()
        val endTimeToPass = endTime ?: Math.min(bookingInfo.checkoutTime, midnightInSeconds)

        view?.showRefreshing(true, false)
        disposable.add(
                venueRepository.getResourceFromServer(bookingInfo.wsId)
                        .observeOnMain()
                        .subscribe(
                                {
                                    view?.showRefreshing(false, false)
                                    // If the server returns no resource, the spinner stops but the
                                    // scheduler is not opened.
                                    val resource = it.get()

                                    resource?.let {
                                        val planner = bookingsRepository.planner
                                        // The editor applies the chosen times to a spec built from
                                        // the booking and resource, and returns an Int id that is
                                        // stored for the activity.
                                        val bookingSpec = planner.editor(planner.bookingSpec(app, bookingInfo, resource)).edit {
                                            startTimeInSeconds = startTimeToPass
                                            endTimeInSeconds = endTimeToPass
                                        }

                                        bookingSpecId = bookingSpec
                                        view?.openBookingScheduler(bookingSpec)
                                    }
                                },
                                {
                                    view?.showRefreshing(false, false)
                                    if (it is ApiRequestException) {
                                        view?.showError(it.code, it.errorMessage, it.detail, it.extraInfo)
                                    }
                                }
                        )
        )
    }

    /**
     * Stays 0 until the scheduler has been opened once.
     */
    private var bookingSpecId: Int = 0

    override fun getBookingSpecId(): Int {
        return bookingSpecId
    }

    override fun getNewValidatedCost(): BookingCost? {
        return validatedCost
    }

    override fun getNewSelectedStartTime(): Int? {
        return startTime
    }

    override fun getNewSelectedEndTime(): Int? {
        return endTime
    }

    /**
     * Returns an empty string instead of null.
     */
    override fun getBookingTitle(): String {
        return title ?: ""
    }

    override fun getBookingNotes(): String {
        return notes ?: ""
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this state; the
     * setter, by contrast, copies its argument.
     */
    override fun getCurrentParticipants(): ArrayList<Participant> {
        return participants ?: ArrayList<Participant>()
    }

    override fun getActivityDismissionTriggeredBy(): String? {
        return dismissionTrigger
    }

    override fun setNewSelectedStartTime(newSelectedStartTime: Int) {
        startTime = newSelectedStartTime
    }

    override fun setNewSelectedEndTime(newSelectedEndTime: Int) {
        endTime = newSelectedEndTime
    }

    override fun setBookingTitle(bookingTitle: String) {
        this.title = bookingTitle
    }

    override fun setBookingNotes(bookingNotes: String) {
        this.notes = bookingNotes
    }

    override fun setCurrentParticipants(participants: ArrayList<Participant>) {
        this.participants = ArrayList<Participant>(participants)
    }
}
