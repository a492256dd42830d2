/*
 * Drives the confirmation screen for booking several desks at once. Attaching a view calls init,
 * which loads the planned booking spec by id, turns it into BookingAssets, shows title, times and
 * desks, and then asks the repository to validate with the best plan. The user can then pick
 * another member plan, which re-validates with that plan's account and allowance, or book, which
 * writes the chosen payment method into the spec and submits it. The assets field is shared
 * mutable state that every later call reads, so it must have been loaded before any of them run.
 */
package prilatia.net.optixapp.bookings.desk

import android.content.Intent

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

import java.text.DateFormat

import kotlin.properties.Delegates

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.bookings.BookingPlanner
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.asListItems
import prilatia.net.optixapp.bookings.model.BookingPaymentMethod
import prilatia.net.optixapp.bookings.model.BookingSpecExpiredException
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.dataModels.BookingCost
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.getStartToEndTimeString
import prilatia.net.optixapp.utilities.invalidArg
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

class MultiDeskBookingConfirmationPresenter(
    starterIntent: Intent?,
    private val app: PrilatiaApplication,
    private val teamsRepo: TeamRepository,
    private val bookingRepo : BookingsRepository,
    private val plansRepo: PlansRepository,
    private val userRepo : UserRepository
) : MultiDeskBookingConfirmationContract.Presenter {

    private var view: MultiDeskBookingConfirmationContract.View? = null
    private val disposable = CompositeDisposable()
    /**
     * Reading this before init's doOnNext has set it throws IllegalStateException, so
     * validateBooking, createBooking and onSelectMemberPlanClicked depend on the load having
     * finished.
     */
    private var assets : BookingAssets by Delegates.notNull()

    /**
     * Read from the "bookingSpecId" intent extra, defaulting to -1 when absent; a null intent
     * fails through invalidArg. It is a var because editing the spec in the planner returns the id
     * to use afterwards.
     */
    private var bookingSpecId: Int = kotlin.run {
        return@run if (starterIntent == null) invalidArg("Use activity starter method.")
        else starterIntent.getIntExtra("bookingSpecId", -1)
    }

    override fun getBookingSpecId(): Int = bookingSpecId

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if the attached view is not this contract's View.
        view = callback as MultiDeskBookingConfirmationContract.View
        init()
    }

    override fun onViewDetached() {
        // clear disposes pending requests but leaves the composite usable for a later attach, and
        // nulling the view makes any late callbacks no-ops.
        disposable.clear()
        view = null
    }

    override fun validateBooking() {
        // Validates with the currently chosen plan's account and allowance rather than the best
        // plan; workspaces without an id are dropped by filterNotNull. Only the in-memory costs
        // are updated, not the planner's spec.
        disposable.add(
            bookingRepo.validateBooking(
                workspacesIds = assets.workspaces.map { it.workspaceId }.filterNotNull(),
                accountId = assets.paymentMethod.plan?.accountId,
                startInSeconds = assets.startInSeconds,
                durationInSecond = assets.durationInSeconds,
                allowanceId = assets.paymentMethod.plan?.allowanceId,
                useBestPlan = false
            ).withDefaultThreading()
                .doOnNext {
                assets.costs = it.aggregated()
            }
                .subscribe({
                    view?.showBookingCosts(it.aggregated(), assets.paymentMethod)
                }, {
                    view?.showError(it)
                    view?.showLoading(false, false)
                }, {
                    view?.showLoading(false, false)
                })
        )
        // Shown after subscribing; both the error and the completion handlers hide it again.
        view?.showLoading(true, false)
    }

    private fun validateBestPlan() {
        AmplitudeAnalytics.trackEvent(app, "Booking Desk Confirmation Multi-Validate")
        disposable.add(bookingRepo.validateBooking(
            workspacesIds = assets.workspaces.map { it.workspaceId }.filterNotNull(),
            startInSeconds = assets.startInSeconds,
            durationInSecond = assets.durationInSeconds,
            useBestPlan = true
        ).withDefaultThreading()
            .flatMap {
            // flatMap with Flowable.just is used only for side effects: it stores the aggregated
            // costs and replaces the payment method with the repository's best member plan.
            assets.costs = it.aggregated()
            assets.paymentMethod = BookingPaymentMethod.of(it.bestMemberPlan)
            Flowable.just(it)
        }
            .map {
                // Store the validated costs and the chosen plan in the planned booking
                bookingSpecId = bookingRepo.planner.editor(bookingSpecId).edit {
                    costs = it.aggregated()
                    paymentMethod = assets.paymentMethod
                    // Keeps the list of plans the validation reported as available, alongside the
                    // costs and chosen plan.
                    availableAllowance = it.availablePlanList
                }
                it
            }
            .subscribe({
                view?.showBookingCosts(it.aggregated(), assets.paymentMethod)
            }, {
                view?.showError(it)
                view?.showLoading(false, false)
            }, {
                view?.showLoading(false, false)
            }))
        view?.showLoading(true, false)
    }

    override fun createBooking() {
        AmplitudeAnalytics.trackEvent(app, "Booking Desk Confirmation Multi-Book")
        try {
            // Editing an expired spec throws BookingSpecExpiredException synchronously, which the
            // catch below handles before any request is sent.
            val bookingSpec = bookingRepo.planner.editor(bookingSpecId)
                .edit {
                    paymentMethod = assets.paymentMethod
                }

            disposable.add(bookingRepo.createBooking(bookingSpec)
                .observeOnMain()
                .subscribe({
                    view?.showOnBookingCreated(it)
                    view?.showLoading(false, true)
                }, {
                    view?.showError(it)
                    view?.showLoading(false, false)
                }))
        } catch (ex: BookingSpecExpiredException) {
            view?.showError(ex)
            return
        }
        // Skipped when the expired-spec catch returns, so the loading indicator only shows with a
        // request to clear it.
        view?.showLoading(true, false)
    }

    override fun onMemberPlanSelected(method: BookingPaymentMethod) {
        // Overwrites the chosen plan, then re-runs validation so the shown costs match it.
        assets.paymentMethod = method
        validateBooking()
    }

    override fun onSelectMemberPlanClicked() {
        view?.showMemberPlans(assets.costs, assets.paymentMethod)
    }

    private fun init() {
        // The try only covers exceptions raised while building the chain; errors inside the
        // stream, including invalidArg from assetsFromSpec, reach the subscribe error handler
        // instead.
        try {
            disposable.add(
                bookingRepo.getPlannedBooking(bookingSpecId)
                    .map(::assetsFromSpec)
                    .doOnNext { assets = it }
                    .withDefaultThreading()
                    .subscribe({
                        // Order matters: assets has been set by doOnNext before this runs, and
                        // validateBestPlan last reads its workspaces and times.
                        view?.showTitle(assets.title)
                        showBookingTimes(assets.startInSeconds, assets.durationInSeconds)
                        showDesks()
                        validateBestPlan()
                    }, {
                        view?.showError(it)
                    })
            )
        } catch (ex: BookingSpecExpiredException) {
            view?.showError(ex)
        }
    }

    private fun showDesks() {
        // Wraps the workspace list in a single-item Flowable so asListItems can map it into list
        // items for the view.
        Flowable.just(assets.workspaces)
            .asListItems()
            .subscribe({ deskBookingListItem ->
                view?.showSelectedDesks(deskBookingListItem)
            }, { err -> view?.showError(err) })
    }

    private fun showBookingTimes(startTimeInSeconds: Int, durationInSeconds: Int?) {
        val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM)
        val timezone = AppUtil.getSelectedVenueLocationTimezone(app)
        dateFormat.timeZone = timezone
        // The end time is start plus duration, with a null duration counted as 0; for example,
        // start 36000 and duration 7200 give an end of 43200, while a null duration makes the end
        // equal the start.
        val date = AppUtil.dateStringMMMD_YYYY(app, startTimeInSeconds)
        val startEndString =
            getStartToEndTimeString(app, startTimeInSeconds, (durationInSeconds ?: 0) + startTimeInSeconds)

        view?.showBookingTimes(date, startEndString)
    }

    /**
     * Title falls back to an empty string when no resource is selected; a missing duration,
     * workspace list or payment method fails through invalidArg.
     */
    private fun assetsFromSpec(spec: BookingPlanner.BookingSpec): BookingAssets = BookingAssets(
        title = spec.selectedResource?.title ?: "",
        startInSeconds = spec.startTimeInSeconds,
        durationInSeconds = spec.durationInSeconds ?: invalidArg(
            "Must have duration at this stage."
        ),
        workspaces = spec.selectedMultipleResources ?: invalidArg(
            "Must have at least one workspace at this point!"
        ),
        paymentMethod = spec.paymentMethod ?: invalidArg(
            "Booking must be validated at this stage!"
        )
    )

    /**
     * Booking details fixed at load time, plus paymentMethod and costs, which validation and plan
     * selection overwrite.
     */
    private data class BookingAssets(
        val title: String,
        val startInSeconds: Int,
        val durationInSeconds: Int?,
        val workspaces: List<ResourceAvailability>,
        var paymentMethod: BookingPaymentMethod,
        var costs: BookingCost? = null
    )
}
