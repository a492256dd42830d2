/*
 * Declares the remote calls the user features depend on, covering profile, notification and login
 * data, members, workspaces, check-ins, custom properties, surveys, devices and skills. Each call
 * returns an RxJava type rather than a plain value, and that type fixes the shape of the result:
 * Single for one value or an error, Maybe where no value may come, and Flowable where the
 * implementation may emit a sequence.
 */
package prilatia.net.optixapp.user

import android.graphics.Bitmap

import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

import java.util.ArrayList

import prilatia.net.optixapp.dataModels.DeviceInformation
import prilatia.net.optixapp.dataModels.Member
import prilatia.net.optixapp.dataModels.NotificationSettingItem
import prilatia.net.optixapp.dataModels.NotificationSettings
import prilatia.net.optixapp.dataModels.PropertyDisplayGroup
import prilatia.net.optixapp.dataModels.PropertyGroup
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.login.model.LoginUserStatus
import prilatia.net.optixapp.teams.model.Organization
import prilatia.net.optixapp.teams.model.Skill
import prilatia.net.optixapp.user.model.CheckIn
import prilatia.net.optixapp.user.model.TimelineItem
import prilatia.net.optixapp.user.model.UserNotification
import prilatia.net.optixapp.user.survey.SurveyQuestion
import prilatia.net.optixapp.utilities.Optional

interface UserRemoteDataStore {
    fun timelineItems(): Single<List<TimelineItem>>
    fun getUserDetail(userId: Int): Flowable<UserDetail>
    fun getNotificationSettings(): Flowable<NotificationSettings>
    fun updateNotificationSettings(
        notificationTypeId: Int,
        status: NotificationSettingItem.NotificationStatus
    ): Flowable<Int>
    fun updateExtendedUserProfile(userDetail: UserDetail): Flowable<Boolean>
    fun updateUserInfo(
        firstname: String,
        lastname: String,
        city: String,
        phone: String,
        company: String,
        title: String
    ): Flowable<Boolean>

    /**
     * deviceId is a String, unlike the Int ids the other calls take.
     */
    fun getUserUpdates(deviceId: String): Single<UserNotification>

    fun loginWithSocial(socialLoginUserInfo: SocialLoginUserInfo): Flowable<User>

    fun searchMember(search: String): Flowable<ArrayList<User>>
    fun getMember(memberId: Int, includeFullInfo: Boolean): Flowable<Member>

    fun favoriteWorkspace(workspaceInt: Int): Flowable<Boolean>

    fun unfavoriteWorkspace(workspaceInt: Int): Flowable<Boolean>

    fun checkInStatus(locationId: Int): Single<CheckIn>

    fun checkIn(locationId: Int): Single<CheckIn>

    fun checkOut(locationId: Int): Single<CheckIn>

    fun getMemberExistsByEmail(venueId: Int, email: String): Single<Boolean>

    fun updateMember(memberId: Int, memberStatus: Int, anonymousTracking: Int, listOnDirectory: Int): Flowable<Member>

    /**
     * isRequired is nullable while isPublic is not, so null is a third possible value here besides
     * true and false.
     */
    fun getCustomPropertyGroups(
        venueId: Int,
        referenceType: String,
        referenceId: Int,
        isPublic: Boolean,
        isRequired: Boolean?
    ): Single<List<PropertyGroup>>

    /**
     * The option ids and the string values arrive as two separate lists for the one property and
     * reference.
     */
    fun setCustomProperty(
        propertyId: Int,
        referenceId: Int,
        propertyOptionList: ArrayList<Int>,
        valueList: ArrayList<String>
    ): Single<Boolean>

    fun agreeToCustomTerms(
        venueId: Int,
        memberId: Int
    ): Single<Boolean>

    /**
     * RxJava 2 does not allow a Single to emit null, so an absent list is wrapped in Optional
     * instead.
     */
    fun getCustomPropertyDisplayGroups(
        venueId: Int,
        referenceType: String,
        referenceId: Int,
        isPublic: Boolean
    ): Single<Optional<List<PropertyDisplayGroup>>>

    /**
     * Maybe lets the call complete with no question rather than fail or emit null.
     */
    fun obtainSurveyQuestion(): Maybe<SurveyQuestion>

    fun answerSurveyQuestion(
        question: SurveyQuestion,
        answer1: String,
        answer2: String,
        declined: Boolean
    ): Single<Boolean>


    fun setProfilePic(bitmap: Bitmap): Flowable<Boolean>

    fun signupUser(
        email: String,
        name: String,
        surname: String,
        password: String,
        recaptchaToken: String
    ): Single<User>

    fun completeRegistration(
        email: String,
        name: String,
        surname: String,
        password: String
    ): Single<User>

    /**
     * This call and getUserStatusByEmail both take the caller's LoginUserStatus together with the
     * email and emit a LoginUserStatus back, so login state passes through the call.
     */
    fun getUserByEmail(
        loginUserStatus: LoginUserStatus,
        email: String
    ): Flowable<LoginUserStatus>

    fun getUserStatusByEmail(
        loginUserStatus: LoginUserStatus,
        email: String
    ): Flowable<LoginUserStatus>

    fun updateDeviceInformation(information: DeviceInformation): Single<Boolean>
    fun getOrganization(teamId: String): Single<Organization>

    /**
     * Kotlin keeps this default on the interface, and overriding implementations inherit it and
     * may not declare their own, so callers that omit addSearch always pass true.
     */
    fun searchUserSkills(search: String, addSearch: Boolean = true): Single<List<Skill>>
}
