/*
 * Builds and sends the app's account requests (email, social and SSO login, logout, password
 * reset, access requests, registration, profile and notification updates, verification checks) and
 * turns their JSON replies into calls on small per-request delegate interfaces. Each request
 * method fills a parameter map, hands it to the shared APIService with this object as the response
 * handler, and stores a CallerItem under the returned key in APIService.requestCallers.
 * apiResponse and apiError look that key up, branch on the stored request tag, parse the reply and
 * call the matching success or failure method, then drop the entry. The logged-in user, access
 * token and profile image paths are cached in one private SharedPreferences file, which the static
 * helpers read back without any network call.
 */
package prilatia.net.optixapp.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prilatia.net.optixapp.Features;
import prilatia.net.optixapp.dataModels.NotificationSettingItem;
import prilatia.net.optixapp.dataModels.NotificationSettings;
import prilatia.net.optixapp.dataModels.SocialLoginUserInfo;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.dataModels.UserDetail;
import prilatia.net.optixapp.utilities.MD5;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueManagerFactory;

/**
 * Implements APIResponse so APIService can call back apiResponse and apiError with the key
 * returned when each request was issued; one instance serves every request it starts, telling them
 * apart only by the tag stored with the key.
 */
public class APIAuthService implements APIResponse {

    /**
     * Sent as device_type_id with every login; addLoginParams leaves the field out only when it
     * equals -1.
     */
    private int DEVICE_TYPE = 2;
    /**
     * Resolved once in the constructor; supplies the selected venue id used by requestAccess, the
     * SSO membership lookup and the admin check.
     */
    private final VenueManager venueManager;
    /**
     * Used for system services, preferences, the device id and as the context handed to
     * APIService; setProfilePic also checks whether it is an Activity to choose the thread its
     * request is sent from.
     */
    private Context context;

    /**
     * Holds the unsaved preference edits of each updateUserInfo call, keyed by request key, so the
     * cached name and contact fields change only after the server accepts the update; apiResponse
     * commits and removes an entry, apiError only removes it.
     */
    private final Map<String, SharedPreferences.Editor> pendingUserInfoEditors = new HashMap<String, SharedPreferences.Editor>();

    public APIAuthService (Context context) {
        this.context = context;
        // The venue manager is looked up once here, so later venue id reads go through this same
        // manager for the lifetime of the service.
        venueManager = VenueManagerFactory.Companion.getInstance(context).getManager();
    }

    /*
    Create a Login request
     */
    public void login(String username, String password, String pushNotificationToken, final APIAuthService_Login a_callerDelegate) {
        // Email login: the credentials plus the device details from addLoginParams are posted to
        // auth/login/, and the reply is handled under the "login" tag, which parseLoginResponse
        // turns into a cached User.
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("email", username);
        parameters.put("password", password);

        addLoginParams(parameters, pushNotificationToken);

        String returnKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "auth/login/", parameters, this, context);

        CallerItem callerItem = new CallerItem("login", a_callerDelegate);
        // The CallerItem is stored under the key APIService returned; apiResponse and apiError
        // reach the delegate only through this entry, and with no entry for a key they return
        // without calling anyone.
        APIService.requestCallers.put(returnKey, callerItem);
    }

    /*
    Get SSO logged in user data with access token
     */
    public void getSsoLoggedInUser(String accessToken, int userId, final APIAuthService_Login a_callerDelegate) {
        // Fetches the full user with memberships using an access token supplied by the caller,
        // passed as an extra argument to requestJson rather than read from the cached preferences.
        HashMap<String, Object> parameters = new HashMap<>();

        String apiCall = "users/get/" + userId + "/?scope=full,memberships";

        // Make network request.
        String returnKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.GET, apiCall, parameters, this, context, accessToken);

        // The token is kept in the CallerItem parameters because the user reply does not carry it;
        // apiResponse reads it back to build the User and cache it as the logged-in user.
        Map<String, String> params = new HashMap<String, String>();
        params.put("accessToken", accessToken);

        // The "getSsoLoggedInUser" tag sends failures to apiAuthService_LoginFailed together with
        // the three login tags.
        CallerItem callerItem = new CallerItem("getSsoLoggedInUser", a_callerDelegate, params);
        APIService.requestCallers.put(returnKey, callerItem);
    }

    /*
    Add login parameters
    */
    private void addLoginParams(Map<String, Object> a_parameters, String pushNotificationToken) {

        //add device id
        String deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // Each optional field is added only when it has a non-empty value, so the login body omits
        // what the device cannot report rather than sending blanks.
        if (deviceId != null && deviceId.compareTo("") != 0) {
            a_parameters.put("device_id", deviceId);
        }

        //add push token
        if (pushNotificationToken != null && pushNotificationToken.compareTo("") != 0)
            a_parameters.put("push_notification_token", pushNotificationToken);

        //add device type
        if (DEVICE_TYPE != -1) {
            // Numbers go into the body as strings, as with os_version, build and location below.
            a_parameters.put("device_type_id", String.valueOf(DEVICE_TYPE));
        }

        //add device model
        if (Build.MODEL!= null && Build.MODEL.compareTo("") != 0) {
            a_parameters.put("model", Build.MODEL);
        }

        //add os version
        if (Build.VERSION.SDK_INT != 0) {
            // For example an SDK level of 30 is sent as os_version "30".
            a_parameters.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
        }

        //add screen resolution
        String s = getScreenResolution(context);
        // getScreenResolution builds its result around an "x", so the string is never empty and
        // the field is sent whenever the display metrics can be read.
        if (s != null && s.compareTo("") != 0) {
            a_parameters.put("screen_resolution", s);
        }

        //add app version
        a_parameters.put("app_version", "6.4.1 (41)");

        // agree_terms carries the same version text as app_version with a platform prefix in front
        // of it.
        a_parameters.put("agree_terms", "Android-6.4.1 (41)");

        // The build value is fixed in code and sent as its decimal string.
        a_parameters.put("build", String.valueOf(6040141));

        //add location
        if (Features.with(context).hasFeature("feature.location_reporting")) {
            // The location field is sent only when the location_reporting feature is on, as "1"
            // when device location services are enabled and "0" otherwise; with the feature off
            // the field is absent.
            if (isLocationEnabled(context))
                a_parameters.put("location", String.valueOf(1));
            else
                a_parameters.put("location", String.valueOf(0));
        }
    }

    /*
    Create a logout request
     */
    public void logout(Context context, final APIAuthService_Logout a_callerDelegate) {

        // The device id is read through this.context while the request itself uses the context
        // argument; it is sent as device_id and left out when ANDROID_ID is null or empty.
        Map<String, Object> parameters = new HashMap<String, Object>();
        String deviceId = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        if (deviceId != null && deviceId.compareTo("") != 0) {
            parameters.put("device_id", deviceId);
        }

        // Handled under the "logout" tag; on success the delegate receives the reply's logout
        // flag. The cached login in preferences is not touched by this method.
        String returnKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "auth/logout/", parameters, this, context);
        CallerItem callerItem = new CallerItem("logout", a_callerDelegate);
        APIService.requestCallers.put(returnKey, callerItem);
    }

    /**
     * Reports whether device location services are on; addLoginParams uses it for the location
     * field.
     */
    public static boolean isLocationEnabled(Context context) {
        // From KitKat on the single LOCATION_MODE setting is read; older releases only expose the
        // list of allowed providers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Starts as OFF so a missing setting, which throws SettingNotFoundException and is
            // only printed, yields false.
            int locationMode = Settings.Secure.LOCATION_MODE_OFF;

            try {
                locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            // Any mode other than off, such as battery-saving or sensors-only, counts as enabled.
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;

        } else{
            String locationProviders;

            // The setting holds a comma-separated list of allowed providers; a null or empty value
            // means no provider is allowed, so the method returns false.
            locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }

    /*
    Get screen resolution in pixels as "widthxheight"
     */
    private static String getScreenResolution(Context context) {
        // getMetrics fills the DisplayMetrics in place; width and height are pixel counts in the
        // display's current orientation.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        // For example a portrait display reporting 1080 by 2340 pixels yields "1080x2340".
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    /*
    Create a Social login request
     */
    public void loginWithSocial(SocialLoginUserInfo socialLoginUserInfo, final APIAuthService_Login a_callerDelegate) {
        // Social login forwards the provider's profile; the shared venue in APIVenueService
        // decides both whether venue_id is sent and which endpoint is called.
        Map<String, Object> parameters = new HashMap<String, Object>();

        if (APIVenueService.venue != null)
            parameters.put("venue_id", APIVenueService.venue.venueId);

        // provider_id, social_id, email and hash are added unconditionally, even when null, while
        // the descriptive fields below are added only when non-empty.
        parameters.put("provider_id", String.valueOf(socialLoginUserInfo.getProviderId()));
        parameters.put("social_id", socialLoginUserInfo.getSocialId());
        parameters.put("email", socialLoginUserInfo.getEmail());
        parameters.put("hash", socialLoginUserInfo.getHash());

        if (socialLoginUserInfo.getFirstname() != null && socialLoginUserInfo.getFirstname().compareTo("") != 0)
            parameters.put("name", socialLoginUserInfo.getFirstname());
        if (socialLoginUserInfo.getLastname() != null && socialLoginUserInfo.getLastname().compareTo("") != 0)
            parameters.put("last_name", socialLoginUserInfo.getLastname());
        if (socialLoginUserInfo.getCity() != null && socialLoginUserInfo.getCity().compareTo("") != 0)
            parameters.put("city", socialLoginUserInfo.getCity());
        if (socialLoginUserInfo.getCountry() != null && socialLoginUserInfo.getCountry().compareTo("") != 0)
            parameters.put("country", socialLoginUserInfo.getCountry());
        if (socialLoginUserInfo.getTitle() != null && socialLoginUserInfo.getTitle().compareTo("") != 0)
            parameters.put("title", socialLoginUserInfo.getTitle());
        if (socialLoginUserInfo.getPictureUrl() != null && socialLoginUserInfo.getPictureUrl().compareTo("") != 0)
            parameters.put("picture_url", socialLoginUserInfo.getPictureUrl());
        String returnKey = null;
        // With a venue the request goes to the venue-scoped social endpoint; without one it goes
        // to the anonymous social endpoint and the body has no venue_id.
        if (APIVenueService.venue != null)
            returnKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "auth/mobile/social/", parameters, this, context);
        else {
            returnKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "auth/mobile/anonsocial", parameters, this, context);
        }

        // The "socialLogin" tag shares the login reply handling, so its reply is read the same way
        // as an email login: user_data plus access_token.
        CallerItem callerItem = new CallerItem("socialLogin", a_callerDelegate);
        APIService.requestCallers.put(returnKey, callerItem);
    }

    /*
    Send password reset code
    */
    public void sendPasswordResetCode(String username, final APIAuthService_SendPasswordResetCode a_callerDelegate) {
        // First reset step: only the email is posted. resetPassword posts to the same endpoint and
        // adds code and password, so the two calls differ only in the fields they send.
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("email", username);

        String returnKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/resetPassword", parameters, this, context);
        CallerItem callerItem = new CallerItem("sendPasswordResetCode", a_callerDelegate);
        APIService.requestCallers.put(returnKey, callerItem);
    }

    /*
    Reset password
    */
    public void resetPassword(String email, String code, String password, final APIAuthService_ResetPassword a_callerDelegate) {
        // Second reset step: the code from the first step plus the new password, with the email
        // that requested it.
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("email", email);
        parameters.put("code", code);
        parameters.put("password", password);

        String returnKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/resetPassword", parameters, this, context);
        CallerItem callerItem = new CallerItem("resetPassword", a_callerDelegate);
        APIService.requestCallers.put(returnKey, callerItem);
    }

    /*
    Request access
    */
    public void requestAccess(String email, String firstName, String lastName, String recaptchaToken, final APIAuthService_RequestAccess a_callerDelegate) {
        // venue_id comes from the venue manager rather than APIVenueService, and the app's package
        // name is sent next to the recaptcha token.
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("email", email);
        parameters.put("venue_id", String.valueOf(venueManager.getVenueId()));
        parameters.put("name", firstName);
        parameters.put("surname", lastName);
        parameters.put("recaptcha_token", recaptchaToken);
        parameters.put("package_name", context.getPackageName());
        // Success carries no data; the delegate only learns that the server accepted the request.
        String returnKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "members/mobile/requestAccess/", parameters, this, context);
        CallerItem callerItem = new CallerItem("requestAccess", a_callerDelegate);
        APIService.requestCallers.put(returnKey, callerItem);
    }

    /*
    Complete registration
    */
    public void completeRegistration(String email, String firstName, String lastName, String password, final APIAuthService_CompleteRegistration a_callerDelegate) {
        // Posts the final registration fields; no user data is parsed from the reply, so this call
        // neither caches a user nor logs anyone in.
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("email", email);
        parameters.put("password", password);
        parameters.put("name", firstName);
        parameters.put("surname", lastName);

        String returnKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/registration/complete/", parameters, this, context);
        CallerItem callerItem = new CallerItem("completeRegistration", a_callerDelegate);
        APIService.requestCallers.put(returnKey, callerItem);
    }

    /*
    Set profile picture
    */
    public void setProfilePic(final Bitmap a_image, final APIAuthService_SetProfilePic a_callerDelegate) {
        // A null image returns at once and the delegate is never called.
        if (a_image == null) return;

        // self captures this service so the anonymous Runnables can pass it to requestJson as the
        // response handler.
        final APIAuthService self = this;
        // Compression and Base64 encoding run on a background thread, so a large bitmap does not
        // block the caller's thread.
        AsyncTask.execute(new Runnable() {
            public void run() {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument of 50 does not change the encoded
                // bytes.
                a_image.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream);
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                // Base64.DEFAULT inserts line breaks into the encoded text; the whole string is
                // sent as the file parameter.
                final String byteStr = Base64.encodeToString(byteArray, Base64.DEFAULT);

                // With an Activity the request is issued back on the UI thread; with any other
                // context it is issued directly from the background thread.
                if(context instanceof Activity) {
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Map<String, Object> parameters = new HashMap<String, Object>();
                            parameters.put("file", byteStr);

                            String returnKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/picture/mobile", parameters, self, context);
                            CallerItem callerItem = new CallerItem("updateProfilePicture", a_callerDelegate);
                            APIService.requestCallers.put(returnKey, callerItem);
                        }
                    });
                } else {
                    // Same request as the UI-thread branch, built and registered on the background
                    // thread instead.
                    Map<String, Object> parameters = new HashMap<String, Object>();
                    parameters.put("file", byteStr);

                    String returnKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/picture/mobile", parameters, self, context);
                    CallerItem callerItem = new CallerItem("updateProfilePicture", a_callerDelegate);
                    APIService.requestCallers.put(returnKey, callerItem);
                }
            }
        });
    }

    /*
    Update user info
    */
    public void updateUserInfo(String name, String surname, String city, String phone, String company, String title, final APIAuthService_UpdateUserInfo a_callerDelegate) {
        // The new values are posted now, but the matching cached fields are only staged in an
        // editor and written when the reply succeeds.
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("name", name);
        parameters.put("surname", surname);
        parameters.put("city", city);
        parameters.put("phone", phone);
        parameters.put("company", company);
        parameters.put("title", title);

        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.mileone", context.MODE_PRIVATE);
        // A fresh editor per call; its changes stay invisible to getAuthenticatedUser and the
        // other readers until it is committed.
        SharedPreferences.Editor tempSharedPrefEditor = sharedPreferences.edit();

        tempSharedPrefEditor.putString("auth_firstname", name);
        tempSharedPrefEditor.putString("auth_lastname", surname);
        tempSharedPrefEditor.putString("auth_title", title);
        tempSharedPrefEditor.putString("auth_city", city);
        tempSharedPrefEditor.putString("auth_phone", phone);
        tempSharedPrefEditor.putString("auth_company", company);
        String returnKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/update/", parameters, this, context);
        // Keyed by the request key so overlapping updates each commit only their own edits when
        // their reply arrives.
        pendingUserInfoEditors.put(returnKey, tempSharedPrefEditor);

        CallerItem callerItem = new CallerItem("updateUserInfo", a_callerDelegate);
        APIService.requestCallers.put(returnKey, callerItem);
    }

    /*
    Get admin status for user
    */
    public void getAdminStatus(String userId, final APIAuthService_GetAdminStatus a_callerDelegate) {
        // Fetches the user with scope=venues; parseGetAdminStatusForUser then checks the managed
        // venues against the selected venue.
        HashMap<String, Object> parameters = new HashMap<>();
        String apiCall = "users/get/" + userId + "/?scope=venues";

        String returnKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.GET, apiCall, parameters, this, context);
        CallerItem callerItem = new CallerItem("getAdminStatusForUser", a_callerDelegate);
        APIService.requestCallers.put(returnKey, callerItem);
    }

    /*
    Get Notification Settings
    */
    public void getNotificationSettings(final APIAuthService_GetNotificationSettings a_callerDelegate) {
        // No parameters go with this GET; the reply's response object is later handed whole to
        // NotificationSettings.
        HashMap<String, Object> parameters = new HashMap<>();
        String apiCall = "users/notifications/getSettings/";
        String returnKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.GET, apiCall, parameters, this, context);
        CallerItem callerItem = new CallerItem("getNotificationSettings", a_callerDelegate);
        APIService.requestCallers.put(returnKey, callerItem);
    }

    /*
    Set Notification Setting
    */
    public void setNotificationSettings(int notificationTypeId, NotificationSettingItem.NotificationStatus notificationStatus,
                                        final APIAuthService_SetNotificationSetting a_callerDelegate) {

        // status is sent as 1 for ON and 0 for any other status value.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("type_id", String.valueOf(notificationTypeId));
        parameters.put("status", String.valueOf(notificationStatus == NotificationSettingItem.NotificationStatus.ON ? 1 : 0));
        String returnKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/notifications/set/", parameters, this, context);

        // The type id and status are packed into the tag, e.g. type 5 switched ON gives
        // "setNotificationSetting:5:ON"; apiResponse and apiError split it on ":" to report which
        // type succeeded or failed.
        String tag = "setNotificationSetting" + ":" + notificationTypeId + ":" + notificationStatus.name();
        CallerItem callerItem = new CallerItem(tag, a_callerDelegate);
        APIService.requestCallers.put(returnKey, callerItem);
    }

    /*
    Parse SSO Login Response
    */
    public void parseSsoLoginResponse(String loginResponse, final APIAuthService_Login a_callerDelegate) {
        // Feeds a login reply obtained outside this service through APIService.handleJsonResult,
        // which returns a key; the "ssoLogin" entry stored under it lets apiResponse parse the
        // reply like an email login, so it must be present when apiResponse runs for that key.
        String returnKey = APIService.getInstance(context).handleJsonResult(loginResponse, this);
        CallerItem callerItem = new CallerItem("ssoLogin", a_callerDelegate);
        APIService.requestCallers.put(returnKey, callerItem);
    }

    /*
    Get Email Address Verification Status
    */
    public void getUserEmailVerify(String userEmail, String userId, final APIAuthService_GetVerifyEmail a_callerDelegate) {
        String apiCall = "users/verify/email/"+ MD5.md5(userEmail + userId) +"/?email="+android.net.Uri.encode(userEmail);
        // No parameter map is passed; everything the request needs is in the URL.
        String returnKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, apiCall, null, this, context);
        CallerItem callerItem = new CallerItem("getUserEmailVerify", a_callerDelegate);
        APIService.requestCallers.put(returnKey, callerItem);
    }

    /*
    Update extended user profile
    */
    public void updateExtendedUserProfile(UserDetail userDetail, final APIAuthService_UpdateExtendedProfile a_callerDelegate) {
        // Unlike updateUserInfo, this update leaves the cached preferences alone, so
        // getAuthenticatedUser keeps the old values until the next login stores new ones.
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("name", userDetail.name);
        parameters.put("surname", userDetail.surname);
        parameters.put("city", userDetail.city);
        parameters.put("country", userDetail.country);
        parameters.put("title", userDetail.title);
        parameters.put("bio", userDetail.bio);
        parameters.put("company", userDetail.company);
        parameters.put("phone", userDetail.phone);
        parameters.put("linkedin", userDetail.linkedin);
        // Skills go as an Object array built from the detail's list rather than as one string.
        parameters.put("skills", userDetail.getSkillsAsList().toArray());

        String returnKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, "users/update/", parameters, this, context);

        CallerItem callerItem = new CallerItem("updateUserProfileExtended", a_callerDelegate);
        APIService.requestCallers.put(returnKey, callerItem);
    }

    /**
     * Asks for the current user with the verification scope; apiResponse reports verified unless
     * the reply's message is "Unauthorized".
     */
    public void getPhoneVerification(final APIAuthService_GetPhoneVerification a_callerDelegate) {
        HashMap<String, Object> parameters = new HashMap<>();
        String apiCall = "users/me/?scope=verification";
        String returnKey = APIService.getInstance(context).requestJson(APIService.HttpMethod.POST, apiCall, parameters, this, context);
        CallerItem callerItem = new CallerItem("getUserPhoneVerification", a_callerDelegate);
        APIService.requestCallers.put(returnKey, callerItem);
    }

    @Override
    public void apiResponse(JSONObject a_response, String a_returnKey) {
        // A key with no registered caller is ignored, which also covers a reply arriving after
        // apiError already removed the entry.
        CallerItem callerItem = APIService.requestCallers.get(a_returnKey);
        if (callerItem == null)
            return;

        String requestTag = callerItem.requestTag;
        try {
            // All three login tags reply with the same shape, user_data plus access_token, and
            // share parseLoginResponse.
            if (requestTag.compareTo("login") == 0 || requestTag.compareTo("socialLogin") == 0 || requestTag.compareTo("ssoLogin") == 0) {
                User user = parseLoginResponse(a_response.getJSONObject("response"));
                APIAuthService_Login callerDelegate = (APIAuthService_Login)callerItem.caller;

                // A null user, from a missing field or an empty token, is reported as a login
                // failure with code -10; apiError removes the entry itself.
                if (user == null)
                    apiError(-10, "Parse Result Error", "", a_returnKey);
                else
                    callerDelegate.apiAuthService_LoginSuccess(user);
            } else if (requestTag.compareTo("getSsoLoggedInUser") == 0) {
                String accessToken = null;
                // The token stored by getSsoLoggedInUser is recovered from the CallerItem
                // parameters; it stays null when missing or empty, and then the helper returns
                // null and the login fails.
                if (callerItem.parameters != null && callerItem.parameters instanceof Map
                        && ((Map<String, String>) callerItem.parameters).containsKey("accessToken")
                        && !((Map<String, String>) callerItem.parameters).get("accessToken").toString().isEmpty()) {

                    accessToken = ((Map<String, String>) callerItem.parameters).get("accessToken").toString();
                }

                // memberId stays -1 unless a venue is selected and a membership has that venue_id;
                // the first match wins, e.g. memberships for venues 3 and 9 with venue 9 selected
                // give the second entry's member_id.
                int memberId = -1;
                if(venueManager.isVenueSelected()) {
                    JSONArray membershipsJson = a_response.optJSONObject("response").optJSONArray("memberships");
                    if(membershipsJson != null) {
                        for(int i = 0; i < membershipsJson.length(); i++) {
                            JSONObject membership = membershipsJson.getJSONObject(i);
                            if(membership != null && membership.optInt("venue_id") == venueManager.getVenueId()) {
                                memberId = membership.optInt("member_id");
                                break;
                            }
                        }

                    }
                }

                // Unlike the email path, the user fields sit directly in the response object
                // rather than under user_data.
                User user = parseLoginUserResponseHelper(a_response.getJSONObject("response"), accessToken, memberId);

                APIAuthService_Login callerDelegate = (APIAuthService_Login)callerItem.caller;
                if (user == null)
                    apiError(-10, "Unable to login", "", a_returnKey);
                else
                    callerDelegate.apiAuthService_LoginSuccess(user);
            } else if (requestTag.compareTo("logout") == 0) {
                // An absent logout flag is treated as true.
                boolean response = a_response.getJSONObject("response").optBoolean("logout", true);
                APIAuthService_Logout callerDelegate = (APIAuthService_Logout)callerItem.caller;
                callerDelegate.apiAuthService_LogoutSuccess(response);
            } else if (requestTag.compareTo("sendPasswordResetCode") == 0) {
                APIAuthService_SendPasswordResetCode callerDelegate = (APIAuthService_SendPasswordResetCode)callerItem.caller;
                callerDelegate.apiAuthService_SendPasswordResetCodeSuccess();
            } else if (requestTag.compareTo("resetPassword") == 0) {
                APIAuthService_ResetPassword callerDelegate = (APIAuthService_ResetPassword)callerItem.caller;
                callerDelegate.apiAuthService_ResetPasswordSuccess();
            } else if (requestTag.compareTo("requestAccess") == 0) {
                APIAuthService_RequestAccess callerDelegate = (APIAuthService_RequestAccess)callerItem.caller;
                callerDelegate.apiAuthService_RequestAccessSuccess();
            } else if (requestTag.compareTo("completeRegistration") == 0) {
                APIAuthService_CompleteRegistration callerDelegate = (APIAuthService_CompleteRegistration)callerItem.caller;
                callerDelegate.apiAuthService_CompleteRegistrationSuccess();
            } else if (requestTag.compareTo("updateProfilePicture") == 0) {
                APIAuthService_SetProfilePic callerDelegate = (APIAuthService_SetProfilePic)callerItem.caller;

                // Saves the new image URLs first, then reads the large path back for the callback;
                // apply updates the in-memory preferences at once, so the read sees the new value.
                parseUpdateProfilePic(a_response.getJSONObject("response"));

                SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.mileone", context.MODE_PRIVATE);
                String imageLgPath = sharedPreferences.getString("auth_imageLgPath", "");

                callerDelegate.apiAuthService_SetProfilePicSuccess(imageLgPath);
            } else if (requestTag.compareTo("updateUserInfo") == 0) {
                // Commits only the edits staged by the matching updateUserInfo call; when no
                // editor is found the write is skipped and success is still reported.
                SharedPreferences.Editor pendingEditor = pendingUserInfoEditors.remove(a_returnKey);
                if (pendingEditor != null)
                    pendingEditor.commit();

                APIAuthService_UpdateUserInfo callerDelegate = (APIAuthService_UpdateUserInfo)callerItem.caller;
                callerDelegate.apiAuthService_UpdateUserInfoSuccess();
            } else if (requestTag.compareTo("getAdminStatusForUser") == 0) {
                boolean isAdminStatus = parseGetAdminStatusForUser(a_response.getJSONObject("response"));
                APIAuthService_GetAdminStatus callerDelegate = (APIAuthService_GetAdminStatus)callerItem.caller;
                callerDelegate.apiAuthService_GetAdminStatusSuccess(isAdminStatus);
            } else if (requestTag.compareTo("getNotificationSettings") == 0) {
                // The response object is required here: getJSONObject throws when it is absent,
                // and the catch reports a parse error to the failure callback.
                NotificationSettings notificationSetting = new NotificationSettings(a_response.getJSONObject("response"));
                APIAuthService_GetNotificationSettings callerDelegate = (APIAuthService_GetNotificationSettings)callerItem.caller;
                callerDelegate.apiAuthService_GetNotificationSettingsSuccess(notificationSetting);
            } else if (requestTag.length() > 23 && requestTag.substring(0, 23).compareTo("setNotificationSetting:") == 0) {
                String[] infoStr = requestTag.split(":");
                if (infoStr.length == 3) {
                    int type = Integer.valueOf(infoStr[1]);
                    APIAuthService_SetNotificationSetting callerDelegate = (APIAuthService_SetNotificationSetting)callerItem.caller;
                    callerDelegate.apiAuthService_SetNotificationSettingSuccess(type);
                }
            } else if (requestTag.compareTo("getUserEmailVerify") == 0) {
                //get user from response
                JSONObject userJson = a_response.getJSONObject("response").getJSONObject("user");
                // The "user" object read just above is required, since getJSONObject throws when
                // it is missing; the success callback can still receive null when
                // parseVerifyEmailResponse rejects the user.
                APIAuthService_GetVerifyEmail callerDelegate = (APIAuthService_GetVerifyEmail)callerItem.caller;
                if(userJson != null)
                    callerDelegate.apiAuthService_GetVerifyEmailSuccess(parseVerifyEmailResponse(userJson));
            } else if (requestTag.compareTo("updateUserProfileExtended") == 0) {
                APIAuthService_UpdateExtendedProfile callerDelegate = (APIAuthService_UpdateExtendedProfile)callerItem.caller;
                callerDelegate.apiAuthService_UpdateExtendedProfileSuccess();
            }else if (requestTag.compareTo("getUserPhoneVerification") == 0) {
                JSONObject userJson = a_response.getJSONObject("response");
                APIAuthService_GetPhoneVerification callerDelegate = (APIAuthService_GetPhoneVerification) callerItem.caller;
                // The message field must be present, since get throws JSONException otherwise and
                // the failure callback runs; any value except "Unauthorized" counts as verified.
                if ((userJson.get("message") != null) && !userJson.get("message").equals("Unauthorized"))
                    callerDelegate.apiAuthService_GetPhoneVerificationSuccess(true);
                else
                    callerDelegate.apiAuthService_GetPhoneVerificationSuccess(false);

            } else if (requestTag.compareTo("updateDeviceInformation") == 0) {
                // This tag reads a top-level boolean response and the status object, and reports a
                // false response through the failure callback with the status code and message.
                boolean response = a_response.getBoolean("response");
                JSONObject json = a_response.getJSONObject("status");
                int errCode = json.getInt("code");
                String errMessage = json.getString("message");

                APIAuthService_UpdateDeviceInformation callerDelegate = (APIAuthService_UpdateDeviceInformation) callerItem.caller;
                if (response) {
                    callerDelegate.apiAuthService_UpdateDeviceInformationSuccess();
                } else {
                    callerDelegate.apiAuthService_UpdateDeviceInformationFailed(errCode, errMessage, "Error during sending device Information");
                }
            }
        } catch (JSONException e) {
            // Any missing or mistyped field in a branch ends here and is reported with code -10 to
            // the failure method of the same tag.
            apiError(-10, "Parse Result Error", "", a_returnKey);
        }

        // Removes the entry after a successful dispatch; after an apiError the entry is already
        // gone and this does nothing.
        APIService.requestCallers.remove(a_returnKey);
    }

    @Override
    public void apiError(int a_errorCode, String a_message, String a_info, String a_returnKey) {
        // The entry is removed before dispatch, so each key reports at most one failure and any
        // later apiResponse for it is ignored.
        CallerItem callerItem = APIService.requestCallers.remove(a_returnKey);
        if (callerItem == null)
            return;

        String requestTag = callerItem.requestTag;
        // getSsoLoggedInUser failures go to the same login delegate as the three login tags.
        if (requestTag.compareTo("login") == 0 || requestTag.compareTo("socialLogin") == 0 || requestTag.compareTo("ssoLogin") == 0 || requestTag.compareTo("getSsoLoggedInUser") == 0) {
            APIAuthService_Login callerDelegate = (APIAuthService_Login)callerItem.caller;
            callerDelegate.apiAuthService_LoginFailed(a_errorCode, a_message, a_info);
        } else if (requestTag.compareTo("logout") == 0) {
            APIAuthService_Logout callerDelegate = (APIAuthService_Logout)callerItem.caller;
            callerDelegate.apiAuthService_LogoutFailed(a_errorCode, a_message, a_info);
        } else if (requestTag.compareTo("sendPasswordResetCode") == 0) {
            APIAuthService_SendPasswordResetCode callerDelegate = (APIAuthService_SendPasswordResetCode)callerItem.caller;
            callerDelegate.apiAuthService_SendPasswordResetCodeFailed(a_errorCode, a_message, a_info);
        } else if (requestTag.compareTo("resetPassword") == 0) {
            APIAuthService_ResetPassword callerDelegate = (APIAuthService_ResetPassword)callerItem.caller;
            callerDelegate.apiAuthService_ResetPasswordFailed(a_errorCode, a_message, a_info);
        } else if (requestTag.compareTo("requestAccess") == 0) {
            APIAuthService_RequestAccess callerDelegate = (APIAuthService_RequestAccess)callerItem.caller;
            callerDelegate.apiAuthService_RequestAccessFailed(a_errorCode, a_message, a_info);
        } else if (requestTag.compareTo("completeRegistration") == 0) {
            APIAuthService_CompleteRegistration callerDelegate = (APIAuthService_CompleteRegistration)callerItem.caller;
            callerDelegate.apiAuthService_CompleteRegistrationFailed(a_errorCode, a_message, a_info);
        } else if (requestTag.compareTo("updateProfilePicture") == 0) {
            APIAuthService_SetProfilePic callerDelegate = (APIAuthService_SetProfilePic)callerItem.caller;
            callerDelegate.apiAuthService_SetProfilePicFailed(a_errorCode, a_message, a_info);
        } else if (requestTag.compareTo("updateUserInfo") == 0) {
            // Drops the staged preference edits, leaving the cached name and contact fields as
            // they were before the update.
            pendingUserInfoEditors.remove(a_returnKey);

            APIAuthService_UpdateUserInfo callerDelegate = (APIAuthService_UpdateUserInfo)callerItem.caller;
            callerDelegate.apiAuthService_UpdateUserInfoFailed(a_errorCode, a_message, a_info);
        } else if (requestTag.compareTo("getAdminStatusForUser") == 0) {
            APIAuthService_GetAdminStatus callerDelegate = (APIAuthService_GetAdminStatus)callerItem.caller;
            callerDelegate.apiAuthService_GetAdminStatusFailed(a_errorCode, a_message, a_info);
        } else if (requestTag.compareTo("getNotificationSettings") == 0) {
            APIAuthService_GetNotificationSettings callerDelegate = (APIAuthService_GetNotificationSettings)callerItem.caller;
            callerDelegate.apiAuthService_GetNotificationSettingsFailed(a_errorCode, a_message, a_info);
        } else if (requestTag.length() > 23 && requestTag.substring(0, 23).compareTo("setNotificationSetting:") == 0) {
            // The type id is parsed back out of the tag so the delegate knows which setting
            // failed; a malformed tag gets no callback.
            String[] infoStr = requestTag.split(":");
            if (infoStr.length == 3) {
                int type = Integer.valueOf(infoStr[1]);
                APIAuthService_SetNotificationSetting callerDelegate = (APIAuthService_SetNotificationSetting)callerItem.caller;
                callerDelegate.apiAuthService_SetNotificationSettingFailed(type, a_errorCode, a_message, a_info);
            }
        } else if (requestTag.compareTo("getUserEmailVerify") == 0) {
            APIAuthService_GetVerifyEmail callerDelegate = (APIAuthService_GetVerifyEmail)callerItem.caller;
            callerDelegate.apiAuthService_GetVerifyEmailFailed(a_errorCode, a_message, a_info);
        } else if (requestTag.compareTo("updateUserProfileExtended") == 0) {
            APIAuthService_UpdateExtendedProfile callerDelegate = (APIAuthService_UpdateExtendedProfile)callerItem.caller;
            callerDelegate.apiAuthService_UpdateExtendedProfileFailed(a_errorCode, a_message, a_info);
        } else if (requestTag.compareTo("getUserPhoneVerification") == 0) {
            APIAuthService_GetPhoneVerification callerDelegate = (APIAuthService_GetPhoneVerification) callerItem.caller;
            callerDelegate.apiAuthService_GetPhoneVerificationFailed(a_errorCode, a_message, a_info);
       }
    }

    private UserDetail parseVerifyEmailResponse(JSONObject userDetailJson) {
        // Builds a UserDetail only for a positive user_id; any missing field, or an exception from
        // setSkills, is logged and yields null, as does a zero or negative id.
        try {
            int userId = userDetailJson.getInt("user_id");
            if (userId > 0) {
                UserDetail userDetail = new UserDetail(userId);
                userDetail.name = userDetailJson.getString("name");
                userDetail.surname = userDetailJson.getString("surname");
                userDetail.title = userDetailJson.getString("title");
                userDetail.bio = userDetailJson.getString("bio");
                userDetail.setSkills(userDetailJson.getString("skills"));
                userDetail.company = userDetailJson.getString("company");
                userDetail.email = userDetailJson.getString("email");
                userDetail.phone = userDetailJson.getString("phone");
                userDetail.city = userDetailJson.getString("city");
                userDetail.country = userDetailJson.getString("country");
                userDetail.linkedin = userDetailJson.getString("linkedin");
                userDetail.termsVersion = userDetailJson.getString("terms_version");
                userDetail.image = userDetailJson.getString("image");
                userDetail.roundImage = userDetailJson.getString("round_image");
                userDetail.largeImage = userDetailJson.getString("large_image");
                userDetail.largeImageTwoTimes = userDetailJson.getString("large_image_2x");
                return userDetail;
            }
        } catch (Exception e) {
            Log.d("Exception", e.toString());
        }
        return null;
    }

    /*
    Parse Login Response
     */
    private User parseLoginResponse(JSONObject a_response) {
        // Reads the nested user_data object and the top-level access_token; if either is missing
        // the JSONException yields null, which apiResponse reports as a failed login.
        try {
            JSONObject userJson = a_response.getJSONObject("user_data");
            // member_id defaults to -1 when absent, and storeAuthenticatedUser skips a negative
            // member id.
            int memberId = userJson.optInt("member_id", -1);
            String accessToken = a_response.getString("access_token");

            User user = parseLoginUserResponseHelper(userJson, accessToken, memberId);

            if(user != null && accessToken != null) {
                storeAuthenticatedUser(user, accessToken);
                PersistenceUtil.setSwitchingVenueId(context, -1);
            }
            return user;

        } catch (JSONException e) {
            return null;
        }
    }

    /*
    Parse the user part of a login response
     */
    protected User parseLoginUserResponseHelper(JSONObject userJson, String accessToken, int memberId) {
        try {
            // Nothing is parsed or stored without a non-empty token, so a call lacking one returns
            // null.
            if (accessToken != null && !accessToken.isEmpty()) {
                //get user from response
                int userId = userJson.getInt("user_id");
                User user = new User(userId);
                user.memberId = memberId;
                user.firstname = userJson.getString("name");
                // getString returns the text "null" for a JSON null, so these optional text fields
                // are mapped to empty strings; email and the image paths are kept as returned.
                if (user.firstname.compareTo("null") == 0)
                    user.firstname = "";
                user.lastname = userJson.getString("surname");
                if (user.lastname.compareTo("null") == 0)
                    user.lastname = "";
                user.email = userJson.getString("email");
                user.title = userJson.getString("title");
                if (user.title.compareTo("null") == 0)
                    user.title = "";
                user.city = userJson.getString("city");
                if (user.city.compareTo("null") == 0)
                    user.city = "";
                user.imagePath = userJson.getString("image");
                user.imageLgPath = userJson.getString("large_image_2x");
                user.imageXLgPath = userJson.getString("xlarge_image");
                user.phone = userJson.getString("phone");
                if (user.phone.compareTo("null") == 0)
                    user.phone = "";
                user.company = userJson.getString("company");
                if (user.company.compareTo("null") == 0)
                    user.company = "";
                // status defaults to -1 when absent.
                user.status = userJson.optInt("status", -1);

                //store user in share pref
                storeAuthenticatedUser(user, accessToken);
                // Parsing and storing happen together, so every caller of this helper overwrites
                // the cached login and resets the switching venue id to -1.
                PersistenceUtil.setSwitchingVenueId(context, -1);
                return user;
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }

    /*
    Store user details after login
     */
    private void storeAuthenticatedUser(User a_user, String a_accessToken) {
        // Overwrites the cached login in one commit; commit writes synchronously, so
        // getAuthenticatedUser sees the new user as soon as this returns.
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.mileone", context.MODE_PRIVATE);
        SharedPreferences.Editor sharePref = sharedPreferences.edit();
        sharePref.putInt("auth_userId", a_user.userId);
        sharePref.putString("auth_firstname", a_user.firstname);
        sharePref.putString("auth_lastname", a_user.lastname);
        sharePref.putString("auth_email", a_user.email);
        sharePref.putString("auth_title", a_user.title);
        sharePref.putString("auth_city", a_user.city);
        sharePref.putString("auth_imagePath", a_user.imagePath);
        sharePref.putString("auth_imageLgPath", a_user.imageLgPath);
        sharePref.putString("auth_imageXLgPath", a_user.imageXLgPath);
        sharePref.putString("auth_phone", a_user.phone);
        sharePref.putString("auth_company", a_user.company);
        sharePref.putString("auth_accessToken", a_accessToken);
        sharePref.putInt("auth_status", a_user.status);

        // A negative member id leaves any previously cached member id in place, and a null
        // anonymity flag leaves the cached flag untouched.
        if (a_user.memberId >= 0)
            sharePref.putInt("auth_memberId", a_user.memberId);
        if (a_user.memberAnonymity != null)
            sharePref.putBoolean("auth_anonymity", a_user.memberAnonymity);

        sharePref.commit();
    }

    /*
    Parse Update Profile Picture
    */
    private void parseUpdateProfilePic(JSONObject a_response) throws JSONException {
        // picture_url and images are required, while the large URL falls back to an empty string
        // when images has no xlarge entry.
        String urlSmall = a_response.getString("picture_url");
        JSONObject images = a_response.getJSONObject("images");

        String urlLarge = "";
        if (images != null && images.has("xlarge"))
            urlLarge = images.getString("xlarge");

        // The small URL is cached as the image path and the large one as both the large and
        // extra-large paths.
        setProfileImage(context, urlSmall, urlLarge);
    }

    private boolean parseGetAdminStatusForUser(JSONObject a_jsonObject) {
        boolean isAdmin = false;

        // Returns true when any managed venue has the selected venue id; a missing array,
        // non-object entries or entries without venue_id leave the result false.
        JSONArray managedVenuesJsonArray = a_jsonObject.optJSONArray("managed_venues");
        if (managedVenuesJsonArray != null) {
            for (int i = 0; i < managedVenuesJsonArray.length(); i++) {
                JSONObject managedVenueJsonObject = managedVenuesJsonArray.optJSONObject(i);
                if (managedVenueJsonObject != null) {
                    int venueId = managedVenueJsonObject.optInt("venue_id", -1);// default is -1 so it's different from selected venue id if it's not set
                    if (venueId == venueManager.getVenueId()) {
                        isAdmin = true;
                        break;
                    }
                }
            }
        }

        return isAdmin;
    }

    public static String getAccessToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.mileone", context.MODE_PRIVATE);
        // Returns an empty string, not null, when no token is cached.
        return sharedPreferences.getString("auth_accessToken", "");
    }

    /*
    Get currently logged in Id
     */
    public static int getUserId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.mileone", context.MODE_PRIVATE);
        // -1 means no user is cached.
        return sharedPreferences.getInt("auth_userId", -1);
    }

    public static int getMemberId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.mileone", context.MODE_PRIVATE);
        // -1 when no member id has been stored.
        return sharedPreferences.getInt("auth_memberId", -1);
    }

    public static void setMemberId(Context context, int memberId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.mileone", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("auth_memberId", memberId);
        // apply makes the value visible to in-memory reads at once and writes it to disk in the
        // background.
        editor.apply();
    }

    public static boolean getCachedAnonymityTrackingSetting(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.mileone", context.MODE_PRIVATE);
        boolean anonymityTracking = false;

        int userId = sharedPreferences.getInt("auth_userId", -1);
        // The flag counts only while a positive user id is cached; otherwise the result is false
        // regardless of any stored flag.
        if (userId > 0)
            anonymityTracking = sharedPreferences.getBoolean("auth_anonymity", false);

        return anonymityTracking;
    }

    public static void setProfileImage(Context context, String urlSmall, String urlLarge) {
        // Either URL being null leaves all three cached paths unchanged.
        if (urlSmall == null || urlLarge == null)
            return;

        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.mileone", context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("auth_imagePath", urlSmall);
        editor.putString("auth_imageLgPath", urlLarge);
        // The large URL also fills the extra-large path.
        editor.putString("auth_imageXLgPath", urlLarge);
        editor.apply();
    }

    /*
    Get the cached logged in user, or null if there is none
     */
    public static User getAuthenticatedUser(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.mileone", context.MODE_PRIVATE);

        final int userId = sharedPreferences.getInt("auth_userId", -1);
        final String token = sharedPreferences.getString("auth_accessToken", null);

        User user = null;
        // A user is rebuilt only when a positive id and a token are both cached; an empty token
        // string still passes, since only null is rejected.
        if (userId > 0 && token != null) {
            user = new User(userId);

            user.firstname = sharedPreferences.getString("auth_firstname", "");
            user.lastname = sharedPreferences.getString("auth_lastname", "");
            user.email = sharedPreferences.getString("auth_email", "");
            user.title = sharedPreferences.getString("auth_title", "");
            user.city = sharedPreferences.getString("auth_city", "");
            user.imagePath = sharedPreferences.getString("auth_imagePath", "");
            user.imageLgPath = sharedPreferences.getString("auth_imageLgPath", "");
            user.imageXLgPath = sharedPreferences.getString("auth_imageXLgPath", "");
            user.phone = sharedPreferences.getString("auth_phone", "");
            user.company = sharedPreferences.getString("auth_company", "");
            user.memberId = sharedPreferences.getInt("auth_memberId", -1);
            // Fields missing from the cache fall back to empty strings, -1 or false.
            user.memberAnonymity = sharedPreferences.getBoolean("auth_anonymity", false);
            user.status = sharedPreferences.getInt("auth_status", -1);
        }

        return user;
    }

    public static boolean isLoggedIn(Context context) {
        // Logged in means a positive cached user id together with a cached token, as checked in
        // getAuthenticatedUser.
        return (getAuthenticatedUser(context) != null);
    }

    /*
    Gets email of user
     */
    public static String getCachedEmailAddress(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("prilatia.net.optixapp.mileone", context.MODE_PRIVATE);
        // Returns null rather than an empty string when no email is cached, unlike getAccessToken.
        return sharedPreferences.getString("auth_email", null);
    }

// ------------ Caller Delegate definitions ------------ //

    public interface APIAuthService_Login extends APIGenericDelegate {
        /**
         * Shared by the email, social, SSO and SSO user-fetch requests; success receives the User
         * already cached in preferences, failure receives APIService's code or -10 for parse
         * errors.
         */
        void apiAuthService_LoginSuccess(User a_user);
        void apiAuthService_LoginFailed(int a_errorCode, String a_message, String a_info);
    }

    public interface APIAuthService_Logout extends APIGenericDelegate {
        /**
         * Success receives the reply's logout flag, true when the reply omits it.
         */
        void apiAuthService_LogoutSuccess(boolean a_loggedOut);
        void apiAuthService_LogoutFailed(int a_errorCode, String a_message, String a_info);
    }

    public interface APIAuthService_SendPasswordResetCode extends APIGenericDelegate {
        void apiAuthService_SendPasswordResetCodeSuccess();
        void apiAuthService_SendPasswordResetCodeFailed(int a_errorCode, String a_message, String a_info);
    }

    public interface APIAuthService_ResetPassword extends APIGenericDelegate {
        void apiAuthService_ResetPasswordSuccess();
        void apiAuthService_ResetPasswordFailed(int a_errorCode, String a_message, String a_info);
    }

    public interface APIAuthService_RequestAccess extends APIGenericDelegate {
        void apiAuthService_RequestAccessSuccess();
        void apiAuthService_RequestAccessFailed(int a_errorCode, String a_message, String a_info);
    }

    public interface APIAuthService_CompleteRegistration extends APIGenericDelegate {
        void apiAuthService_CompleteRegistrationSuccess();
        void apiAuthService_CompleteRegistrationFailed(int a_errorCode, String a_message, String a_info);
    }

    public interface APIAuthService_SetProfilePic extends APIGenericDelegate {
        /**
         * Success receives the cached large image path, or an empty string when the reply has no
         * xlarge image.
         */
        void apiAuthService_SetProfilePicSuccess(String a_imageLgPath);
        void apiAuthService_SetProfilePicFailed(int a_errorCode, String a_message, String a_info);
    }

    public interface APIAuthService_UpdateUserInfo extends APIGenericDelegate {
        /**
         * Success is called after the staged preference edits, if any were found, have been
         * committed.
         */
        void apiAuthService_UpdateUserInfoSuccess();
        void apiAuthService_UpdateUserInfoFailed(int a_errorCode, String a_message, String a_info);
    }

    public interface APIAuthService_GetAdminStatus extends APIGenericDelegate {
        /**
         * Success receives true only when the selected venue is among the user's managed venues.
         */
        void apiAuthService_GetAdminStatusSuccess(boolean a_isAdminStatus);
        void apiAuthService_GetAdminStatusFailed(int a_errorCode, String a_message, String a_info);
    }

    public interface APIAuthService_GetNotificationSettings extends APIGenericDelegate {
        void apiAuthService_GetNotificationSettingsSuccess(NotificationSettings a_notificationSetting);
        void apiAuthService_GetNotificationSettingsFailed(int a_errorCode, String a_message, String a_info);
    }

    public interface APIAuthService_SetNotificationSetting extends APIGenericDelegate {
        /**
         * Both callbacks carry the notification type id recovered from the request tag.
         */
        void apiAuthService_SetNotificationSettingSuccess(int notificationTypeId);
        void apiAuthService_SetNotificationSettingFailed(int notificationTypeId, int a_errorCode, String a_message, String a_info);
    }

    public interface APIAuthService_GetVerifyEmail extends APIGenericDelegate {
        /**
         * The UserDetail passed to success can be null when the reply's user has no positive id or
         * lacks a field.
         */
        void apiAuthService_GetVerifyEmailSuccess(UserDetail userDetail);
        void apiAuthService_GetVerifyEmailFailed(int a_errorCode, String a_message, String a_info);
    }

    public interface APIAuthService_UpdateExtendedProfile extends APIGenericDelegate {
        void apiAuthService_UpdateExtendedProfileSuccess();
        void apiAuthService_UpdateExtendedProfileFailed(int a_errorCode, String a_message, String a_info);
    }

    public interface APIAuthService_GetPhoneVerification extends APIGenericDelegate {
        /**
         * Success passes false when the reply message is "Unauthorized" and true for any other
         * message.
         */
        void apiAuthService_GetPhoneVerificationSuccess(boolean a_isPhoneVerified);
        void apiAuthService_GetPhoneVerificationFailed(int a_errorCode, String a_message, String a_info);
    }

    public interface APIAuthService_UpdateDeviceInformation extends APIGenericDelegate {
        /**
         * Failure receives the status code and message from the reply itself rather than from
         * apiError.
         */
        void apiAuthService_UpdateDeviceInformationSuccess();
        void apiAuthService_UpdateDeviceInformationFailed(int a_errorCode, String a_message, String a_info);
    }
}
