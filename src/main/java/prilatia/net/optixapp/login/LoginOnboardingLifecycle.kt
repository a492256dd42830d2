package prilatia.net.optixapp.login

import android.os.Bundle

import java.util.HashMap

import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.login.model.VenueListItem
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Contract between the sign-up screen (new or invited user) and its view model.
 */
interface LoginOnboardingLifecycle {

    interface View : Lifecycle.View {
        fun showRefreshing(refreshing: Boolean, fullscreen: Boolean)
        /**
         * An empty list sends the user to the venue selector.
         */
        fun showUserVenueList(venues: List<VenueListItem>, email: String)
        fun showError(code: Int, message: String?, detail: String?, extraInfo: HashMap<String, String>?)

        /**
         * The account now exists on the server; the screen logs in with it.
         */
        fun completeRegistration(user: User)
        fun nextActivity(onBoardingAssets: OnBoardingAssets)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun loadUserVenueList(email: String)
        fun finishNetworkLogin(email: String)
        fun prepareAppAssets(email: String, changedVenue: Boolean)
        /**
         * A new account needs a reCAPTCHA token that the screen obtains.
         */
        fun signupUser(email: String, name: String, surname: String, password: String, recaptchaToken: String)
        /**
         * Takes no reCAPTCHA token. It is used for an account that already exists, such as an
         * invited one.
         */
        fun completeRegistration(email: String, name: String, surname: String, password: String)
        fun saveState(outState: Bundle)
    }
}
