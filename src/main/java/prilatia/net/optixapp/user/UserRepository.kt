/*
 * Gives the app's screens one entry point for user-related data, built over two REST data stores
 * (one marked deprecated), a preference-backed cache and an Apollo GraphQL client. Most methods
 * forward to one of these sources and add threading, either with explicit io/main-thread
 * schedulers or with the shared RxUtils and extension helpers. The four GraphQL methods share one
 * error path: the first GraphQL error is parsed, missing data raises IllegalStateException, and
 * any failure that is not an ApiRequestException is wrapped by
 * GraphqlException.genericErrorMessage. Login state and the current user come from AuthManager.
 * The active venue id comes from VenueManager, and both are read each time a method runs.
 */
package prilatia.net.optixapp.user

import android.graphics.Bitmap

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.rx2.Rx2Apollo

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import retrofit2.Retrofit

import prilatia.net.optixapp.GetAccountContractsQuery
import prilatia.net.optixapp.GetMeQuery
import prilatia.net.optixapp.GetUserProfileQuery
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.UpdateUserAccountMutation
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIUserService
import prilatia.net.optixapp.bookings.activity.comfirmation.contacts.ContactItem
import prilatia.net.optixapp.dataModels.DeviceInformation
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.NotificationSettingItem
import prilatia.net.optixapp.dataModels.NotificationSettings
import prilatia.net.optixapp.dataModels.PropertyDisplayGroup
import prilatia.net.optixapp.dataModels.PropertyGroup
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.dataModels.exceptions.UnauthorizedException
import prilatia.net.optixapp.login.model.LoginUserStatus
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.teams.model.Skill
import prilatia.net.optixapp.user.model.AccountContract
import prilatia.net.optixapp.user.model.CheckIn
import prilatia.net.optixapp.user.model.TimelineItem
import prilatia.net.optixapp.user.model.UserNotification
import prilatia.net.optixapp.user.survey.SurveyQuestion
import prilatia.net.optixapp.utilities.GraphqlException
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.utilities.rx.RxUtils
import prilatia.net.optixapp.utilities.rx.onNewThread
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueManager

/**
 * The ApolloClient is public so callers can run queries against the same client. The other
 * dependencies are kept private or only used to build the data stores below.
 */
class UserRepository(
        private val app: PrilatiaApplication,
        retrofit: Retrofit,
        preferences: PersistenceUtil,
        private val auth: AuthManager,
        private val venueManager: VenueManager,
        val apollo: ApolloClient) {

    /**
     * Still the source for favorites, email lookups, user detail, notification settings, member
     * updates, social login and profile pictures, even though it is deprecated.
     */
    @Deprecated("Use UserAPI instead")
    private val remoteDataStore: UserRemoteDataStore = UserRemoteDataStoreRxImpl(APIUserService(app), APIAuthService(app))
    /**
     * Backs check-in, survey, timeline, device info, member and custom property calls. It needs
     * auth and venueManager as well as Retrofit.
     */
    private val userApi: UserRemoteDataStore = UserAPI(retrofit, app, auth, venueManager)
    /**
     * Only getOrganization reads or writes this cache.
     */
    private val localDataStore: UserLocalDataStore = UserPersistenceCache(preferences)

    val isLoggedIn: Boolean
        get() = auth.isLoggedIn()

    /**
     * Flowable.just reads auth.userId() when the property is accessed, not when the stream is
     * subscribed, so a subscriber later sees the id as it was at access time.
     */
    val userId: Flowable<Int>
        get() = Flowable.just(auth.userId())

    /**
     * Like userId, this takes a snapshot of auth.authUser() at access time and emits it once.
     */
    val user: Flowable<Optional<User>>
        get() = Flowable.just(Optional.of(auth.authUser()))

    /**
     * The flag picks the endpoint: true calls favoriteWorkspace and false calls
     * unfavoriteWorkspace. Both run on io and deliver on the main thread.
     */
    fun setResourceFavorite(workspaceId: Int, favorite: Boolean): Flowable<Boolean> {
        return if (favorite) {
            remoteDataStore.favoriteWorkspace(workspaceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            remoteDataStore.unfavoriteWorkspace(workspaceId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun updateDeviceInfo(info: DeviceInformation): Single<DeviceInformation> {
        // When logged out this fails at once with UnauthorizedException and makes no network call.
        // When logged in, the server result is discarded and the passed info is emitted, so
        // callers such as userNotification can chain on its deviceId. There is no observeOn here,
        // so results arrive on a background thread.
        return if (isLoggedIn) {
            userApi.updateDeviceInformation(info)
                    .subscribeOn(Schedulers.io())
                    .map { _ -> info }
        } else {
            Single.error(UnauthorizedException())
        }
    }

    fun obtainSurveyQuestion(): Maybe<SurveyQuestion> {
        return userApi.obtainSurveyQuestion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun answerSurveyQuestion(question: SurveyQuestion, answer1: String, answer2: String, declined: Boolean): Single<Boolean> {
        return userApi.answerSurveyQuestion(question, answer1, answer2, declined)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * No schedulers are applied here, so the request runs on whichever thread the subscriber uses.
     */
    fun checkInStatus(locationId: Int): Flowable<CheckIn> {
        return userApi.checkInStatus(locationId).toFlowable()
    }

    /**
     * Reads the current status once and flips it. The status's own id, not locationId, is sent to
     * the server. If the user is checked in and the cancellation speciality is off, the filter
     * drops the status and the stream completes with no item. Example: checkedIn=false leads to
     * checkIn(id), and checkedIn=true with the speciality on leads to checkOut(id).
     */
    fun toggleCheckIn(locationId: Int): Flowable<CheckIn> {
        return checkInStatus(locationId)
                .take(1)
                // Checking out is only allowed when the venue enables check-in cancellation
                .filter { (_, checkedIn) -> !checkedIn || checkedIn && Specialities.with(app).isSpecialityEnabled("speciality.enable_checkins_cancel") }
                .flatMap { (id, checkedIn) -> if (checkedIn) userApi.checkOut(id).toFlowable() else userApi.checkIn(id).toFlowable() }
    }

    /**
     * This is one-way. If the user is already checked in, the stream completes empty and checkIn
     * is never called.
     */
    fun checkIn(locationId: Int): Flowable<CheckIn> {
        return checkInStatus(locationId)
                .take(1)
                .filter { checkIn -> !checkIn.checkedIn }
                .flatMap { userApi.checkIn(locationId).toFlowable() }
    }

    fun getTimelineItems(): Flowable<List<TimelineItem>> =
            userApi.timelineItems().onNewThread().toFlowable()

    /**
     * The order matters. Device info is registered first, and the deviceId it returns is then used
     * to fetch updates. When logged out, this errors with UnauthorizedException before any update
     * request is made.
     */
    fun userNotification(): Flowable<UserNotification> {
        return updateDeviceInfo(DeviceInformation(app)).flatMap { info -> userApi.getUserUpdates(info.deviceId).onNewThread() }.toFlowable()
    }

    fun getOrganization(teamId: Int): Flowable<Organization> {
        // Emits the cached organization while the fetch runs. The remote result is saved to the
        // cache, and whatever saveOrganization emits goes downstream.
        val local = localDataStore.getOrganization(teamId)
        val remote = userApi.getOrganization(teamId.toString()).toFlowable().flatMap { org -> localDataStore.saveOrganization(org) }
        // mergeDelayError holds back a remote failure until the local stream finishes, so cached
        // data still arrives. distinctUntilChanged drops a value equal to the one just emitted,
        // for example a fetched organization identical to the cached one.
        return Flowable.mergeDelayError(local, remote).distinctUntilChanged()
    }

    fun getUserStatusByEmail(loginUserStatus: LoginUserStatus, email: String): Flowable<LoginUserStatus> {
        return remoteDataStore.getUserStatusByEmail(loginUserStatus, email).compose(RxUtils.flowableWithDefaultThreading())
    }

    fun getMemberExistsByEmail(venueId: Int, email: String): Flowable<Boolean> {
        return userApi.getMemberExistsByEmail(venueId, email).toFlowable().withDefaultThreading()
    }

    fun getUserByEmail(loginUserStatus: LoginUserStatus, email: String): Flowable<LoginUserStatus> {
        return remoteDataStore.getUserByEmail(loginUserStatus, email).compose(RxUtils.flowableWithDefaultThreading())
    }

    fun getUserDetail(userId: Int): Flowable<UserDetail> {
        return remoteDataStore.getUserDetail(userId).compose(RxUtils.flowableWithDefaultThreading())
    }

    fun updateUserInfo(firstname: String, lastname: String, city: String, phone: String, company: String, title: String): Flowable<Boolean> {
        return remoteDataStore.updateUserInfo(firstname, lastname, city, phone, company, title).compose(RxUtils.flowableWithDefaultThreading())
    }

    fun loginWithSocial(socialLoginUserInfo: SocialLoginUserInfo): Flowable<User> {
        return remoteDataStore.loginWithSocial(socialLoginUserInfo).compose(RxUtils.flowableWithDefaultThreading())
    }

    fun getUserProfile(userId: Int): Single<GetUserProfileQuery.UserProfile> {
        // The venue and user ids are sent as strings. No subscribeOn is applied, so the thread is
        // left to the caller and to Apollo.
        return Rx2Apollo.from(apollo.query(GetUserProfileQuery.builder().organization_id(venueManager.venueId.toString()).user_id(userId.toString()).build()))
                .map { response ->
                    if (response.errors?.isNotEmpty() == true) {
                        // Only the first GraphQL error is reported, even when the response lists
                        // several.
                        throw GraphqlException.parseError(app, response.errors!![0])
                    }

                    // A response with no errors but a null profile is treated as a failure. This
                    // IllegalStateException is then replaced by the generic error in
                    // onErrorResumeNext.
                    response.data?.userProfile() ?: throw IllegalStateException("User profile error")
                }.singleOrError()
                .onErrorResumeNext { e ->
                    when (e) {
                        is ApiRequestException -> {
                            Single.error(e)
                        }
                        else -> {
                            Single.error(GraphqlException.genericErrorMessage(e))
                        }
                    }
                }
    }

    /**
     * Follows the same query, error parsing and error wrapping steps as getUserProfile, scoped
     * only by the current venue id.
     */
    fun getMe(): Single<GetMeQuery.Me> {
        return Rx2Apollo.from(apollo.query(GetMeQuery.builder().organization_id(venueManager.venueId.toString()).build()))
                .map { response ->
                    if (response.errors?.isNotEmpty() == true) {
                        throw GraphqlException.parseError(app, response.errors!![0])
                    }

                    response.data?.me() ?: throw IllegalStateException("User profile error")
                }.singleOrError()
                .onErrorResumeNext { e ->
                    when (e) {
                        is ApiRequestException -> {
                            Single.error(e)
                        }
                        else -> {
                            Single.error(GraphqlException.genericErrorMessage(e))
                        }
                    }
                }
    }

    fun getMember(memberId: Int, includeStatus: Boolean): Flowable<Member> {
        return userApi.getMember(memberId, includeStatus).withDefaultThreading()
    }

    fun updateMember(memberId: Int, memberStatus: Int, anonymousTracking: Int, listOnDirectory: Int): Flowable<Member> {
        return remoteDataStore.updateMember(memberId, memberStatus, anonymousTracking, listOnDirectory).compose(RxUtils.flowableWithDefaultThreading<Member>())
    }

    fun getNotificationSettings(): Flowable<NotificationSettings> {
        return remoteDataStore.getNotificationSettings().compose(RxUtils.flowableWithDefaultThreading())
    }

    fun updateNotificationSettings(notificationTypeId: Int, status: NotificationSettingItem.NotificationStatus): Flowable<Int> {
        return remoteDataStore.updateNotificationSettings(notificationTypeId, status).compose(RxUtils.flowableWithDefaultThreading())
    }

    fun updateExtendedUserProfile(userDetail: UserDetail): Flowable<Boolean> {
        return remoteDataStore.updateExtendedUserProfile(userDetail).compose(RxUtils.flowableWithDefaultThreading())
    }

    /**
     * Sends the member and primary location ids as strings for the current venue, then applies the
     * same error handling as the queries above.
     */
    fun updateUserAccount(memberId: Int, primaryLocationId: Int): Single<UpdateUserAccountMutation.AccountUpdate> {
        return Rx2Apollo.from(
                apollo.mutate(
                        UpdateUserAccountMutation.builder()
                                .organization_id(venueManager.venueId.toString())
                                .memberId(memberId.toString())
                                .primaryLocationId(primaryLocationId.toString())
                                .build()
                )
        ).map { response ->
            if (response.errors?.isNotEmpty() == true) {
                throw GraphqlException.parseError(app, response.errors!![0])
            }
            // Only the first entry of accountUpdate is returned. A null list or an empty one
            // (takeUnless turns empty into null) throws IllegalStateException, which ends up as
            // the generic error.
            response.data?.accountUpdate()?.takeUnless { it.isEmpty() }?.get(0)
                    ?: throw IllegalStateException("User update error")
        }.singleOrError()
                .onErrorResumeNext { e ->
                    when (e) {
                        is ApiRequestException -> {
                            Single.error(e)
                        }
                        else -> {
                            Single.error(GraphqlException.genericErrorMessage(e))
                        }
                    }
                }
    }

    fun setProfilePic(bitmap: Bitmap): Flowable<Boolean> {
        return remoteDataStore.setProfilePic(bitmap).compose(RxUtils.flowableWithDefaultThreading())
    }

    fun getCustomPropertyDisplayGroups(venueId: Int, referenceType: String, referenceId: Int, isPublic: Boolean): Flowable<Optional<List<PropertyDisplayGroup>>> =
            userApi.getCustomPropertyDisplayGroups(venueId, referenceType, referenceId, isPublic).toFlowable().withDefaultThreading()

    /**
     * PropertyGroupsMapper converts the raw API result into PropertyGroup models before the
     * threading is applied.
     */
    fun getCustomPropertyGroups(venueId: Int, referenceType: String, referenceId: Int, isPublic: Boolean, isRequired: Boolean?): Flowable<List<PropertyGroup>> =
            userApi.getCustomPropertyGroups(venueId, referenceType, referenceId, isPublic, isRequired).map(PropertyGroupsMapper).toFlowable().withDefaultThreading()

    fun setCustomProperty(propertyId: Int, referenceId: Int, propertyOptionList: ArrayList<Int>, valueList: ArrayList<String>): Flowable<Boolean> =
            userApi.setCustomProperty(propertyId, referenceId, propertyOptionList, valueList).toFlowable().withDefaultThreading()

    /**
     * addSearch defaults to true, so a plain searchUserSkills(text) call passes true to the API.
     */
    fun searchUserSkills(search: String, addSearch: Boolean = true): Flowable<List<Skill>> =
            userApi.searchUserSkills(search, addSearch).withDefaultThreading().toFlowable()

    fun agreeToCustomTerms(venueId: Int, memberId: Int): Flowable<Boolean> =
            userApi.agreeToCustomTerms(venueId, memberId).withDefaultThreading().toFlowable()

    /**
     * ContactListMapper turns the member search result into the ContactItem list used by booking
     * contacts.
     */
    fun searchMember(search: String): Flowable<ArrayList<ContactItem>> =
            userApi.searchMember(search).withDefaultThreading().map(ContactListMapper)

    fun signupUser(email: String, name: String, surname: String, password: String, recaptchaToken: String): Single<User> =
        userApi.signupUser(email, name, surname, password, recaptchaToken).withDefaultThreading()

    fun completeRegistration(email: String, name: String, surname: String, password: String): Single<User> =
        userApi.completeRegistration(email, name, surname, password).withDefaultThreading()

    /**
     * Unlike the other GraphQL calls, missing data here is not an error. If me, user or
     * account_contracts is null, an empty list is returned.
     */
    fun getAccountContracts(): Single<ArrayList<AccountContract>> {
        return Rx2Apollo
                .from(apollo.query(GetAccountContractsQuery.builder().organization_id(venueManager.venueId.toString()).build()))
                .map { response ->
                    if (response.errors?.isNotEmpty() == true) {
                        throw GraphqlException.parseError(app, response.errors!![0])
                    }

                    val graphqlAccountContracts = response.data?.me()?.user()?.account_contracts()
                    val accountContractList: ArrayList<AccountContract> = ArrayList()

                    graphqlAccountContracts?.forEach { graphqlAccountContract ->
                        val accountContractFragment = graphqlAccountContract.fragments().accountContractFragment()
                        // Each contract is built from its accountContractFragment, and the
                        // server's order is kept.
                        accountContractList.add(AccountContract.fromQueryAccountContractsFragment(accountContractFragment))
                    }

                    accountContractList
                }
                .singleOrError()
                .onErrorResumeNext { e ->
                    when (e) {
                        is ApiRequestException -> {
                            Single.error(e)
                        }
                        else -> {
                            Single.error(GraphqlException.genericErrorMessage(e))
                        }
                    }
                }
    }
}
