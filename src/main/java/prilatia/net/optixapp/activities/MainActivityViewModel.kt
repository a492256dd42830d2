/*
 * Runs the launcher's start-up requests for the attached view. healthCheck asks the server about
 * the app, the user and the venue, and when nothing needs showing it goes straight on to
 * getVenueInfo, whose success calls the view's secondStep. After that the view drives the other
 * requests. Each request turns the spinner on, subscribes into the shared CompositeDisposable and
 * hands one result to a view method. Requests need onViewAttached first, because that creates the
 * disposable, and onViewDetached cancels whatever is in flight. Every failure passes through
 * showError, which maps it to the view's showError.
 */
package prilatia.net.optixapp.activities

import android.content.Intent

import io.reactivex.disposables.CompositeDisposable

import java.util.HashMap

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.type.MobileAppCheckScreen
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.user.model.AlertWebview
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.observeOnMain
import prilatia.net.optixapp.venue.VenueRepository

/**
 * Start-up steps of the launcher: the mobile app check, the venue, then where the user goes.
 * Every failure reaches the view as showError with the server's code and message.
 */
class MainActivityViewModel(
    private val app: PrilatiaApplication,
    private val venueRepository: VenueRepository,
    private val userRepository: UserRepository,
    paymentRepository: PaymentRepository,
    plansRepository: PlansRepository,
    private val authManager: AuthManager,
    private val intent: Intent?
) : MainActivityLifecycle.ViewModel {

    /**
     * Set between onViewAttached and onViewDetached. Every callback goes through ?., so a result
     * that arrives after detach is dropped.
     */
    private var view: MainActivityLifecycle.View? = null
    /**
     * Null until the first attach. While it is null, disposable?.add skips its whole argument, so
     * no request is even built or subscribed.
     */
    private var disposable: CompositeDisposable? = null
    private val onBoardingRequestManager = OnBoardingRequestManager(
        app,
        venueRepository, userRepository, paymentRepository, plansRepository
    )

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as MainActivityLifecycle.View
        // Each attach gets a fresh composite, and the one cleared on the last detach is dropped.
        disposable = CompositeDisposable()
    }

    override fun onViewDetached() {
        // clear disposes the pending requests but, unlike dispose, leaves the composite usable.
        disposable?.clear()
        view = null
    }

    /**
     * Asks the server whether this app version, user and venue may go on. A message to show
     * comes back to the view; otherwise the venue is loaded.
     */
    override fun healthCheck() {
        view?.showRefreshing(true, false)
        // When signed out, the user id, token and member id are all sent as null. The venue id is
        // sent only once a venue is selected.
        val loggedIn = authManager.isLoggedIn()
        val locationId = PersistenceUtil.getSelectedVenueLocationId(app)
        disposable?.add(
            venueRepository.mobileAppCheck(
                if (loggedIn) authManager.userId() else null,
                if (loggedIn) authManager.accessToken() else null,
                if (loggedIn) authManager.memberId() else null,
                locationId,
                if (venueRepository.isVenueSelected) venueRepository.venueId else null
            )
                .observeOnMain()
                .subscribe({ info ->
                    when {
                        // The branches are checked in this order, so an organisation choice wins
                        // over an update prompt. The == true test treats a null flag as false.
                        info.shouldSelectOrganization == true -> {
                            view?.showRefreshing(false, false)
                            view?.showOrganizationSelection()
                        }
                        info.screen == MobileAppCheckScreen.UPDATE_APP -> {
                            view?.showRefreshing(false, false)
                            // A missing dismissible flag counts as false.
                            view?.showUpdateRequired(AlertWebview(info.title, info.canvasUrl, info.dismissible ?: false))
                        }
                        // && binds tighter than ||, so this matches a screen with a non-empty
                        // message, or a WEBPAGE screen even with no message. For example, a null
                        // screen, or any screen other than UPDATE_APP and WEBPAGE with an empty
                        // message, falls through to getVenueInfo.
                        info.screen != null && !info.message.isNullOrEmpty() || info.screen == MobileAppCheckScreen.WEBPAGE -> {
                            view?.showRefreshing(false, false)
                            view?.showMobileAppCheckInfoScreen(info)
                        }
                        else -> getVenueInfo()
                    }
                }, { e -> showError(e, "Error while checking the app.") })
        )
    }

    /**
     * Loads the venue, its canvases and its locations; the venue's settings are kept for the
     * screens that read them.
     */
    override fun getVenueInfo() {
        // When reached from healthCheck's else branch, the spinner is still on and is simply set
        // again.
        view?.showRefreshing(true, false)
        // If either stream completes without emitting, firstOrError fails with
        // NoSuchElementException, which reaches the view as code 999. The network flag's own value
        // is ignored; only its success matters.
        disposable?.add(
            venueRepository.getFullVenueInfo(true)
                .firstOrError()
                .flatMap { venueRepository.getIsNetwork().firstOrError() }
                .subscribe({
                    // The venue is read from APIVenueService once both requests succeed.
                    // Membership and profile options are each written only when present.
                    APIVenueService.venue?.membership?.let { Specialities.with(app).writeSpecialities(it) }
                    APIVenueService.venue?.profileOptions?.let { Specialities.with(app).writeSpecialities(it) }
                    view?.showRefreshing(false, false)
                    view?.secondStep()
                }, { e -> showError(e, "Error while obtaining venue information.") })
        )
    }

    /**
     * Where a signed-out user starts: the welcome screen the first time, the login otherwise.
     */
    override fun getStarted() {
        // Needs no view and makes no request; navigation uses the application context.
        if (!PersistenceUtil.isOnboardingFinished(app)) {
            OptixNavUtils.Login.showWelcomeScreen(app)
        } else {
            OptixNavUtils.Login.showEmailInputPage(app)
        }
    }

    /**
     * userId is what the server keys the user's venues by: the email address.
     */
    override fun loadUserVenueList(userId: String) {
        view?.showRefreshing(true, false)
        disposable?.add(
            venueRepository.getUserVenueList(userId)
                .subscribe({ venues ->
                    view?.showRefreshing(false, false)
                    // The current access token is handed to the view along with the list.
                    view?.showUserVenueList(venues, authManager.accessToken())
                }, { e -> showError(e, "Error while obtaining the venue list.") })
        )
    }

    /**
     * Only the first emission of the onboarding assets, fetched with true, reaches nextActivity.
     */
    override fun getOnBoardingExtraAssets() {
        view?.showRefreshing(true, false)
        disposable?.add(
            onBoardingRequestManager.getOnBoardingAssets(true)
                .observeOnMain()
                .firstOrError()
                .subscribe({ assets ->
                    view?.showRefreshing(false, false)
                    view?.nextActivity(assets)
                }, { e -> showError(e, "Error while obtaining onboarding information.") })
        )
    }

    /**
     * Loads the public detail of the given member and lets the user into the app with it.
     */
    override fun getPublicDetail(venueId: Int) {
        // The id is passed to userRepository.getUserDetail, and only the first emission is used.
        view?.showRefreshing(true, false)
        disposable?.add(
            userRepository.getUserDetail(venueId)
                .firstOrError()
                .subscribe({ userDetail ->
                    view?.showRefreshing(false, false)
                    view?.continueToApp(userDetail)
                }, { e -> showError(e, "Error while obtaining member information.") })
        )
    }

    private fun showError(e: Throwable, fallbackMessage: String) {
        // The spinner is turned off before either kind of error is shown.
        view?.showRefreshing(false, false)
        if (e is ApiRequestException) {
            // Server errors keep their own code, message, detail and extra info.
            view?.showError(e.code, e.errorMessage, e.detail, e.extraInfo)
        } else {
            // Any other throwable becomes code 999 with "Network error", the caller's fallback
            // text as detail and an empty extra map. For example, an empty stream in getVenueInfo
            // shows 999 with "Error while obtaining venue information.".
            view?.showError(999, "Network error", fallbackMessage, HashMap())
        }
    }
}
