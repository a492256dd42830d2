/*
 * Sends user-related requests to the backend and turns the replies into RxJava streams for the
 * rest of the app. Requests cover device registration, surveys, check-in and check-out, the
 * timeline, notifications, organizations, members, custom properties, skills and signup. Each
 * method builds a query or form map and sends it through an Api proxy made from the injected
 * Retrofit instance, with the access token from AuthManager. Most methods normalize failures into
 * ApiRequestException, and many fail at once with UnauthorizedException when nobody is logged in.
 * The check-in methods stamp the requested location on the reply and may then call the validate
 * endpoint to add a cost message.
 */
package prilatia.net.optixapp.user

import android.graphics.Bitmap

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import java.util.Locale

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.api.RetrofitResponse
import prilatia.net.optixapp.dataModels.DeviceInformation
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.NotificationSettingItem
import prilatia.net.optixapp.dataModels.NotificationSettings
import prilatia.net.optixapp.dataModels.PropertyDisplayGroup
import prilatia.net.optixapp.dataModels.PropertyGroup
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.dataModels.Venue
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.dataModels.exceptions.UnauthorizedException
import prilatia.net.optixapp.geolocation.monitoring.DeviceMetrics
import prilatia.net.optixapp.login.model.LoginUserStatus
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.teams.model.Skill
import prilatia.net.optixapp.user.model.CheckIn
import prilatia.net.optixapp.user.model.CheckInCost
import prilatia.net.optixapp.user.model.TimelineItem
import prilatia.net.optixapp.user.model.UserNotification
import prilatia.net.optixapp.user.survey.SurveyQuestion
import prilatia.net.optixapp.utilities.Optional
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.convertToBoolean
import prilatia.net.optixapp.utilities.rx.convertToJson
import prilatia.net.optixapp.utilities.rx.convertToJsonArray
import prilatia.net.optixapp.utilities.rx.onNewThread
import prilatia.net.optixapp.utilities.rx.unwrap
import prilatia.net.optixapp.venue.VenueManager
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * Implements UserRemoteDataStore. The venue id and access token are read from VenueManager and
 * AuthManager on every call, not cached, so a venue switch takes effect on the next request.
 */
class UserAPI(val retrofit:Retrofit,
                   private val app: PrilatiaApplication,
                   private val auth: AuthManager,
                   private val venueManager: VenueManager) : UserRemoteDataStore {
    override fun getUserStatusByEmail(loginUserStatus: LoginUserStatus, email: String): Flowable<LoginUserStatus> {
        TODO("not implemented")
    }

    override fun getUserDetail(userId: Int): Flowable<UserDetail> {
        TODO("not implemented")
    }

    override fun getUserByEmail(loginUserStatus: LoginUserStatus, email: String): Flowable<LoginUserStatus> {
        TODO("not implemented")
    }

    override fun loginWithSocial(socialLoginUserInfo: SocialLoginUserInfo): Flowable<User> {
        TODO("not implemented")
    }

    override fun updateUserInfo(firstname: String, lastname: String, city: String, phone: String, company: String, title: String): Flowable<Boolean> {
        TODO("not implemented")
    }

    override fun updateMember(memberId: Int, memberStatus: Int, anonymousTracking: Int, listOnDirectory: Int): Flowable<Member> {
        TODO("not implemented")
    }

    override fun getNotificationSettings(): Flowable<NotificationSettings> {
        TODO("not implemented")
    }

    override fun updateNotificationSettings(notificationTypeId: Int, status: NotificationSettingItem.NotificationStatus): Flowable<Int> {
        TODO("not implemented")
    }

    override fun updateExtendedUserProfile(userDetail: UserDetail): Flowable<Boolean> {
        TODO("not implemented")
    }

    override fun setProfilePic(bitmap: Bitmap): Flowable<Boolean> {
        TODO("not implemented")
    }

    /**
     * Both favorite methods use one endpoint and differ only in the path segment ("add" or
     * "delete"). The response body is ignored and any success emits true.
     */
    override fun favoriteWorkspace(workspaceId: Int): Flowable<Boolean> =
            api.favoriteWorkspace(auth.accessToken(), "add", workspaceId).map { true }.toFlowable()

    override fun unfavoriteWorkspace(workspaceId: Int): Flowable<Boolean> =
            api.favoriteWorkspace(auth.accessToken(), "delete", workspaceId).map { true }.toFlowable()

    /**
     * Built once at construction from the injected Retrofit. It is the only route by which the
     * methods below reach the network.
     */
    private val api = retrofit.create(Api::class.java)

    /**
     * Read from APIVenueService on each access and may be null. withCheckInCosts then falls back
     * to an empty currency symbol.
     */
    private val venue: Venue?
        get() = APIVenueService.venue
    /**
     * Delegates to VenueManager on every read, so getOrganization, searchUserSkills and
     * searchMember use whatever venue is current at call time.
     */
    private val venueId: Int
        get() = venueManager.getVenueId()

    /**
     * The Api method returns the raw Retrofit Response, so a non-2xx reply is not an error here:
     * isSuccessful simply becomes false. Only transport or conversion failures reach
     * onErrorResumeNext.
     */
    override fun updateDeviceInformation(info: DeviceInformation): Single<Boolean> =

            api.storeDevice(headerToken = auth.accessToken(),
                            parameters = hashMapOf(
                                    "user_id" to auth.userId(),
                                    "venue_id" to venueManager.getVenueId(),
                                    "device_id" to info.deviceId,
                                    "device_type_id" to info.deviceTypeId,
                                    "push_notification_token" to info.pushToken,
                                    "model" to info.model,
                                    "os_version" to info.osVersion,
                                    "app_version" to info.appVersion,
                                    "build" to info.appBuild,
                                    "package_name" to info.packageName).also { params ->
                                if (info.locationStatus != -1)
                                    // locationStatus of -1 leaves the "location" field out of the
                                    // form entirely. Any other value, zero included, is sent as
                                    // is.
                                    params["location"] = info.locationStatus
                            })
                    .map { it.isSuccessful }
                    .onErrorResumeNext {
                        // Errors that are already ApiRequestException pass through unchanged, and
                        // anything else is wrapped by genericErrorMessage, so subscribers only
                        // have to handle one error family. The same branch recurs in almost every
                        // method below.
                        if (it is ApiRequestException)
                            Single.error(it)
                        else
                            Single.error(ApiRequestException.genericErrorMessage(it))
                    }

    /**
     * Yields a Maybe so the caller can tell "no question right now" (empty) apart from a failure
     * (error).
     */
    override fun obtainSurveyQuestion(): Maybe<SurveyQuestion> =
            if (auth.isLoggedIn()) {
                // Asks for the survey question of the current venue.
                api.getSurveyQuestion(auth.accessToken(), venueManager.getVenueId())
                        .onErrorResumeNext {
                            if (it is ApiRequestException)
                                // Errors are normalized before filter turns the Single into a
                                // Maybe.
                                Single.error(it)
                            else
                                Single.error(ApiRequestException.genericErrorMessage(it))
                        }
                        .filter { it.response?.question != null }
                        .map { it.response!!.question!! }
            } else {
                // A logged-out user gets an error, not an empty Maybe.
                Maybe.error(UnauthorizedException())
            }

    /**
     * The declined flag is sent as 1 or 0. Both answer strings are sent even when declined is
     * true.
     */
    override fun answerSurveyQuestion(question: SurveyQuestion, answer1: String, answer2: String, declined: Boolean): Single<Boolean> =
            if (auth.isLoggedIn()) {
                // As in updateDeviceInformation, a non-2xx reply yields false rather than an
                // error.
                api.answerSurveyQuestion(auth.accessToken(),
                                hashMapOf("question_id" to question.questionId,
                                        "venue_id" to venueManager.getVenueId(),
                                        "device_id" to DeviceMetrics.getDeviceID(app),
                                        "app_version" to "6.4.1 (41)",
                                        "answer1" to answer1,
                                        "answer2" to answer2,
                                        "declined" to if (declined) 1 else 0))
                        .map { it.isSuccessful }
                        .onErrorResumeNext {
                            if (it is ApiRequestException)
                                Single.error(it)
                            else
                                Single.error(ApiRequestException.genericErrorMessage(it))
                        }
            } else {
                // Fails without a request when nobody is logged in.
                Single.error(UnauthorizedException())
            }

    /**
     * The guard also rejects a location id of zero or below, and that case reports
     * UnauthorizedException just like a logged-out user. For example, checkIn(0) fails without a
     * request even with a valid session.
     */
    override fun checkIn(locationId: Int) =
            if (locationId > 0 && auth.isLoggedIn()) {
                // The reply is stamped with the requested location id before anything else reads
                // it.
                api.checkIn(auth.accessToken(), locationId)
                        .unwrap()
                        .withLocationId(locationId)
                        .onNewThread()
                        .onErrorResumeNext {
                            // ApiRequestException failures are tracked under "Check In Failed"
                            // with the location id. Inside run, "it" is still the caught
                            // throwable, so the tracking call's result is discarded and the
                            // original error is re-emitted.
                            if (it is ApiRequestException)
                                AmplitudeAnalytics.trackError(app, "Check In Failed",
                                        hashMapOf("location" to locationId.toString()), it.code, it.errorMessage, it.detail)
                                        .run { Single.error(it) }
                            else
                                Single.error(ApiRequestException.genericErrorMessage(it))
                        }
            } else {
                // The explicit type argument makes both branches of the if produce Single<CheckIn>
                // for the inferred return type.
                Single.error<CheckIn>(UnauthorizedException())
            }

    /**
     * Checking out always fetches the check-in costs after the cancel succeeds, so the emitted
     * CheckIn carries a cost message.
     */
    override fun checkOut(locationId: Int) =
            if (auth.isLoggedIn()) {
                // Unlike checkIn, there is no location id guard here, so any id is sent.
                api.cancelCheckIn(auth.accessToken(), locationId)
                        .unwrap()
                        .withLocationId(locationId)
                        .onNewThread()
                        .flatMap { withCheckInCosts(it) }
                        .onErrorResumeNext {
                            if (it is ApiRequestException)
                                AmplitudeAnalytics.trackError(app, "Check In Cancel Failed",
                                        hashMapOf("location" to locationId.toString()), it.code, it.errorMessage, it.detail)
                                        .run { Single.error(it) }
                            else
                                Single.error(ApiRequestException.genericErrorMessage(it))
                        }
            } else {
                Single.error<CheckIn>(UnauthorizedException())
            }

    /**
     * Costs are fetched only while the user is not checked in. A checked-in status is emitted as
     * the server returned it, apart from the stamped location id.
     */
    override fun checkInStatus(locationId: Int) =
            if (auth.isLoggedIn()) {
                // Asks the server for the check-in state at the given location.
                api.checkInStatus(auth.accessToken(), locationId)
                        .unwrap()
                        .withLocationId(locationId)
                        .flatMap { status ->
                            if (status.checkedIn)
                                // Already checked in: no validate call is made, so the message is
                                // left as the server sent it.
                                Single.just(status)
                            else
                                withCheckInCosts(status)
                        }
                        .onNewThread()
                        .onErrorResumeNext {
                            if (it is ApiRequestException)
                                // Failures from the status call and from the nested validate call
                                // both land here under the same event name.
                                AmplitudeAnalytics.trackError(app, "Get Check In Status Failed",
                                        hashMapOf("location" to locationId.toString()), it.code, it.errorMessage, it.detail)
                                        .run { Single.error(it) }
                            else
                                Single.error(ApiRequestException.genericErrorMessage(it))
                        }
            } else {
                Single.error<CheckIn>(UnauthorizedException())
            }

    /**
     * Overwrites the location id in the server's CheckIn with the one the caller asked for.
     * withCheckInCosts reads status.locationId, so without this it would validate whatever
     * location the server put in the reply.
     */
    private fun Single<CheckIn>.withLocationId(locationId: Int) =
            map { it.copy(locationId = locationId) }

    /**
     * Calls the validate endpoint for the status's location and returns a copy of the status with
     * message replaced by the cost text. The location id and checked-in flag are kept.
     */
    private fun withCheckInCosts(status: CheckIn) =
            api.verifyCheckIn(auth.accessToken(), status.locationId).unwrap()
                    .map {
                        // A success event is logged on every successful validate, including each
                        // time checkOut or checkInStatus calls this.
                        AmplitudeAnalytics.trackEvent(app, "Check In Validate Success",
                                hashMapOf("location" to status.locationId.toString()))

                        status.copy(
                                locationId = status.locationId,
                                checkedIn = status.checkedIn,
                                message = it.getCostMessage(app, venue?.currencySymbol ?: ""))
                    }
                    .onNewThread()
                    .onErrorResumeNext {
                        // The error is tracked here and then passed on, so callers with their own
                        // tracking handlers may record it again.
                        if (it is ApiRequestException)
                            AmplitudeAnalytics.trackError(app, "Check In Validate Failed",
                                    hashMapOf("location" to status.locationId.toString()), it.code, it.errorMessage, it.detail)
                                    .run { Single.error(it) }
                        else
                            Single.error(ApiRequestException.genericErrorMessage(it))
                    }

    /**
     * Emits only the timeline list from the wrapper, which is empty when TimelineResponse is built
     * without one.
     */
    override fun timelineItems() =
            if (auth.isLoggedIn()) {
                // The member id comes from APIAuthService, not from AuthManager, and is sent as a
                // string query value.
                api.timelineItems(auth.accessToken(), APIAuthService.getMemberId(app).toString())
                        .unwrap()
                        .map { it.timeline }
                        .onErrorResumeNext {
                            if (it is ApiRequestException)
                                Single.error(it)
                            else
                                Single.error(ApiRequestException.genericErrorMessage(it))
                        }
            } else {
                Single.error<List<TimelineItem>>(UnauthorizedException())
            }

    /**
     * Sends the device id and, when a venue location is selected, its location id. For example, a
     * selected location 12 gives device_id plus location_id "12".
     */
    override fun getUserUpdates(deviceId: String) =
        if (auth.isLoggedIn()) {
            val selectedVenueLocation = VenueLocation.getSelectedVenueLocation(app)
            // -1 marks "no selected location", which the next step uses to leave location_id out.
            val locationId: Int = selectedVenueLocation?.locationId ?: -1

            // Only positive location ids are added, so both -1 and 0 omit the parameter.
            hashMapOf("device_id" to deviceId)
                    .also { if(locationId > 0) it["location_id"] = locationId.toString()}
                    .let { api.getUserNotifications(auth.accessToken(), it) }
                    .unwrap()
                    .onErrorResumeNext {
                        if (it is ApiRequestException)
                            Single.error(it)
                        else
                            Single.error(ApiRequestException.genericErrorMessage(it))
                    }
        } else{
            Single.error<UserNotification>(UnauthorizedException())
        }

    /**
     * Logged-out calls fail at once. Otherwise the team is fetched in the context of the current
     * venue id.
     */
    override fun getOrganization(teamId: String): Single<Organization> {
        if(!auth.isLoggedIn()){
            return Single.error<Organization>(UnauthorizedException())
        }else {
            return api.getOrganization(auth.accessToken(), teamId, venueId.toString())
                    .unwrap()
                    .onErrorResumeNext {
                        if (it is ApiRequestException)
                            Single.error(it)
                        else
                            Single.error(ApiRequestException.genericErrorMessage(it))
                    }
                    .onNewThread()
        }
    }

    /**
     * With includeFullInfo the scope lists the extra member sections to include. Otherwise scope
     * is an empty string, which Retrofit still sends as an empty "scope=" parameter because only
     * null values are omitted.
     */
    override fun getMember(memberId: Int, includeFullInfo: Boolean): Flowable<Member> {
        val scope = if(includeFullInfo) "primary_location,membership_status,member_plans,organizations,plan_usage" else ""
        // No login check here: the request goes out with whatever token AuthManager returns.
        return api.getMember(auth.accessToken(), memberId.toString(), scope)
                  .convertToJson()
                .map { Member(it, venueManager.getVenueId()) }
                .onErrorResumeNext {
                    if (it is ApiRequestException)
                        Single.error(it)
                    else
                        Single.error(ApiRequestException.genericErrorMessage(it))
                }
                .toFlowable()
                .onNewThread()
    }

    /**
     * Booleans are sent as "1" or "0". This is the only method here that never emits an error.
     */
    override fun getCustomPropertyDisplayGroups(venueId: Int, referenceType: String,
                                                referenceId: Int, isPublic: Boolean): Single<Optional<List<PropertyDisplayGroup>>> {
        return hashMapOf("venue_id" to venueId.toString(),
                            "reference_type" to referenceType,
                            "reference_id" to referenceId.toString(),
                            "is_public" to (if(isPublic) 1 else 0).toString())
                    .let { api.getCustomPropertyDisplayGroups(auth.accessToken(), it).unwrap() }
                    .onNewThread()
                    .map { Optional(it) }
                    .onErrorReturn { Optional<List<PropertyDisplayGroup>>() }
    }

    /**
     * Same query as getCustomPropertyDisplayGroups, but errors are propagated, not swallowed.
     */
    override fun getCustomPropertyGroups(venueId: Int, referenceType: String, referenceId: Int,
                                         isPublic: Boolean, isRequired: Boolean?): Single<List<PropertyGroup>> {
        val params =  hashMapOf("venue_id" to venueId.toString(),
                                "reference_type" to referenceType,
                                    "reference_id" to referenceId.toString(),
                                    "is_public" to (if(isPublic) 1 else 0).toString())

        // A null isRequired leaves the filter out. Otherwise the value is sent as "true" or
        // "false", not as 1 or 0 like is_public.
        if(isRequired != null)
            params["required"] = isRequired.toString()

        return api.getCustomPropertyGroups(auth.accessToken(), params).unwrap()
                  .onErrorResumeNext {
                      if (it is ApiRequestException)
                          Single.error(it)
                      else
                          Single.error(ApiRequestException.genericErrorMessage(it))
                  }
                  .onNewThread()
    }

    /**
     * Builds indexed form keys such as values[0][property_id], one group per entry in valueList.
     * propertyOptionList is matched by position and may be shorter.
     */
    override fun setCustomProperty(propertyId: Int, referenceId: Int,
                                   propertyOptionList: ArrayList<Int>, valueList: ArrayList<String>): Single<Boolean> {
        // Values are Any so the ints and strings below can share the map. Retrofit form-encodes
        // each value through toString.
        val property: HashMap<String, Any> = HashMap()

        // The property id is sent once at the top level and again inside every indexed group.
        property["property_id"] = propertyId

        // An empty valueList sends only property_id, with no values groups.
        for ((index, value) in valueList.withIndex()){
            // A missing option at this index becomes -1 and falls through to the free-text branch.
            // For example, options [5] and values ["a","b"] send property_option_id 5 at index 0
            // and value "b" at index 1. The text "a" is not sent.
            val optionId = propertyOptionList.getOrNull(index) ?: -1
            property["values[$index][property_id]"] = propertyId
            property["values[$index][reference_id]"] = referenceId

            // A selected option is sent by id, otherwise the free text value is sent
            if (optionId > 0) {
                property["values[$index][property_option_id]"] = optionId
            } else {
                property["values[$index][value]"] = value
            }
        }

        return api.setCustomProperty(auth.accessToken(), property)
                  .convertToBoolean()
                  .onErrorResumeNext {
                      if (it is ApiRequestException)
                          Single.error(it)
                      else
                          Single.error(ApiRequestException.genericErrorMessage(it))
                  }
    }

    /**
     * The search is limited to used skills of the current venue, 20 per request. With addSearch
     * the typed text is put in front as its own Skill, so the list can hold one more entry than
     * the server returned.
     */
    override fun searchUserSkills(search: String, addSearch: Boolean): Single<List<Skill>> {
        val params =  hashMapOf("search" to search,
                                "only_used" to 1.toString(),
                                "venue_id" to venueId.toString(),
                                "limit" to 20.toString())

        // The device locale (for example "en_US" from Locale.toString) goes out as the
        // Accept-Language header.
        return api.searchUserSkills(auth.accessToken(), Locale.getDefault().toString(), params)
                    .unwrap()
                    .map { skills -> if (addSearch) listOf(Skill(search)) + skills else skills }
                    .onErrorResumeNext {
                        if (it is ApiRequestException)
                            Single.error(it)
                        else
                            Single.error(ApiRequestException.genericErrorMessage(it))
                    }
                    .onNewThread()
    }

    /**
     * No login check: the request is sent with the current token whatever the login state.
     */
    override fun getMemberExistsByEmail(venueId: Int, email: String): Single<Boolean> {
        val  params = hashMapOf("email" to email,
                                "venue_id" to venueId.toString())

        return api.getMemberExistsByEmail(auth.accessToken(), params)
                    .unwrap()
                    .onErrorResumeNext {
                        if (it is ApiRequestException)
                            Single.error(it)
                        else
                            Single.error(ApiRequestException.genericErrorMessage(it))
                    }
                    .onNewThread()
    }

    /**
     * No login check, as in getMemberExistsByEmail. Both ids are sent as strings.
     */
    override fun agreeToCustomTerms(venueId: Int, memberId: Int): Single<Boolean> {
        val  params = hashMapOf("member_id" to memberId.toString(),
                                "venue_id" to venueId.toString())

        return api.agreeToCustomTerms(auth.accessToken(), params)
                 .unwrap()
                 .onErrorResumeNext {
                     if (it is ApiRequestException)
                         Single.error(it)
                     else
                         Single.error(ApiRequestException.genericErrorMessage(it))
                 }
                 .onNewThread()
    }

    /**
     * Only members with status "1" in the current venue are searched. The JSON array is converted
     * element by element, and an empty array gives an empty list.
     */
    override fun searchMember(search: String): Flowable<ArrayList<User>> {
        val  params = hashMapOf("venue_id" to venueId.toString(),
                                "search" to search,
                                "status" to "1")

        return api.searchMember(auth.accessToken(), params)
                  .convertToJsonArray()
                  .map { jsonArray ->
                      val users = ArrayList<User>()
                      // Every element is read as a JSON object, so a non-object entry fails the
                      // whole search.
                      for (i in 0 until jsonArray.length())
                          users.add(User(jsonArray.getJSONObject(i)))
                      users
                  }
                  .onErrorResumeNext {
                      if (it is ApiRequestException)
                          Single.error(it)
                      else
                          Single.error(ApiRequestException.genericErrorMessage(it))
                  }
                  .toFlowable()
                  .onNewThread()
    }

    /**
     * Signup sends no access token. status and skip_verification_email are both sent as "1", and
     * the app's package name goes along with the recaptcha token.
     */
    override fun signupUser(email: String, name: String, surname: String,
                            password: String, recaptchaToken: String): Single<User> {
        val  params = hashMapOf("email" to email,
                                "name" to name,
                                "surname" to surname,
                                "password" to password,
                                "status" to 1.toString(),
                                "skip_verification_email" to 1.toString(),
                                "recaptcha_token" to recaptchaToken,
                                "package_name" to app.packageName)

        // The JSON reply is parsed into a User.
        return api.signupUser(params)
                    .convertToJson()
                    .map { User(it) }
                    .onErrorResumeNext {
                        if (it is ApiRequestException)
                            Single.error(it)
                        else
                            Single.error(ApiRequestException.genericErrorMessage(it))
                    }
                    .onNewThread()
    }

    /**
     * Same unauthenticated pattern as signupUser, but without status flags, package name or
     * recaptcha token.
     */
    override fun completeRegistration(email: String, name: String, surname: String, password: String): Single<User> {
        val  params = hashMapOf("email" to email,
                "name" to name,
                "surname" to surname,
                "password" to password)

        return api.completeRegistration(params)
                   .convertToJson()
                   .map { User(it) }
                   .onErrorResumeNext {
                       if (it is ApiRequestException)
                           Single.error(it)
                       else
                           Single.error(ApiRequestException.genericErrorMessage(it))
                   }
                   .onNewThread()
    }

    /**
     * Retrofit endpoint definitions used only through the api field above. Every call except
     * signupUser and completeRegistration carries the token in an "access_token" header.
     */
    interface Api {

        /**
         * FieldMap with Any? values: Retrofit turns each value into a string form field.
         */
        @FormUrlEncoded
        @POST("users/devices/store/")
        fun storeDevice(
                @Header("access_token")
                headerToken: String,
                @FieldMap
                parameters: Map<String, @JvmSuppressWildcards Any?>): Single<Response<ResponseBody>>

        /**
         * Reads the venue's pending survey question, parsed into SurveyQuestionResponse.
         */
        @GET("surveys/getQuestion/")
        fun getSurveyQuestion(
                @Header("access_token")
                headerToken: String,
                @Query("venue_id")
                venueId: Int): Single<UserAPI.SurveyQuestionResponse>

        @FormUrlEncoded
        @POST("surveys/addAnswer/")
        fun answerSurveyQuestion(
                @Header("access_token")
                headerToken: String,
                @FieldMap
                parameters: Map<String, @JvmSuppressWildcards Any?>): Single<Response<ResponseBody>>

        /**
         * confirmed has a Kotlin default of 1, so checkIn above always sends confirmed=1.
         */
        @FormUrlEncoded
        @POST("members/checkin/create/")
        fun checkIn(
                @Header("access_token")
                headerToken: String,
                @Field("location_id")
                locationId: Int,
                @Field("confirmed")
                confirmed: Int = 1): Single<RetrofitResponse<CheckIn>>

        @GET("members/checkin/status/")
        fun checkInStatus(
                @Header("access_token")
                headerToken: String,
                @Query("location_id")
                locationId: Int): Single<RetrofitResponse<CheckIn>>

        @FormUrlEncoded
        @POST("members/checkin/cancel/")
        fun cancelCheckIn(
                @Header("access_token")
                headerToken: String,
                @Field("location_id")
                locationId: Int): Single<RetrofitResponse<CheckIn>>

        /**
         * Returns the cost information that withCheckInCosts turns into a message.
         */
        @FormUrlEncoded
        @POST("members/checkin/validate/")
        fun verifyCheckIn(
                @Header("access_token")
                headerToken: String,
                @Field("location_id")
                locationId: Int): Single<RetrofitResponse<CheckInCost>>

        @GET("members/mobile/timeline/")
        fun timelineItems(
                @Header("access_token")
                headerToken: String,
                @Query("member_id")
                memberId: String): Single<RetrofitResponse<UserAPI.TimelineResponse>>

        /**
         * Takes a QueryMap, so location_id appears only when getUserUpdates put it in the map.
         */
        @GET("other/getNotifications/")
        fun getUserNotifications(
                @Header("access_token") headerToken: String,
                @QueryMap values: HashMap<String, String>): Single<RetrofitResponse<UserNotification>>

        @GET("organizations/get/{id}")
        fun getOrganization(@Header("access_token") headerToken: String,
                            @Path("id") teamId: String,
                            @Query("venue_id") venueId: String): Single<RetrofitResponse<Organization>>

        /**
         * Returns the raw body, which getMember parses itself instead of using RetrofitResponse.
         */
        @GET("members/get/{id}")
        fun getMember(@Header("access_token") headerToken: String,
                      @Path("id") memberId: String,
                      @Query("scope") scope: String): Single<ResponseBody>

        @GET("properties/display/")
        fun getCustomPropertyDisplayGroups(@Header("access_token") headerToken: String,
                                           @QueryMap values: HashMap<String, String>
        ): Single<RetrofitResponse<List<PropertyDisplayGroup>>>

        @GET("properties/values/")
        fun getCustomPropertyGroups(@Header("access_token") headerToken: String,
                                    @QueryMap values: HashMap<String, String>
        ): Single<RetrofitResponse<List<PropertyGroup>>>

        /**
         * Keys such as values[0][value] are sent as literal field names, one entry per map key.
         */
        @FormUrlEncoded
        @POST("properties/saveValue/")
        fun setCustomProperty(@Header("access_token") headerToken: String,
                              @FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Single<ResponseBody>

        /**
         * The locale header sits next to the token header, and the remaining filters come from the
         * map.
         */
        @GET("users/availableSkills")
        fun searchUserSkills(
                @Header("access_token") headerToken: String,
                @Header("Accept-Language") locale:String,
                @QueryMap values: Map<String, String>
        ): Single<RetrofitResponse<List<Skill>>>

        /**
         * The action path segment picks the operation ("add" or "delete" from the favorite methods
         * above).
         */
        @FormUrlEncoded
        @POST("users/favorites/{action}/")
        fun favoriteWorkspace(@Header("access_token") headerToken: String,
                              @Path("action") action: String,
                              @Field("workspace_id") workspaceId: Int): Single<ResponseBody>

        /**
         * Raw body, parsed as a JSON array by searchMember.
         */
        @GET("members/")
        fun searchMember(@Header("access_token") headerToken: String,
                         @QueryMap values: HashMap<String, String>): Single<ResponseBody>

        /**
         * No token header: signup works without a session.
         */
        @FormUrlEncoded
        @POST("users/registration/signup/")
        fun signupUser(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Single<ResponseBody>

        @FormUrlEncoded
        @POST("users/registration/complete/")
        fun completeRegistration(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Single<ResponseBody>

        @FormUrlEncoded
        @POST("members/mobile/exists")
        fun getMemberExistsByEmail(@Header("access_token") headerToken: String,
                                   @FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Single<RetrofitResponse<Boolean>>

        @FormUrlEncoded
        @POST("members/terms/agree")
        fun agreeToCustomTerms(@Header("access_token") headerToken: String,
                               @FieldMap params: Map<String, @JvmSuppressWildcards Any?>): Single<RetrofitResponse<Boolean>>
    }

    /**
     * Holds the timeline list read from the timeline endpoint's payload, empty by default when
     * constructed in Kotlin without arguments.
     */
    data class TimelineResponse(
            @Expose
            val timeline: List<TimelineItem> = ArrayList())

    /**
     * Models the nested response→question shape of the survey endpoint. Either level may be null,
     * which obtainSurveyQuestion turns into an empty Maybe.
     */
    class SurveyQuestionResponse(
            @Expose
            @SerializedName("response")
            val response: Wrapper? ) {

        /**
         * Holds the optional question inside the response object.
         */
        class Wrapper(
                @Expose @SerializedName("question")
                val question: SurveyQuestion?) }
    }
