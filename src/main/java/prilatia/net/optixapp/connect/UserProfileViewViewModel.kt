/*
 * Backs a user profile screen for a view attached through the lifecycle interface. It starts from
 * a User parcel in the intent. loadProfileInfo fetches the member, keeps its organizations as
 * teams, and then fetches the full profile. The name and image getters prefer the fetched profile
 * and fall back to the preloaded user until it arrives. Detaching clears pending subscriptions and
 * drops the view, so late results reach nothing.
 */
package prilatia.net.optixapp.connect

import android.content.Intent

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.GetUserProfileQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class UserProfileViewViewModel(private val app: PrilatiaApplication, private val intent: Intent?, private val userRepository: UserRepository, private val venueRepository: VenueRepository) : UserProfileViewLifeCycle.ViewModel {

    private val disposable = CompositeDisposable()

    private var view: UserProfileViewLifeCycle.View? = null

    /**
     * Both stay null until loadProfileInfo succeeds. The getters use that null to choose the
     * preloaded user.
     */
    private var teams: List<Organization>? = null
    private var userProfile: GetUserProfileQuery.UserProfile? = null

    private var preloadedUser: User

    init {
        // Construction fails with IllegalArgumentException when the intent is null or has no
        // "User" parcel.
        preloadedUser = intent?.getParcelableExtra("User") ?: throw IllegalArgumentException("Must include user")
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        // The cast throws ClassCastException for a view that is not UserProfileViewLifeCycle.View.
        view = callback as UserProfileViewLifeCycle.View
    }

    override fun onViewDetached() {
        // Clearing first stops in-flight results. A null view turns every later view?. call into a
        // no-op.
        RxUtils.clear(disposable)
        view = null
    }

    override fun getUserId() = preloadedUser.userId

    override fun replacePreloadedUser(user: User) {
        preloadedUser = user
    }

    override fun getUserName(): String {
        userProfile?.let {
            return AppUtil.formatUserName(it.name(), it.surname())
        } ?: return preloadedUser.fullName
    }

    override fun getLoggedInUser(): User {
        // blockingFirst blocks the calling thread until the repository emits.
        val userOptional: Optional<User> = userRepository.user.blockingFirst()
        val user: User? = userOptional.get()
        if (user != null) {
            return user
        } else {
            // With no logged-in user, the view is told to finish and a placeholder User(-1) is
            // returned, so callers still get a non-null value.
            view?.finishWithError(error = "No user found. Please log in again.")
            return User(-1)
        }
    }

    /**
     * Returns the first non-blank size from largest to smallest: xlarge_2x, xlarge, large_2x,
     * large, thumb_2x, thumb. For example, a blank xlarge_2x and an xlarge of "a.png" give
     * "a.png". An image set that has only blank or null sizes yields "". Only a null link in the
     * chain falls back to imageLgPath.
     */
    override fun getProfileImage(): String {
        userProfile?.image()?.fragments()?.imageSetFragment()?.let {
            it.xlarge_2x()?.let {
                if (it.isNotBlank()) {
                    return it
                }
            }
            it.xlarge()?.let {
                if (it.isNotBlank()) {
                    return it
                }
            }
            it.large_2x()?.let {
                if (it.isNotBlank()) {
                    return it
                }
            }
            it.large()?.let {
                if (it.isNotBlank()) {
                    return it
                }
            }
            it.thumb_2x()?.let {
                if (it.isNotBlank()) {
                    return it
                }
            }
            it.thumb()?.let {
                if (it.isNotBlank()) {
                    return it
                }
            }
            return ""
        } ?: return preloadedUser.imageLgPath
    }

    override fun loadProfileInfo() {
        this.view?.showRefreshing(true, false)

        // teams is assigned inside flatMap before the profile query is subscribed, so both are set
        // when onNext runs. getUserProfile is converted with toFlowable to fit the member stream.
        disposable.add(userRepository.getMember(preloadedUser.memberId, true)
                .flatMap {
                    teams = it.organizationArrayList
                    userRepository.getUserProfile(preloadedUser.userId).toFlowable()
                }.withDefaultThreading()
                .subscribe(
                        {
                            this.userProfile = it
                            this.view?.showRefreshing(false, false)
                            this.view?.updateUserDetailListView(userProfile, teams)
                        },
                        {
                            // On any failure the refresh state is ended first, then the view
                            // finishes with the error's localized message.
                            this.view?.showRefreshing(false, true)
                            this.view?.finishWithError(error = it.localizedMessage)
                        }
                ))
    }

    private fun handleErrors(t: Throwable) {
        // ApiRequestException carries its own code, message and detail. Any other throwable maps
        // to code -999 with fixed text. Refreshing is stopped in both cases.
        when (t) {
            is ApiRequestException -> view?.showError(t.code, t.getErrorMessage(), t.detail)
            else -> view?.showError(-999, "Error on setting retrieval", "Error occurred while retrieve user settings")
        }
        view?.showRefreshing(false, false)
    }
}
