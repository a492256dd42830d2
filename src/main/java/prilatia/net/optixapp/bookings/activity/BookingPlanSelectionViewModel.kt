/*
 * Loads the member plans (allowances) that a booking spec offers and pushes them to the attached
 * view, switching a refresh indicator on around the load. Attaching a view starts the load.
 * Detaching disposes the subscriptions and drops the view, so no callback reaches a detached view.
 * The spec is found by an ID read from the launching intent, and a spec with no available
 * allowances gives an empty list rather than an error.
 */
package prilatia.net.optixapp.bookings.activity

import android.content.Intent
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.getTeamMembershipCount
import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.teams.TeamRepository
import prilatia.net.optixapp.utilities.invalidArg
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.logErrors
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * Responsible for:
 *  * Providing the list of member plans available for a booking
 */
class BookingPlanSelectionViewModel(intent: Intent?,
                                    private val teamsRepo: TeamRepository,
                                    private val bookingsRepository: BookingsRepository)
    : BookingPlanSelectionLifecycle.ViewModel {

    private var view: BookingPlanSelectionLifecycle.View? = null
    private val disposable = CompositeDisposable()
    /**
     * Bundle.getInt returns 0 for a missing key, so invalidArg only fires when the intent or its
     * extras are null; an intent without the key looks up spec 0.
     */
    private val bookingSpecId = intent?.extras?.getInt("booking_spec_id")
            ?: invalidArg("You must pass booking spec ID")
    private var showTeamsInvoiceOption = false

    override fun onViewAttached(callback: Lifecycle.View) {
        this.view = callback as BookingPlanSelectionLifecycle.View
        loadMemberPlans()
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    override fun loadMemberPlans() {
        // The indicator is switched on before loading, and both the success branch and the error
        // branch switch it off before showing their result.
        view?.showRefreshing(true, false)
        Flowable.zip(
                getTeamsCount(),
                getMemberPlans(),
                BiFunction<Int, List<Allowance>, List<Allowance>> { count, plans -> plans }
        )
        // The subscription is held in the CompositeDisposable so that onViewDetached can cancel
        // it.
        disposable.add(getMemberPlans()
                .withDefaultThreading()
                .logErrors()
                .subscribe({
                    view?.showRefreshing(false, false)
                    view?.showMemberPlans(it)
                }) {
                    view?.showRefreshing(false, false)
                    view?.showError(it)
                })

    }

    private fun getTeamsCount(): Flowable<Int> {
        return teamsRepo.getTeamMembershipCount()
                .doOnNext {
                    showTeamsInvoiceOption = it > 0
                }
    }
    /**
     * getSpec runs eagerly when this method is called, not on subscription, so anything it throws
     * leaves loadMemberPlans directly instead of reaching the error callback.
     */
    private fun getMemberPlans(): Flowable<List<Allowance>> {
        return bookingsRepository.planner.getSpec(bookingSpecId)
                .availableAllowance?.let {
                    Flowable.just(it)
                } ?: Flowable.just<List<Allowance>>(mutableListOf())

    }
}
