/*
 * Defines the two sides of the profile screen. The activity calls the view model's getters for
 * header and chat data, and calls loadProfileInfo on resume. The view model answers through the
 * View methods.
 */
package prilatia.net.optixapp.connect

import prilatia.net.optixapp.GetUserProfileQuery
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Contract between the member profile screen and its view model.
 */
interface UserProfileViewLifeCycle {

    interface View : Lifecycle.View {
        fun showRefreshing(refreshing: Boolean, userTriggered: Boolean)
        fun finishWithError(error: String?)
        fun updateUserDetailListView(profile: GetUserProfileQuery.UserProfile?, teams: List<@JvmSuppressWildcards Organization>?)
        fun showError(code: Int, message: String?, detail: String?)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun getUserId(): Int
        fun replacePreloadedUser(user: User)
        fun getUserName(): String
        fun getLoggedInUser(): User
        fun getProfileImage(): String
        fun loadProfileInfo()
    }
}
