package prilatia.net.optixapp.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.APIAuthService;
import prilatia.net.optixapp.persistence.PersistenceMigration;
import prilatia.net.optixapp.venue.venueLocation.VenueLocation;

/**
 * Class for handling all the shared Preferences of the app.
 */
public class PersistenceUtil {
    public static final String SWITCHING_VENUE_ID = "switching_venue_id";
    public static final String UPDATED_MEMBER_STATUS = "updated_member_status";
    public static final String WRONG_LOCATION_SWITCHER_CHECK_TIME = "wrong_location_switcher_check_time";
    public static final String LAST_SEEN_FEED_DATE_AND_VENUE = "last_seen_feed_date_and_venue";
    public static final String HAVE_SEEN_LATEST_FEED = "have_seen_latest_feed";
    public static final String REDUCE_ANIMATION = "reduce_animation";
    public static final String FIREBASE_TOKEN = "firebase_token";
    public static final String CONTACT_PERMISSION_AGREED = "contact_permission_agreed";
    public static final String SILENT_MODE_PERMISSION = "control_silent_mode";
    public static final String SELF_ON_BOARDING_FINISHED = "onBoarding_done";
    public static final String ACTIVE_ON_BOARDING_FINISHED = "active_onBoarding_done";
    private static final String PREF_REGION_UUID = "venue_region_uuid";
    private static final String UNREAD_CHAT_MESSAGE_COUNT = "unread_chat_message_count";
    private static final String UNREAD_INVOICES_COUNT = "unread_invoices_count";
    private static final String UNREAD_PLANS_COUNT = "unread_plans_count";
    private static final String UNVERIFIED_PAYMENT_METHOD = "unverified_payment_method";
    private static final String LAST_ACTIVE_ON_BOARDING_CHECK_TIME
            = "last_on_boarding_check_time";
    private static final String ONBOARDING_WELCOME_FINISHED = "ONBOARDING_WELCOME_FINISHED";
    private static final String ONBOARDING_FINISHED = "ONBOARDING_FINISHED";
    private static final String ACCEPTED_TERMS_AND_CONDITIONS_VERSION = "accepted_terms_and_conditions_version";
    private static final String SELECTED_VENUE_LOCATION_ID = "prefs.selected_venue_location_id";
    private static final String WIFI_SSID_LIST = "wifi_ssid_list";
    private final SharedPreferences prefs;

    @Inject
    public PersistenceUtil(final PrilatiaApplication app) {
        // Every static accessor below re-opens this same file by name; renaming it here without
        // changing them would split the values across two files.
        prefs = app.getSharedPreferences(
                "prilatia.net.optixapp.mileone", Context.MODE_PRIVATE);
        final SharedPreferences oldPrefs = app.getSharedPreferences("PRILATIA_PREFS", Context.MODE_PRIVATE);
        // Runs on every construction, so the migration must tolerate running again once the old
        // file has already been copied over.
        PersistenceMigration.migratePrefs(oldPrefs, prefs);

    }

    /**
     * Flush all the user related shared preferences.
     */
    public void flush() {
        // All removals go through one editor and are written with a single apply, so readers never
        // see some user keys cleared and others still present.
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove(UNREAD_CHAT_MESSAGE_COUNT);
        editor.remove(UNREAD_INVOICES_COUNT);
        editor.remove(UNREAD_PLANS_COUNT);
        // These literal keys have no constants in this class; a renamed key elsewhere would
        // silently survive the flush.
        editor.remove("optix_organization_id");
        editor.remove("auth_userId");
        editor.remove("auth_firstname");
        editor.remove("auth_lastname");
        editor.remove("auth_typeId");
        editor.remove("auth_title");
        editor.remove("auth_city");
        editor.remove("auth_imagePath");
        editor.remove("auth_imageLgPath");
        editor.remove("auth_imageXLgPath");
        editor.remove("auth_phone");
        editor.remove("auth_company");
        editor.remove("auth_memberId");
        editor.remove("auth_anonymity");
        editor.remove("auth_accessToken");
        editor.remove("auth_status");
        editor.remove("last_check_time");
        // ONBOARDING_FINISHED, the accepted terms version, the Firebase token, the Wi-Fi list and
        // the selected location are not cleared here and outlive the user.
        editor.remove(SELF_ON_BOARDING_FINISHED);
        editor.remove(ACTIVE_ON_BOARDING_FINISHED);
        editor.remove(UPDATED_MEMBER_STATUS);
        editor.remove(SWITCHING_VENUE_ID);
        editor.remove(REDUCE_ANIMATION);
        editor.remove(ONBOARDING_WELCOME_FINISHED);
        editor.remove(CONTACT_PERMISSION_AGREED);

        editor.apply();
    }

    /**
     * Flush only the unread count.
     */
    public void flushOnlyUnreadCount() {
        final SharedPreferences.Editor editor = prefs.edit();
        editor.remove(UNREAD_CHAT_MESSAGE_COUNT);
        editor.remove(UNREAD_INVOICES_COUNT);
        editor.remove(UNREAD_PLANS_COUNT);
        editor.apply();
    }

    /**
     * Retrieves the preferences of the application.
     *
     * @param context The context.
     * @return The shares preferences of the application.
     */
    private static SharedPreferences prefs(final Context context) {
        // Must stay identical to the name opened in the constructor, since static and instance
        // accessors are expected to share one file.
        return context.getSharedPreferences("prilatia.net.optixapp.mileone",
                Context.MODE_PRIVATE);
    }

    /**
     * Finished the onboarding welcome scene.
     *
     * @param context The context.
     */
    public static void finishOnboardingWelcome(final Context context) {
        prefs(context).edit().putBoolean(ONBOARDING_WELCOME_FINISHED, true).apply();
    }

    /**
     * Check if the onboarding welcome scene is finished.
     *
     * @param context The context.
     * @return True if the onboarding welcome scene is finished and false otherwise.
     */
    public static boolean isOnboardingWelcomeFinished(final Context context) {
        return prefs(context).getBoolean(ONBOARDING_WELCOME_FINISHED, false);
    }

    /**
     * Finishes the onboarding.
     *
     * @param context The context.
     */
    public static void finishOnboarding(final Context context) {
        prefs(context).edit().putBoolean(ONBOARDING_FINISHED, true).apply();
    }

    /**
     * Checks whether the onboarding is finished.
     *
     * @param context The context.
     * @return True if onboarding is finished and false otherwise.
     */
    public static boolean isOnboardingFinished(final Context context) {
        return prefs(context).getBoolean(ONBOARDING_FINISHED, false);
    }

    /**
     * Sets the unread chat messages count.
     *
     * @param unreadCount The unread messages count.
     */
    public void setUnreadChatMessageCount(final int unreadCount) {
        prefs.edit().putInt(UNREAD_CHAT_MESSAGE_COUNT, unreadCount).apply();
    }

    /**
     * Gets the unread message count.
     *
     * @return The unread message count.
     */
    public int getUnreadMessageCount() {
        return prefs.getInt(UNREAD_CHAT_MESSAGE_COUNT, 0);
    }

    /**
     * Sets the unread invoices count.
     *
     * @param context     The context.
     * @param unreadCount The unread invoices count.
     */
    public static void setOverdueInvoicesCount(final Context context, final int unreadCount) {
        prefs(context).edit().putInt(UNREAD_INVOICES_COUNT, unreadCount).apply();
    }

    /**
     * Gets the unread invoices count.
     *
     * @param context The context.
     * @return The unread invoices.
     */
    public static int getOverdueInvoicesCount(final Context context) {
        return prefs(context).getInt(UNREAD_INVOICES_COUNT, 0);
    }

    /**
     * Sets the unverified payment methods.
     *
     * @param context      The context.
     * @param isUnverified The unverified payment methods.
     */
    public static void setUnverifiedPaymentMethod(
            final Context context,
            final boolean isUnverified) {
        prefs(context).edit().putBoolean(UNVERIFIED_PAYMENT_METHOD, isUnverified).apply();
    }

    /**
     * Gets the unverified payment methods.
     *
     * @param context The context.
     * @return The unverified payment methods.
     */
    public static boolean getUnverifiedPaymentMethod(final Context context) {
        return prefs(context).getBoolean(UNVERIFIED_PAYMENT_METHOD, false);
    }

    /**
     * Removes the shared preference for selected region UUID.
     *
     * @param context The context.
     */
    public static void clearVenueRegionUUID(final Context context) {
        prefs(context).edit().remove(PREF_REGION_UUID).apply();
    }

    /**
     * Sets the unread plans count.
     *
     * @param context     The context.
     * @param unreadCount The unread count.
     */
    public static void setUnreadPlansCount(final Context context, final int unreadCount) {
        final SharedPreferences prefs = context.getSharedPreferences(
                "prilatia.net.optixapp.mileone", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        editor.putInt(UNREAD_PLANS_COUNT, unreadCount);
        editor.apply();
    }

    /**
     * Gets the unread plans.
     *
     * @param context The context.
     * @return The unread plans.
     */
    public static int getUnreadPlansCount(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(
                "prilatia.net.optixapp.mileone", Context.MODE_PRIVATE);

        return prefs.getInt(UNREAD_PLANS_COUNT, 0);
    }

    /**
     * Sets the accepted terms and conditions version.
     *
     * @param context      The context.
     * @param acceptedTerm The term.
     */
    public static void setAcceptedTermsAndConditionsVersion(final Context context,
                                                            final String acceptedTerm) {
        prefs(context).edit().putString(ACCEPTED_TERMS_AND_CONDITIONS_VERSION, acceptedTerm).apply();
    }

    public static String getAcceptedTermsAndConditionsVersion(final Context context) {
        return prefs(context).getString(ACCEPTED_TERMS_AND_CONDITIONS_VERSION, null);
    }

    /**
     * Will set the first of the venue's locations as the selected location
     * for the user, if it wasn't set by the user before or if the selected location
     * is no longer among the given locations.
     *
     * @param context        The context.
     * @param venueLocations The all venue locations.
     * @throws IllegalStateException Thrown if the parameter {@code venueLocations} is empty.
     */
    public static void setDefaultVenueLocationIdIfNotSelectedByUser(final Context context,
                                                                    final List<VenueLocation> venueLocations)
            throws IllegalStateException {

        // A stored id is kept only while it still matches one of the given locations; otherwise it
        // falls through and is replaced by the first one.
        if (prefs(context).contains(SELECTED_VENUE_LOCATION_ID)) {
            boolean hasLocation = false;
            // The -1 default cannot be reached here because contains() was checked first.
            int selectedLocationId = prefs(context).getInt(SELECTED_VENUE_LOCATION_ID, -1);

            for (int i = 0; i < venueLocations.size(); i++) {
                VenueLocation location = venueLocations.get(i);
                if (selectedLocationId == location.locationId) {
                    hasLocation = true;
                    break;
                }
            }
            if (hasLocation) {
                return;
            }
        }

        // The empty check comes after the lookup, so an empty list throws whether or not an id was
        // stored before, but only after any stored id failed to match.
        if (venueLocations.isEmpty()) {
            throw new IllegalStateException("Venue does not have any location.");
        }

        // For example, given locations with ids 7 and 9 and a stored id of 4, the stored id
        // becomes 7.
        prefs(context).edit().putInt(SELECTED_VENUE_LOCATION_ID, venueLocations.get(0).locationId).apply();
    }

    /**
     * Sets the venue's location given by the key "locationId" received inside responses of the Venue API.
     *
     * @param context The context.
     * @param locationId The location id.
     */
    public static void selectVenueLocationId(final Context context, final int locationId) {
        prefs(context).edit().putInt(SELECTED_VENUE_LOCATION_ID, locationId).apply();
    }

    /**
     * Retrieves venue's location id given by the key "locationId" received inside responses of the Venue API.
     *
     * @param context The context.
     * @return The selected venue location Id or -1 if not set yet.
     */
    public static int getSelectedVenueLocationId(final Context context) {
        return prefs(context).getInt(SELECTED_VENUE_LOCATION_ID, -1);
    }

    /**
     * Checks if the onBoarding is done
     *
     * @param context The context.
     * @return False if the onBoarding is not done and True otherwise.
     */
    public static boolean isOnBoardingDone(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.mileone",
                Context.MODE_PRIVATE);
        return prefs.getBoolean(SELF_ON_BOARDING_FINISHED, false);
    }

    /**
     * Sets the is on boarding done true when the on boarding is done.
     *
     * @param context The context.
     * @param status  The status of self on boarding.
     */
    public static void setOnBoardingDone(final Context context, final boolean status) {
        final SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.mileone",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(SELF_ON_BOARDING_FINISHED, status);
        editor.apply();
    }

    /**
     * Checks if the active onboarding is done.
     *
     * @param context The context.
     * @return True if the onBoarding is done.
     */
    public static boolean isActiveOnBoardingDone(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.mileone",
                Context.MODE_PRIVATE);
        // Defaults to true, unlike the other onboarding flags, so a user with nothing stored is
        // treated as already done.
        return prefs.getBoolean(ACTIVE_ON_BOARDING_FINISHED, true);
    }

    /**
     * Sets the activate on boarding done true when the activate on boarding is done.
     *
     * @param context The context.
     * @param status  The status of active on boarding.
     */
    public static void setActiveOnBoardingDone(final Context context, final boolean status) {
        final SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.mileone",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(ACTIVE_ON_BOARDING_FINISHED, status);
        editor.apply();
    }

    /**
     * Check if it is needed to check the on boarding requirement.
     *
     * @param context Context.
     * @return Return true if the onBoarding should check.
     */
    public static boolean shouldCheckOnBoardingRequirement(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.mileone",
                Context.MODE_PRIVATE);

        // Stored in seconds since the epoch; -1 or any value not above 0 means no cancel is
        // recorded.
        final long prevCheckTime = prefs.getLong(LAST_ACTIVE_ON_BOARDING_CHECK_TIME, -1);

        // Without a recorded cancel time the check is always due.
        if (prevCheckTime > 0) {
            final Calendar c = AppUtil.getCalendarInstance(context);
            final long currentTime = c.getTimeInMillis() / 1000;
            final long timeAfterCancel = currentTime - prevCheckTime;

            // Due only once more than 6 hours (21600 seconds) have passed; exactly 21600 still
            // returns false. A clock set backwards gives a negative gap and also returns false.
            return timeAfterCancel > TimeUnit.HOURS.toSeconds(6);
        }

        return true;
    }

    /**
     * Reset the time when an user has cancelled the activate onBoarding.
     *
     * @param context Context.
     */
    public static void resetOnBoardingCheckTime(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.mileone",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        // Writes -1 instead of removing the key, which the positive check above reads as no cancel
        // recorded.
        editor.putLong(LAST_ACTIVE_ON_BOARDING_CHECK_TIME, -1);
        editor.apply();
    }

    /**
     * Stores the time when an user has cancelled the activate onBoarding.
     *
     * @param context Context.
     */
    public static void setOnBoardingCancelTime(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.mileone",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        editor.putLong(LAST_ACTIVE_ON_BOARDING_CHECK_TIME,
                AppUtil.getCalendarInstance(context).getTimeInMillis() / 1000);
        editor.apply();
    }

    /**
     * Get the wifi SSID list.
     *
     * @param context Context.
     * @return The list of SSID.
     */
    public static Set<String> getWifiSSIDList(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(
                "prilatia.net.optixapp.mileone", Context.MODE_PRIVATE);

        final Set<String> defaultValue = new HashSet<>();

        // Returns a fresh empty set when nothing is stored, so callers never get null from a
        // missing key.
        return prefs.getStringSet(WIFI_SSID_LIST, defaultValue);
    }

    /**
     * Set the wifi SSID list from the wifi presence of the given locations.
     *
     * @param context   Context.
     * @param locations The locations whose SSIDs are stored.
     */
    public static void setWifiSSIDList(final Context context,
                                                 final ArrayList<VenueLocation> locations) {
        // A null list leaves the previously stored set untouched.
        if (locations == null) {
            return;
        }

        // A HashSet drops SSIDs shared by several locations.
        final Set<String> wifiList = new HashSet<>();

        for (final VenueLocation location : locations) {
            // Locations without Wi-Fi presence are skipped; an empty or all-skipped list still
            // overwrites the stored set with an empty one.
            if (location.wifiPresence == null) {
                continue;
            }

            for (final String ssid : location.wifiPresence.getWifiList()) {
                wifiList.add(ssid);
            }
        }

        final SharedPreferences prefs = context.getSharedPreferences(
                "prilatia.net.optixapp.mileone", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        editor.putStringSet(WIFI_SSID_LIST, wifiList);
        editor.apply();
    }

    /**
     * Get the value of updated member status.
     *
     * @param context Context.
     * @return Returns true if the member status is true and false otherwise.
     */
    public static boolean getUpdatedMemberStatus(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(
                "prilatia.net.optixapp.mileone", Context.MODE_PRIVATE);

        return prefs.getBoolean(UPDATED_MEMBER_STATUS, false);
    }

    /**
     * Set the value of updated member status.
     *
     * @param context Context.
     */
    public static void updatedMemberStatus(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(
                "prilatia.net.optixapp.mileone", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(UPDATED_MEMBER_STATUS, true);
        editor.apply();
    }

    /**
     * Check if we are currently (i.e. Since the switch command was triggered) in the
     * middle of switching a venue.
     *
     * @param context Context.
     * @return Return true if the activity is switching venue and return false otherwise.
     */
    public static boolean isInMiddleOfSwitchingVenue(final Context context) {
        // Any id of 0 or above counts as switching; the -1 default means no switch is in progress.
        return getSwitchingVenueId(context) > -1;
    }

    /**
     * Get the switching venue id.
     *
     * @param context Context.
     * @return Return the id of the switching venue.
     */
    public static int getSwitchingVenueId(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(
                "prilatia.net.optixapp.mileone", Context.MODE_PRIVATE);

        return prefs.getInt(SWITCHING_VENUE_ID, -1);
    }

    /**
     * Set the switching venue id.
     *
     * @param context Context.
     * @param venueId The venue that is switching.
     */
    public static void setSwitchingVenueId(final Context context, final int venueId) {
        final SharedPreferences prefs = context.getSharedPreferences(
                "prilatia.net.optixapp.mileone", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        editor.putInt(SWITCHING_VENUE_ID, venueId);
        editor.apply();
    }

    /**
     * Get status for allowing to control silent mode.
     *
     * @param context Context.
     * @return The silent mode permission.
     */
    public static boolean getSilentModePermission(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(
                "prilatia.net.optixapp.mileone", Context.MODE_PRIVATE);

        return prefs.getBoolean(SILENT_MODE_PERMISSION, false);
    }

    /**
     * Set status for allowing to control silent mode.
     *
     * @param context Context.
     */
    public static void setSilentModePermission(final Context context,
                                               final boolean permission) {
        final SharedPreferences prefs = context.getSharedPreferences(
                "prilatia.net.optixapp.mileone", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(SILENT_MODE_PERMISSION, permission);
        editor.apply();
    }

    /**
     * Check if it is needed to check the wrong location requirement.
     *
     * @param context Context.
     * @return Return true if the wrong location should check.
     */
    public static boolean shouldCheckWrongLocationRequirement(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.mileone",
                Context.MODE_PRIVATE);

        final long prevCheckTime = prefs.getLong(WRONG_LOCATION_SWITCHER_CHECK_TIME, -1);

        if (prevCheckTime > 0) {
            final Calendar c = AppUtil.getCalendarInstance(context);
            final long currentTime = c.getTimeInMillis() / 1000;
            final long timeAfterCancel = currentTime - prevCheckTime;

            // Same scheme as the onboarding check but with a 12-hour window (43200 seconds).
            return timeAfterCancel > TimeUnit.HOURS.toSeconds(12);
        }

        return true;
    }

    /**
     * Stores the time when an user has cancelled the location switcher.
     *
     * @param context Context.
     */
    public static void setWrongLocationSwitcherCheckTime(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.mileone",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        editor.putLong(WRONG_LOCATION_SWITCHER_CHECK_TIME,
                AppUtil.getCalendarInstance(context).getTimeInMillis() / 1000);
        editor.apply();
    }

    /**
     * Gets the last seen feed date of the current user for a venue's location.
     *
     * @param context    Context.
     * @param venueId    The id of the venue.
     * @param locationId The id of the location.
     * @return The last seen feed date, or 0 if not stored.
     */
    public static Long getLastSeenFeedDateForLocation(final Context context,
                                                      final int venueId,
                                                      final int locationId) {
        final SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.mileone",
                Context.MODE_PRIVATE);
        // The key holds venue, location and user, e.g. venue 3, location 5, user 12 gives
        // last_seen_feed_date_and_venue_3_5_12.
        int userId = APIAuthService.getUserId(context);
        long lastSeenDate = prefs.getLong(LAST_SEEN_FEED_DATE_AND_VENUE
                + "_" + venueId + "_" + locationId + "_" + userId, 0);
        // If it's not set, fall back to the old key (venue only, without location and userId).
        if (lastSeenDate == 0) {
            // A stored value of 0 under the new key is indistinguishable from absent, so it also
            // falls back to the venue-only key.
            lastSeenDate = prefs.getLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId, 0);
        } else {
            // Reads the same key a second time; the result matches lastSeenDate read just above.
            return prefs.getLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId + "_" + locationId + "_"
                    + userId, 0);
        }
        return lastSeenDate;
    }

    /**
     * Stores the last seen feed date of the current user for a venue's location.
     *
     * @param context Context.
     * @param lastSeenDate The date that is last seen in latest feed.
     * @param venueId The id of the venue.
     * @param locationId The id of the location.
     */
    public static void setLastSeenFeedDateForLocation(final Context context,
                                                      final long lastSeenDate,
                                                      final int venueId,
                                                      final int locationId) {
        final SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.mileone",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        int userId = APIAuthService.getUserId(context);
        editor.putLong(LAST_SEEN_FEED_DATE_AND_VENUE + "_" + venueId + "_" + locationId
                + "_" + userId, lastSeenDate);
        editor.apply();
    }

    /**
     * Returns whether the user has seen latest feed or not.
     *
     * @param context Context.
     * @param venueId The id of the venue.
     * @param locationId The id of the location.
     * @return True if the user has seen latest feed.
     */
    public static boolean getHaveSeenLatestFeed(final Context context,
                                                final int venueId,
                                                final int locationId) {
        final SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.mileone",
                Context.MODE_PRIVATE);
        int userId = APIAuthService.getUserId(context);
        // Defaults to true, so a location with nothing stored is reported as already seen.
        return prefs.getBoolean(HAVE_SEEN_LATEST_FEED + "_" + venueId
                + "_" + locationId + "_" + userId, true);
    }

    /**
     * Stores the haveSeenLatestFeed state.
     *
     * @param context Context.
     * @param venueId The id of the venue.
     * @param locationId The id of the location.
     * @param haveSeenLatestFeed Whether or not the user has seen the latest feed state.
     */
    public static void setHaveSeenLatestFeed(final Context context,
                                             final int venueId,
                                             final int locationId,
                                             final boolean haveSeenLatestFeed) {
        final SharedPreferences prefs = context.getSharedPreferences("prilatia.net.optixapp.mileone",
                Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        int userId = APIAuthService.getUserId(context);
        editor.putBoolean(HAVE_SEEN_LATEST_FEED + "_" + venueId
                + "_" + locationId + "_" + userId, haveSeenLatestFeed);
        editor.apply();
    }

    /**
     * Set the firebase token.
     *
     * @param context Context.
     * @param token The key for firebase.
     */
    public static void setFireBaseToken(final Context context, final String token) {
        // Null or empty tokens are ignored, keeping any earlier stored token.
        if (token == null || token.equals("")) {
            return;
        }

        prefs(context).edit().putString(FIREBASE_TOKEN, token).apply();
    }

    /**
     * Get the firebase token.
     *
     * @param context Context.
     */
    public static String getFireBaseToken(final Context context) {

        // Returns an empty string rather than null when no token was stored.
        return prefs(context).getString(FIREBASE_TOKEN, "");
    }

    /**
     * Gets the status of agreeing to use for contact permission.
     *
     * @param context Context.
     * @return The status of permission.
     */
    public static boolean getContactPermissionAgreed(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(
                "prilatia.net.optixapp.mileone", Context.MODE_PRIVATE);

        return prefs.getBoolean(CONTACT_PERMISSION_AGREED, false);
    }

    /**
     * Set status of permission if user agreed or not.
     *
     * @param context Context.
     * @param contactPermissionAgreed The status of permission.
     */
    public static void setContactPermissionAgreed(final Context context,
                                                  final boolean contactPermissionAgreed) {
        final SharedPreferences prefs = context.getSharedPreferences(
                "prilatia.net.optixapp.mileone", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(CONTACT_PERMISSION_AGREED, contactPermissionAgreed);
        editor.apply();
    }

    /**
     * Gets the reduce animation setting.
     *
     * @param context             Context.
     * @return Always true.
     */
    public static boolean getReduceAnimationSetting(final Context context) {
        // Ignores the stored REDUCE_ANIMATION value and the context.
        return true;
    }
}
