/*
 * Holds one venue membership's settings as immutable fields read from a JSON object. The
 * constructor copies each key with the org.json opt getters, so a missing or unconvertible value
 * never throws and falls back to the default written beside it. Most settings are int flags with a
 * fallback of 0 or 1, and a few are strings. The Gson annotations mark the same fields for Gson,
 * and @SerializedName pins the key where a field's name differs from its JSON key.
 */
package prilatia.net.optixapp.venue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * The class is final and every instance field is final, so a Membership cannot change after
 * construction and can be handed to several readers as is.
 */
public final class Membership {
    @Expose
    public final int membershipId;
    @Expose
    public final int venueId;
    @Expose
    public final int socialLogin;
    @Expose
    public final int locationServices;
    @Expose
    public final int enableBookings;
    @Expose
    public final int roomReservations;
    @Expose
    public final int deskReservations;
    @Expose
    public final String resourceVersion;
    @Expose
    public final int requestMembership;
    @Expose
    public final String customProductsHeader;
    @Expose
    public final int enableOrganizations;
    @Expose
    public final int enablePlans;
    /**
     * Read from "plans_start_today" both here and in the constructor, with a fallback of 0.
     */
    @Expose
    @SerializedName("plans_start_today")
    public final int newPlansStartToday;
    @Expose
    public final int enableIssues;
    @Expose
    public final int enableScheduler;
    @Expose
    public final int enableBookingNames;
    /**
     * The value is a plain int and is not checked against the MEMBER_TRACKING_LEVEL constants, so
     * values other than 1, 2 or 3 are kept as they arrive.
     */
    @Expose
    public final int memberTracking;
    @Expose
    public final int disablePayments;
    @Expose
    public final int requirePaymentMethod;
    @Expose
    public final int requireMemberPlan;
    @Expose
    public final int enableMemberSubscribe;
    @Expose
    public final int requireAutopayments;
    @Expose
    public final int enableCheckins;
    @Expose
    public final int enableCheckinsCancel;
    @Expose
    public final int enableUserPosts;
    @Expose
    public final int enablePostComments;
    @Expose
    public final int enableSkipRequired;
    @Expose
    public final int enableProducts;
    @Expose
    @SerializedName("enable_assignments")
    public final int enableResourceAssignments;
    @Expose
    public final int showAllSpaces;
    @Expose
    public final String subdomain;
    /**
     * Filled from the "subdomain_fqdn" key, not from a key matching the field name.
     */
    @Expose
    @SerializedName("subdomain_fqdn")
    public final String subdomainUrl;
    @Expose
    public final int enablePlanSubscriptions;
    @Expose
    public final int enableFeed;
    @Expose
    public final int enableDirectory;
    @Expose
    public final int status;
    @Expose
    @SerializedName("enable_app_help_center")
    public final int enableHelpCenter;
    /**
     * Any string in the JSON is kept unchanged; only an absent key gives EXPERIENCE_LIST.
     */
    @Expose
    public final String locationSwitcherExperience;

    /**
     * These are the two named values for locationSwitcherExperience; LIST is also its fallback.
     */
    public static final String EXPERIENCE_LIST = "LIST";
    public static final String EXPERIENCE_MAP = "MAP";

    // Member tracking-level setting
    public static final int MEMBER_TRACKING_LEVEL_ALWAYS = 1;
    public static final int MEMBER_TRACKING_LEVEL_NEVER = 2;
    public static final int MEMBER_TRACKING_LEVEL_OPTIONAL = 3;

    /**
     * jObj must not be null. optInt returns the fallback when the key is absent or the value
     * cannot be read as a number. For example, {"enable_bookings":"yes"} gives enableBookings 0,
     * and a JSON object without "location_services" gives locationServices 1.
     */
    public Membership(JSONObject jObj) {
        // These two reads pass no fallback, so an absent id becomes 0 rather than failing.
        this.membershipId = jObj.optInt("membership_id");
        this.venueId = jObj.optInt("venue_id");
        this.socialLogin = jObj.optInt("social_login", 0);
        this.locationServices = jObj.optInt("location_services", 1);
        this.enableBookings = jObj.optInt("enable_bookings", 0);
        this.roomReservations = jObj.optInt("room_reservations", 1);
        this.deskReservations = jObj.optInt("desk_reservations", 1);
        // resourceVersion is kept as a string and falls back to "1" when the key is absent.
        this.resourceVersion = jObj.optString("resource_version", "1");
        this.requestMembership = jObj.optInt("request_membership", 1);
        this.customProductsHeader = jObj.optString("custom_products_header", "");
        this.enableOrganizations = jObj.optInt("enable_organizations", 1);
        this.enablePlans = jObj.optInt("enable_plans", 1);
        this.newPlansStartToday = jObj.optInt("plans_start_today", 0);
        this.enableIssues = jObj.optInt("enable_issues", 0);
        this.enableScheduler = jObj.optInt("enable_scheduler", 1);
        this.enableBookingNames = jObj.optInt("enable_booking_names", 0);
        // A fallback of 1 matches MEMBER_TRACKING_LEVEL_ALWAYS.
        this.memberTracking = jObj.optInt("member_tracking", 1);
        this.disablePayments = jObj.optInt("disable_payments", 0);
        this.requirePaymentMethod = jObj.optInt("require_payment_method", 0);
        this.requireMemberPlan = jObj.optInt("require_member_plan", 0);
        this.enableMemberSubscribe = jObj.optInt("enable_member_subscribe", 0);
        this.requireAutopayments = jObj.optInt("require_autopayments", 0);
        this.enableCheckins = jObj.optInt("enable_checkins", 0);
        this.enableCheckinsCancel = jObj.optInt("enable_checkins_cancel", 0);
        this.enableUserPosts = jObj.optInt("enable_user_posts", 0);
        this.enablePostComments = jObj.optInt("enable_post_comments", 0);
        this.enableSkipRequired = jObj.optInt("enable_skip_required", 0);
        this.enableProducts = jObj.optInt("enable_products", 0);
        // The JSON key "enable_assignments" does not match the field name; Gson uses it too.
        this.enableResourceAssignments = jObj.optInt("enable_assignments", 0);
        this.showAllSpaces = jObj.optInt("show_all_spaces", 0);
        // optString without a fallback gives an empty string for an absent key, so subdomain and
        // subdomainUrl are not left null by a missing key.
        this.subdomain = jObj.optString("subdomain");
        this.subdomainUrl = jObj.optString("subdomain_fqdn");
        this.enablePlanSubscriptions = jObj.optInt("enable_plan_subscriptions", 0);
        this.enableFeed = jObj.optInt("enable_feed", 0);
        this.enableDirectory = jObj.optInt("enable_directory", 0);
        this.status = jObj.optInt("status", 0);
        this.enableHelpCenter = jObj.optInt("enable_app_help_center", 0);
        this.locationSwitcherExperience = jObj.optString("location_switcher_experience", EXPERIENCE_LIST);
    }
}
