/*
 * Drives login and onboarding: each call starts a repository request, adds its subscription to a
 * CompositeDisposable and reports the result or error to the attached view. onViewAttached must
 * run first because it creates the CompositeDisposable; until then each disposable?.add call is
 * skipped together with its argument, so no request starts. The venue path can run
 * loadUserVenueList, then prepareAppAssets, then continueToApp, which either navigates home or,
 * while onboarding is unfinished, fetches onboarding assets through OnBoardingRequestManager.
 * finishNetworkLogin runs a user status lookup before loadUserVenueList. An ApiRequestException
 * passes its code and details to the view; any other error is shown as code 999 with a fixed
 * message.
 */
package prilatia.net.optixapp.login

import android.os.Bundle

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subscribers.ResourceSubscriber

import java.util.HashMap

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.login.model.LoginUserStatus
import prilatia.net.optixapp.onboarding.OnBoardingRequestManager
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class LoginOnboardingViewModel(
    private val app: PrilatiaApplication,
    private val venueRepository: VenueRepository,
    val userRepository: UserRepository,
    paymentRepository: PaymentRepository,
    plansRepository: PlansRepository
) : LoginOnboardingLifecycle.ViewModel {

    /**
     * Set only between onViewAttached and onViewDetached; every callback goes through view?. so
     * results that arrive after detach reach no view.
     */
    private var view: LoginOnboardingLifecycle.View? = null
    /**
     * Created in onViewAttached; clear in onViewDetached disposes every pending subscription so
     * their callbacks no longer fire.
     */
    private var disposable: CompositeDisposable? = null
    /**
     * Built once from the same repositories and used only by getOnBoardingExtraAssets.
     */
    private val onBoardingRequestManager = OnBoardingRequestManager(
        app,
        venueRepository, userRepository, paymentRepository, plansRepository
    )

    override fun onViewAttached(callback: Lifecycle.View) {
        // Throws ClassCastException if the callback does not implement
        // LoginOnboardingLifecycle.View.
        view = callback as LoginOnboardingLifecycle.View
        // A fresh container on each attach replaces the previous reference; this line does not
        // clear the old one.
        disposable = CompositeDisposable()
    }

    override fun onViewDetached() {
        if (disposable != null) disposable!!.clear()
        view = null
    }

    override fun loadUserVenueList(email: String) {
        view?.showRefreshing(true, false)
        disposable?.add(
            venueRepository.getUserVenueList(email)
                .subscribe({ result ->
                    var doRegularFlow = true

                    // A single active membership on a network skips the venue picker
                    if (result!!.size == 1 && venueRepository.isNetwork) {
                        // Example: one venue with an ACTIVE_MEMBER membership on a network stores
                        // its venueId and goes straight to prepareAppAssets(email, true); one
                        // inactive membership, a null membership or two venues show the list
                        // instead.
                        val membership = result[0].membership
                        if (membership != null && membership.memberStatus == Member.ACTIVE_MEMBER) {
                            doRegularFlow = false
                            venueRepository.venueId = result[0].venueId
                            prepareAppAssets(email, true)
                        }
                    }

                    if (doRegularFlow) view?.showUserVenueList(result, email)
                }, { e ->
                    if (e is ApiRequestException) {
                        view?.showError(e.code, e.errorMessage, e.detail, e.extraInfo)
                    } else {
                        view?.showError(
                            999, "Network error",
                            "Error while obtaining location information.", HashMap()
                        )
                    }
                })
        )
    }

    override fun finishNetworkLogin(email: String) {
        disposable?.add(
            userRepository.getUserStatusByEmail(LoginUserStatus(), email)
                .subscribe({
                    // The status value itself is ignored; only success matters, after which the
                    // venue list is loaded for the same email.
                    loadUserVenueList(email)
                }, { e ->
                    if (e is ApiRequestException) {
                        view?.showError(e.code, e.errorMessage, e.detail, e.extraInfo)
                    } else {
                        view?.showError(
                            999, "Network error",
                            "Error while obtaining user information.", HashMap()
                        )
                    }
                })
        )
    }

    override fun prepareAppAssets(email: String, changedVenue: Boolean) {
        if (view != null && view != null) {
            view?.showRefreshing(true, true)
        }

        // Flowable.just wraps the flag so that flatMap subscribes to exactly one request: true
        // fetches full info for a newly chosen venue, false only the locations; both must emit
        // List<VenueLocation> to match the Consumer.
        disposable?.add(Flowable.just(changedVenue).flatMap({
            if (changedVenue) {
                venueRepository.getFullVenueInfo(false)
            } else {
                venueRepository.getLocations(false)
            }
        }).subscribe(Consumer<List<VenueLocation>> { venueList ->
            continueToApp(email)
        }) { e ->
            if (e is ApiRequestException) {
                view?.showError(e.code, e.errorMessage, e.detail, e.extraInfo)
            } else {
                view?.showError(
                    999, "Network error",
                    "Error while obtaining location information.", HashMap()
                )
            }
        })
    }

    private fun continueToApp(email: String) {
        // Example: on a first login with onboarding not done, the refresh indicator stays on until
        // OnBoardingExtraSubscriber turns it off; later logins turn it off here and reset the back
        // stack to home.
        if (!PersistenceUtil.isOnBoardingDone(app)) {
            getOnBoardingExtraAssets(email)
        } else {
            if (view != null && view != null) {
                view?.showRefreshing(false, false)
            }
            OptixNavUtils.navigateToHomeAndClearStack(app)
        }
    }


    override fun signupUser(
        email: String,
        name: String,
        surname: String,
        password: String,
        recaptchaToken: String
    ) {
        if (view != null && view != null) {
            view?.showRefreshing(true, true)
        }
        disposable?.add(
            userRepository.signupUser(email, name, surname, password, recaptchaToken).subscribe({ result ->
                view?.completeRegistration(result)
            }, { e ->
                if (e is ApiRequestException) {
                    view?.showError(e.code, e.errorMessage, e.detail, e.extraInfo)
                } else {
                    view?.showError(999, "Network error", "Error while signing up user.", HashMap())
                }
            })
        )
    }

    override fun completeRegistration(email: String, name: String, surname: String, password: String) {
        if (view != null && view != null) {
            view?.showRefreshing(true, true)
        }
        disposable?.add(
            userRepository.completeRegistration(email, name, surname, password).subscribe({ result ->
                view?.completeRegistration(result)
            }, { e ->
                if (e is ApiRequestException) {
                    view?.showError(e.code, e.errorMessage, e.detail, e.extraInfo)
                } else {
                    view?.showError(999, "Network error", "Error while registering user.", HashMap())
                }
            })
        )
    }

    fun getOnBoardingExtraAssets(email: String) {
        // The user status is fetched first and discarded; flatMap then requests the onboarding
        // assets, so they load only after the status call succeeds.
        disposable?.add(userRepository.getUserStatusByEmail(LoginUserStatus(), email)
            .flatMap {
                onBoardingRequestManager.getOnBoardingAssets()
            }
            .subscribeWith(OnBoardingExtraSubscriber())
        )
    }

    /**
     * An inner class, so each callback reads the outer view field when it fires rather than when
     * the subscription starts.
     */
    private inner class OnBoardingExtraSubscriber : ResourceSubscriber<OnBoardingAssets>() {

        override fun onNext(onBoardingAssets: OnBoardingAssets) {
            if (view != null) {
                view?.showRefreshing(false, false)
                // The refresh indicator is turned off before nextActivity receives the assets.
                view?.nextActivity(onBoardingAssets)
            }
        }

        /**
         * ApiRequestException details are shown as is. Other errors are reported as code 999,
         * because neither onNext nor onComplete runs after an error.
         */
        override fun onError(t: Throwable) {
            if (t is ApiRequestException) {
                if (view != null)
                    view?.showError(t.code, t.errorMessage, t.detail, t.extraInfo)
            } else {
                view?.showError(
                    999, "Network error",
                    "Error while obtaining user information.", HashMap()
                )
            }
        }

        override fun onComplete() {
            if (view != null) {
                view?.showRefreshing(false, false)
            }
        }
    }

    /**
     * Nothing is written to outState, so no loading state survives recreation of the view.
     */
    override fun saveState(outState: Bundle) {}

}
