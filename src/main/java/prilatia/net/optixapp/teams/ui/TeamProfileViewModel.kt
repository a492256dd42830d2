/*
 * Binds a profile screen to userRepository.getOrganization for one team id fixed at construction.
 * Each attach starts a new subscription with withDefaultThreading, and detach clears it, so
 * attaching again fetches again.
 */
package prilatia.net.optixapp.teams.ui

import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * Loads the team's public profile once a screen is attached, and shows each version that arrives.
 */
class TeamProfileViewModel(private val userRepository: UserRepository,
                           private val teamId: Int) : TeamProfileLifecycle.ViewModel {

    private val disposable = CompositeDisposable()
    private var view: TeamProfileLifecycle.View? = null

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException if the attached view does not implement
        // TeamProfileLifecycle.View.
        view = callback as TeamProfileLifecycle.View
        disposable.add(userRepository.getOrganization(teamId).withDefaultThreading()
                .subscribe({ view?.showTeamProfile(it) }, { view?.showError(it) }))
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }
}
