/*
 * Adapts the callback-style APIUserService and APIAuthService requests into RxJava Flowables for
 * the user data layer. Each method that performs a request has the same shape: Flowable.create
 * with a BUFFER strategy, and inside subscribe it builds an anonymous callback and passes it to
 * one service call. The success callback emits one item and completes. The failure callback wraps
 * the server's code, message and detail in an ApiRequestException. Both callbacks check
 * isCancelled first, so a subscriber that disposed before the response arrived gets nothing. The
 * only shared state is the two injected service references, and two methods also write into the
 * LoginUserStatus the caller passes in.
 */
package prilatia.net.optixapp.user;

import android.graphics.Bitmap;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.api.APIUserService;
import prilatia.net.optixapp.dataModels.DeviceInformation;
import prilatia.net.optixapp.dataModels.Member;
import prilatia.net.optixapp.dataModels.NotificationSettingItem;
import prilatia.net.optixapp.dataModels.NotificationSettings;
import prilatia.net.optixapp.dataModels.PropertyDisplayGroup;
import prilatia.net.optixapp.dataModels.PropertyGroup;
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.dataModels.UserDetail;
import prilatia.net.optixapp.dataModels.UserStatus;
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException;
import prilatia.net.optixapp.login.model.LoginUserStatus;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.teams.model.Skill;
import prilatia.net.optixapp.user.model.CheckIn;
import prilatia.net.optixapp.user.model.TimelineItem;
import prilatia.net.optixapp.user.model.UserNotification;
import prilatia.net.optixapp.user.survey.SurveyQuestion;
import prilatia.net.optixapp.utilities.Optional;

/**
 * Package-private, so callers outside prilatia.net.optixapp.user reach it only through the
 * UserRemoteDataStore interface. Every Flowable it returns is cold: no request goes out until
 * something subscribes, and each new subscription sends its own request.
 */
final class UserRemoteDataStoreRxImpl implements UserRemoteDataStore {
    /**
     * Handles workspace favourites, user status and search, public user detail and member updates.
     */
    private final APIUserService apiUserService;
    /**
     * Handles the logged-in user's own data: profile info, extended profile, profile picture,
     * social login and notification settings.
     */
    private final APIAuthService apiAuthService;

    /**
     * Stores both services as given. The methods read these fields only when a subscription
     * starts, not when the Flowable is built.
     */
    UserRemoteDataStoreRxImpl(APIUserService apiUserService, APIAuthService apiAuthService) {
        this.apiUserService = apiUserService;
        this.apiAuthService = apiAuthService;
    }

    /**
     * Adds a workspace to the favourites and emits true once the service reports success. The
     * success callback carries no data, so the Boolean only signals completion and is never false.
     */
    @Override
    public Flowable<Boolean> favoriteWorkspace(final int workspaceId) {
        // BUFFER keeps the single emission until downstream requests it. Without a buffering
        // strategy, an emission made before any request could be dropped or signal a backpressure
        // error.
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> e) throws Exception {
                // The callback captures the emitter e, so it can only report to the subscription
                // that created it. A late response after cancellation is ignored by the
                // isCancelled checks below.
                APIUserService.APIUserService_AddFavouriteWorkspace callback = new APIUserService.APIUserService_AddFavouriteWorkspace() {
                    @Override
                    public void apiUserService_AddFavouriteWorkspaceSuccess() {
                        // Guards against emitting into a disposed subscription, for example when a
                        // screen unsubscribes while the request is still in flight.
                        if (!e.isCancelled()) {
                            e.onNext(true);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void apiUserService_AddFavouriteWorkspaceFailed(int code, String message, String detail) {
                        if (!e.isCancelled()) {
                            // Only the three server values are kept. A maintainer catching errors
                            // downstream should look for ApiRequestException to read the status
                            // code and texts.
                            e.onError(new ApiRequestException(code, message, detail));
                            e.onComplete();
                        }
                    }
                };

                // Runs on the subscribing thread. The code here does not switch threads, so any
                // scheduling comes from subscribeOn/observeOn at the call site or from the service
                // itself.
                apiUserService.addFavouriteWorkspace(workspaceId, callback);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Mirror of favoriteWorkspace that removes the favourite. It also emits true on success and an
     * ApiRequestException on failure.
     */
    @Override
    public Flowable<Boolean> unfavoriteWorkspace(final int workspaceId) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> e) throws Exception {
                APIUserService.APIUserService_DeleteFavouriteWorkspace callback = new APIUserService.APIUserService_DeleteFavouriteWorkspace() {
                    @Override
                    public void apiUserService_DeleteFavouriteWorkspaceSuccess() {
                        if (!e.isCancelled()) {
                            e.onNext(true);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void apiUserService_DeleteFavouriteWorkspaceFailed(int code, String message, String detail) {
                        if (!e.isCancelled()) {
                            e.onError(new ApiRequestException(code, message, detail));
                            e.onComplete();
                        }
                    }
                };

                // The same workspaceId captured by the outer method is sent. Subscribing twice
                // sends two delete requests.
                apiUserService.deleteFavouriteWorkspace(workspaceId, callback);
            }
        }, BackpressureStrategy.BUFFER);
    }

    //Not implemented: see new UserAPI implementation
    @Override
    public Single<Boolean> updateDeviceInformation(DeviceInformation deviceInformation) {
        throw new IllegalArgumentException("Not implemented. Refer to new UserAPI implementation.");
    }

    //Not implemented: see new UserAPI implementation
    @Override
    public Maybe<SurveyQuestion> obtainSurveyQuestion() {
        throw new IllegalArgumentException("Not implemented. Refer to new UserAPI implementation.");
    }

    //Not implemented: see new UserAPI implementation
    @Override
    public Single<Boolean> answerSurveyQuestion(SurveyQuestion question, String answer, String optionalComment, boolean skip) {
        throw new IllegalArgumentException("Not implemented. Refer to new UserAPI implementation.");
    }

    //Not implemented: see new UserAPI implementation
    @Override
    public Single<CheckIn> checkIn(int locationId) {
        throw new IllegalArgumentException("Not implemented. Refer to new UserAPI implementation.");
    }

    //Not implemented: see new UserAPI implementation
    @Override
    public Single<CheckIn> checkOut(int locationId) {
        throw new IllegalArgumentException("Not implemented. Refer to new UserAPI implementation.");
    }

    //Not implemented: see new UserAPI implementation
    @Override
    public Single<CheckIn> checkInStatus(int locationId) {
        throw new IllegalArgumentException("Not implemented. Refer to new UserAPI implementation.");
    }

    //Not implemented: see new UserAPI implementation
    @Override
    public Single<List<TimelineItem>> timelineItems() {
        throw new IllegalArgumentException("Not implemented. Refer to new UserAPI implementation.");
    }

    //Not implemented: see new UserAPI implementation
    @Override
    public Single<UserNotification> getUserUpdates(String deviceId) {
        throw new IllegalArgumentException("Not implemented. Refer to new UserAPI implementation.");
    }

    //Not implemented: in new User API
    @Override
    public Single<Organization> getOrganization(String teamId) {
        throw new IllegalArgumentException("Not implemented. Refer to new UserAPI implementation.");
    }

    //Not implemented
    @Override
    public Single<Boolean> agreeToCustomTerms(int venueId, int memberId) {
        return null;
    }

    /**
     * Looks up the account status for an email and returns it inside the caller's own
     * LoginUserStatus object. The instance emitted is the same one passed in, not a copy, so the
     * caller's reference is changed too.
     */
    @Override
    public Flowable<LoginUserStatus> getUserStatusByEmail(final LoginUserStatus loginUserStatus, final String email) {
        return Flowable.create(new FlowableOnSubscribe<LoginUserStatus>() {
            @Override
            public void subscribe(final FlowableEmitter<LoginUserStatus> e) throws Exception {
                APIUserService.APIUserService_GetUserStatusByEmail callback = new APIUserService.APIUserService_GetUserStatusByEmail() {
                    @Override
                    public void apiUserService_GetUserStatusByEmailSuccess(UserStatus userStatus) {
                        if (!e.isCancelled()) {
                            // Set before onNext so downstream sees the filled status. If the
                            // subscription is already cancelled, the caller's object is left
                            // unchanged, because this line sits inside the isCancelled guard.
                            loginUserStatus.setUserStatus(userStatus);
                            e.onNext(loginUserStatus);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void apiUserService_GetUserStatusByEmailFailed(int code, String message, String detail) {
                        if (!e.isCancelled()) {
                            // On failure, loginUserStatus is not touched, so it keeps whatever
                            // status it held before the call.
                            e.onError(new ApiRequestException(code, message, detail));
                            e.onComplete();
                        }
                    }
                };

                apiUserService.getUserStatusByEmail(email, callback);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Searches users by email and fills in the caller's LoginUserStatus with the first match. Like
     * getUserStatusByEmail, it emits the very instance it was given.
     */
    @Override
    public Flowable<LoginUserStatus> getUserByEmail(final LoginUserStatus loginUserStatus, final String email) {
        return Flowable.create(new FlowableOnSubscribe<LoginUserStatus>() {
            @Override
            public void subscribe(final FlowableEmitter<LoginUserStatus> e) throws Exception {
                APIUserService.APIUserService_SearchUsers callback = new APIUserService.APIUserService_SearchUsers() {
                    @Override
                    public void apiUserService_SearchUsersSuccess(ArrayList<User> users) {
                        if (!e.isCancelled()) {
                            // With an empty result list, setUser is skipped and the status is
                            // emitted as it came in. With two or more results, only index 0 is
                            // used and the rest are discarded.
                            if (users.size() > 0) {
                                User user = users.get(0);
                                // Overwrites the matched user's email with the address that was
                                // searched, so later code sees exactly the string the caller
                                // supplied.
                                user.email = email;

                                loginUserStatus.setUser(user);
                            }

                            // Emitted whether or not a match was found, so subscribers have to
                            // inspect the status's user field to tell the two cases apart.
                            e.onNext(loginUserStatus);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void apiUserService_SearchUsersFailed(int code, String message, String detail) {
                        if (!e.isCancelled()) {
                            e.onError(new ApiRequestException(code, message, detail));
                            e.onComplete();
                        }
                    }
                };

                apiUserService.searchUserByEmail(email, callback);    //Search users by email. 0 result - user does not exist, >0 result - account exist.
            }
        }, BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<ArrayList<User>> searchMember(final String searchText) {
        //Not implemented
        return null;
    }

    //Not implemented
    @Override
    public Single<User> signupUser(String email, String name, String surname, String password, String recaptchaToken) {
        return null;
    }

    //Not implemented
    @Override
    public Single<User> completeRegistration(String email, String name, String surname, String password) {
        return null;
    }

    /**
     * Fetches a member's public detail by memberId. The callback interface is the
     * PublicUserInvoiceDetail one, while the service method is getPublicUserDetail. Both names are
     * used as they stand, and the UserDetail from the callback is passed straight through.
     */
    @Override
    public Flowable<UserDetail> getUserDetail(final int memberId) {
        return Flowable.create(new FlowableOnSubscribe<UserDetail>() {
            @Override
            public void subscribe(final FlowableEmitter<UserDetail> e) throws Exception {
                APIUserService.APIUserService_GetPublicUserInvoiceDetail callback = new APIUserService.APIUserService_GetPublicUserInvoiceDetail() {
                    @Override
                    public void apiUserService_GetPublicUserInvoiceDetailSuccess(UserDetail user) {
                        if (!e.isCancelled()) {
                            // The UserDetail is emitted exactly as the service delivers it, with
                            // no copying or field changes here.
                            e.onNext(user);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void apiUserService_GetPublicUserInvoiceDetailFailed(int code, String message, String detail) {
                        if (!e.isCancelled()) {
                            e.onError(new ApiRequestException(code, message, detail));
                            e.onComplete();
                        }
                    }
                };

                apiUserService.getPublicUserDetail(memberId, callback);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Sends the six basic profile fields to the auth service in the order given. The order must
     * match updateUserInfo's parameter order, because all six are Strings and swapping two would
     * not cause a compile error.
     */
    @Override
    public Flowable<Boolean> updateUserInfo(final String firstName, final String lastName, final String city, final String mobile, final String company, final String position) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> e) throws Exception {
                APIAuthService.APIAuthService_UpdateUserInfo callback = new APIAuthService.APIAuthService_UpdateUserInfo() {
                    @Override
                    public void apiAuthService_UpdateUserInfoSuccess() {
                        if (!e.isCancelled()) {
                            // Success carries no payload, so subscribers receive only true and
                            // must reload the profile if they need the stored values.
                            e.onNext(true);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void apiAuthService_UpdateUserInfoFailed(int code, String message, String detail) {
                        if (!e.isCancelled()) {
                            e.onError(new ApiRequestException(code, message, detail));
                            e.onComplete();
                        }
                    }
                };

                apiAuthService.updateUserInfo(firstName, lastName, city, mobile, company, position, callback);
            }
        }, BackpressureStrategy.BUFFER);
    }

    //Not implemented
    @Override
    public Single<Boolean> getMemberExistsByEmail(int venueId, String email) {
        return null;
    }

    //Not implemented
    @Override
    public Single<List<Skill>> searchUserSkills(String search, boolean addSearch) {
        return null;
    }

    //Not implemented
    @Override
    public Single<List<PropertyGroup>> getCustomPropertyGroups(int venueId, String referenceType, int referenceId, boolean isPublic, Boolean isRequired) {
        return null;
    }

    //Not implemented
    @Override
    public Flowable<Member> getMember(int memberId, boolean includeFullInfo) {
        return null;
    }

    //Not implemented
    @Override
    public Single<Optional<List<PropertyDisplayGroup>>> getCustomPropertyDisplayGroups(int venueId, String referenceType, int referenceId, boolean isPublic) {
        return null;
    }

    //Not implemented
    @Override
    public Single<Boolean> setCustomProperty(int propertyId, int referenceId, ArrayList<Integer> propertyOptionId, ArrayList<String> valueList) {
        return null;
    }

    /**
     * Logs in with the social-provider data in userInfo and emits the User the auth service
     * returns. It uses the generic Login callback interface, so success and failure look the same
     * as for any login the service performs.
     */
    @Override
    public Flowable<User> loginWithSocial(final SocialLoginUserInfo userInfo) {
        return Flowable.create(new FlowableOnSubscribe<User>() {
            @Override
            public void subscribe(final FlowableEmitter<User> e) throws Exception {
                APIAuthService.APIAuthService_Login callback = new APIAuthService.APIAuthService_Login() {
                    @Override
                    public void apiAuthService_LoginSuccess(User user) {
                        if (!e.isCancelled()) {
                            // The User is forwarded unchanged; storing it or a session is left to
                            // the service or to subscribers.
                            e.onNext(user);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void apiAuthService_LoginFailed(int code, String message, String detail) {
                        if (!e.isCancelled()) {
                            e.onError(new ApiRequestException(code, message, detail));
                            e.onComplete();
                        }
                    }
                };

                apiAuthService.loginWithSocial(userInfo, callback);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Updates a member's settings and emits the Member the server sends back, not a locally
     * modified copy. The three ints are passed through without checks, so their allowed values are
     * whatever updateMember on the service accepts.
     */
    @Override
    public Flowable<Member> updateMember(final int memberId, final int online, final int anonSockin, final int directory) {
        return Flowable.create(new FlowableOnSubscribe<Member>() {
            @Override
            public void subscribe(final FlowableEmitter<Member> e) throws Exception {
                APIUserService.APIUserService_UpdateMember callback = new APIUserService.APIUserService_UpdateMember() {
                    @Override
                    public void apiUserService_UpdateMemberSuccess(Member member) {
                        if (!e.isCancelled()) {
                            e.onNext(member);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void apiUserService_UpdateMemberFailed(int code, String message, String detail) {
                        if (!e.isCancelled()) {
                            e.onError(new ApiRequestException(code, message, detail));
                            e.onComplete();
                        }
                    }
                };

                // Argument order here is memberId, online, anonSockin, directory, the same as the
                // outer signature. A reordering would silently swap flags because all four are
                // ints.
                apiUserService.updateMember(memberId, online, anonSockin, directory, callback);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Reads the current user's notification settings. There are no parameters, so the user is
     * whoever the auth service is currently acting for.
     */
    @Override
    public Flowable<NotificationSettings> getNotificationSettings() {
        return Flowable.create(new FlowableOnSubscribe<NotificationSettings>() {
            @Override
            public void subscribe(final FlowableEmitter<NotificationSettings> e) throws Exception {
                APIAuthService.APIAuthService_GetNotificationSettings callback = new APIAuthService.APIAuthService_GetNotificationSettings() {
                    @Override
                    public void apiAuthService_GetNotificationSettingsSuccess(NotificationSettings notificationSettings) {
                        if (!e.isCancelled()) {
                            e.onNext(notificationSettings);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void apiAuthService_GetNotificationSettingsFailed(int code, String message, String detail) {
                        if (!e.isCancelled()) {
                            e.onError(new ApiRequestException(code, message, detail));
                            e.onComplete();
                        }
                    }
                };

                apiAuthService.getNotificationSettings(callback);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Changes one notification type's status and emits the notificationTypeId reported back in the
     * success callback, not the notificationType argument. Callers can use the emitted id to match
     * a response to the setting they changed.
     */
    @Override
    public Flowable<Integer> updateNotificationSettings(final int notificationType, final NotificationSettingItem.NotificationStatus notificationStatus) {
        return Flowable.create(new FlowableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final FlowableEmitter<Integer> e) throws Exception {
                APIAuthService.APIAuthService_SetNotificationSetting callback = new APIAuthService.APIAuthService_SetNotificationSetting() {
                    @Override
                    public void apiAuthService_SetNotificationSettingSuccess(int notificationTypeId) {
                        // Passes on the id from the callback. If the service echoes the request,
                        // for example type 3 in gives 3 out, subscribers can update that row.
                        if (!e.isCancelled()) {
                            e.onNext(notificationTypeId);
                            e.onComplete();
                        }
                    }

                    // The failure callback also receives notificationTypeId, but only code,
                    // message and detail go into the exception. A subscriber therefore cannot read
                    // from the error which setting failed.
                    @Override
                    public void apiAuthService_SetNotificationSettingFailed(int notificationTypeId, int code, String message, String detail) {
                        if (!e.isCancelled()) {
                            e.onError(new ApiRequestException(code, message, detail));
                            e.onComplete();
                        }
                    }
                };

                // The service method is named setNotificationSettings, in the plural, even though
                // it takes a single type and status.
                apiAuthService.setNotificationSettings(notificationType, notificationStatus, callback);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Sends a whole UserDetail as the extended profile. The object is handed to the service by
     * reference, so changes the caller makes to it before the request is serialized could be
     * included.
     */
    @Override
    public Flowable<Boolean> updateExtendedUserProfile(final UserDetail userDetail) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> e) throws Exception {
                APIAuthService.APIAuthService_UpdateExtendedProfile callback = new APIAuthService.APIAuthService_UpdateExtendedProfile() {
                    @Override
                    public void apiAuthService_UpdateExtendedProfileSuccess() {
                        if (!e.isCancelled()) {
                            // As with the other update calls, true only marks success. The
                            // server's stored profile is not returned here.
                            e.onNext(true);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void apiAuthService_UpdateExtendedProfileFailed(int code, String message, String detail) {
                        if (!e.isCancelled()) {
                            e.onError(new ApiRequestException(code, message, detail));
                            e.onComplete();
                        }
                    }
                };

                apiAuthService.updateExtendedUserProfile(userDetail, callback);
            }
        }, BackpressureStrategy.BUFFER);
    }

    /**
     * Uploads a Bitmap as the profile picture and emits true when the service reports success.
     */
    @Override
    public Flowable<Boolean> setProfilePic(final Bitmap image) {
        return Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final FlowableEmitter<Boolean> e) throws Exception {
                APIAuthService.APIAuthService_SetProfilePic callback = new APIAuthService.APIAuthService_SetProfilePic() {
                    @Override
                    public void apiAuthService_SetProfilePicSuccess(String largeImage) {
                        if (!e.isCancelled()) {
                            e.onNext(true);
                            e.onComplete();
                        }
                    }

                    @Override
                    public void apiAuthService_SetProfilePicFailed(int code, String message, String detail) {
                        if (!e.isCancelled()) {
                            e.onError(new ApiRequestException(code, message, detail));
                            e.onComplete();
                        }
                    }
                };

                // The Bitmap reference is captured in the closure and handed over at subscription
                // time, so it must still be valid, for example not recycled, when the Flowable is
                // subscribed.
                apiAuthService.setProfilePic(image, callback);
            }
        }, BackpressureStrategy.BUFFER);
    }
}
