/*
 * Gathers the app's screen navigation into static helpers. Each helper builds an Intent, often
 * through the target activity's own starting-intent factory, attaches extras under string keys
 * that the target must read back, and starts it. It starts from the given Context or, where a
 * result is expected, from an Activity with a request code. The top-level methods handle Up
 * navigation, incoming https deep links, browser, custom tab, dialer, email and map intents, and
 * two ways back to the home screen. Nested classes group the screens by area, and OnBoarding works
 * as a small state machine: its page constants feed nextOnBoardingPage, which picks the next
 * screen or ends onboarding by syncing member data, storing the done flag and returning home.
 * Several helpers read the shared static APIVenueService.venue to choose a screen or a title.
 */
package prilatia.net.optixapp.utilities;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.NavUtils;
import androidx.core.app.TaskStackBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.activities.invoicing.AddressSearchActivity;
import prilatia.net.optixapp.activities.invoicing.InvoiceDetailActivity;
import prilatia.net.optixapp.activities.invoicing.InvoiceListActivity;
import prilatia.net.optixapp.activities.more.CustomExtensionActivity;
import prilatia.net.optixapp.activities.more.CustomTermsActivity;
import prilatia.net.optixapp.activities.more.TermsUpdateActivity;
import prilatia.net.optixapp.activities.more.UpgradePromptActivity;
import prilatia.net.optixapp.activities.more.WelcomeLandingActivity;
import prilatia.net.optixapp.activities.plans.PlanActivity;
import prilatia.net.optixapp.api.APIVenueService;
import prilatia.net.optixapp.bookings.activity.BookingDetailActivity;
import prilatia.net.optixapp.bookings.activity.BookingEditActivity;
import prilatia.net.optixapp.bookings.activity.BookingInviteesActivity;
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity;
import prilatia.net.optixapp.bookings.activity.MyBookingsActivity;
import prilatia.net.optixapp.bookings.activity.MyRoomBookingsSchedulerActivity;
import prilatia.net.optixapp.bookings.activity.ResourceDetailsActivity;
import prilatia.net.optixapp.bookings.activity.ResourceTypeListActivity;
import prilatia.net.optixapp.bookings.activity.RoomListingActivity;
import prilatia.net.optixapp.connect.ConnectService;
import prilatia.net.optixapp.connect.UserProfileViewActivity;
import prilatia.net.optixapp.connect.chat.ChatActivity;
import prilatia.net.optixapp.connect.chat.ChatConversation;
import prilatia.net.optixapp.connect.chat.ConversationsActivity;
import prilatia.net.optixapp.connect.directory.DirectoryActivity;
import prilatia.net.optixapp.connect.directory.Member;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.dataModels.Participant;
import prilatia.net.optixapp.dataModels.Resource;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.feed.ui.CreatePostActivity;
import prilatia.net.optixapp.geolocation.LocationMachine;
import prilatia.net.optixapp.login.InvitationOnlyActivity;
import prilatia.net.optixapp.login.LoginEmailActivity;
import prilatia.net.optixapp.login.LoginMethodSelectionActivity;
import prilatia.net.optixapp.login.LoginOnboardingActivity;
import prilatia.net.optixapp.login.LoginPasswordActivity;
import prilatia.net.optixapp.login.LoginRequestAccessActivity;
import prilatia.net.optixapp.login.RequestAccessActivity;
import prilatia.net.optixapp.login.SearchVenueActivity;
import prilatia.net.optixapp.login.VenueListActivity;
import prilatia.net.optixapp.login.VenueSelectorOnboardingActivity;
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity;
import prilatia.net.optixapp.onboarding.OnboardingLocationActivity;
import prilatia.net.optixapp.onboarding.OnboardingNotificationActivity;
import prilatia.net.optixapp.onboarding.OnboardingSectionsOverviewActivity;
import prilatia.net.optixapp.onboarding.OnboardingWelcomeActivity;
import prilatia.net.optixapp.onboarding.model.OnBoardingAssets;
import prilatia.net.optixapp.onboarding.model.OnBoardingPageData;
import prilatia.net.optixapp.onboarding.onBoardingPayment.PlanPaymentConfirmationActivity;
import prilatia.net.optixapp.payments.ui.MainPaymentMethodsActivity;
import prilatia.net.optixapp.payments.ui.SpreedlyWebViewActivity;
import prilatia.net.optixapp.products.ui.ProductsCollectionActivity;
import prilatia.net.optixapp.products.ui.ProductsHomeActivity;
import prilatia.net.optixapp.products.ui.ProductsMyPurchasesActivity;
import prilatia.net.optixapp.resourceAssignments.ui.ResourceAssignmentsActivity;
import prilatia.net.optixapp.services.AgreeToCustomTermsService;
import prilatia.net.optixapp.services.EmailDeepLinkService;
import prilatia.net.optixapp.services.InvoiceService;
import prilatia.net.optixapp.services.MemberStatusService;
import prilatia.net.optixapp.services.PlansService;
import prilatia.net.optixapp.services.SyncManager;
import prilatia.net.optixapp.teams.model.Organization;
import prilatia.net.optixapp.teams.ui.FlexSearchActivity;
import prilatia.net.optixapp.teams.ui.TeamDirectoryActivity;
import prilatia.net.optixapp.teams.ui.TeamOverviewActivity;
import prilatia.net.optixapp.teams.ui.TeamOverviewDetailActivity;
import prilatia.net.optixapp.teams.ui.TeamProfileActivity;
import prilatia.net.optixapp.teams.ui.TeamProfileFormActivity;
import prilatia.net.optixapp.user.ui.MyProfileActivity;
import prilatia.net.optixapp.utilities.analytics.Analytics;
import prilatia.net.optixapp.venue.feedback.ReportFeedbackGridActivity;
import prilatia.net.optixapp.venue.feedback.ReportFeedbackSummaryActivity;
import prilatia.net.optixapp.venue.feedback.WorkspaceSelectorActivity;
import prilatia.net.optixapp.venue.venueLocation.VenueLocationProfileActivity;
import prilatia.net.optixapp.venue.venueLocation.VenueLocationSelectionActivity;

/**
 * Holder of static members only; callers use OptixNavUtils directly or a nested group such as
 * OptixNavUtils.Bookings.
 */
@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public final class OptixNavUtils {

    // The private constructor keeps the class from being instantiated.
    private OptixNavUtils() {
    }

    // Returns false without doing anything when the activity has no declared parent, so the caller
    // can fall back to its own back handling; otherwise it always navigates and returns true.
    public static boolean navigateUpToParentActivity(final Activity activity) {

        // NavUtils resolves the parent from the activity's parent declaration in the manifest;
        // null means none is declared.
        Intent upIntent = NavUtils.getParentActivityIntent(activity);
        if (upIntent == null) {
            return false;
        }

        // isTaskRoot is checked as well: when this activity is the only one in its task there is
        // nothing below it to return to, so the parent chain is rebuilt instead of finishing into
        // an empty task.
        if (NavUtils.shouldUpRecreateTask(activity, upIntent) || activity.isTaskRoot()) {
            // This activity is NOT part of this app's task, so create a new task
            // when navigating up, with a synthesized back stack.
            TaskStackBuilder.create(activity)
                    .addNextIntentWithParentStack(upIntent)
                    .startActivities();
        } else {
            // This activity is part of this app's task, so simply navigate up to it
            NavUtils.navigateUpTo(activity, upIntent);
        }

        return true;
    }

    // Accepts only ACTION_VIEW intents that carry a data URI with the https scheme. Anything else,
    // including a null intent, returns false so the caller can treat the launch as an ordinary
    // start.
    public static boolean navigateFromDeepLink(final Context context, final Intent intent) {

        // The checks short-circuit in order, so getData and getAction are read only on a non-null
        // intent.
        if (intent == null || intent.getData() == null || !Intent.ACTION_VIEW.equals(intent.getAction())) {
            return false;
        }

        Uri deepLink = intent.getData();

        // The comparison is exact, so only a lowercase https scheme passes, and plain http links
        // are rejected here too.
        if (!"https".equals(deepLink.getScheme())) {
            // Unknown scheme
            return false;
        }

        // This method only filters; what the link leads to is left to EmailDeepLinkService, and
        // true is returned once that call returns.
        EmailDeepLinkService.sync(context, deepLink);

        return true;
    }

    // Opens the URL in whichever app handles ACTION_VIEW. Returns false for null or empty input,
    // for a string URLUtil.isValidUrl rejects, or when no activity can handle the intent; that
    // ActivityNotFoundException is caught so callers only see the boolean.
    public static boolean openBrowser(final Context context, final String url) {

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        try {
            String url_ = url;

            if (!url_.startsWith("https://") && !url_.startsWith("http://"))
                url_ = "http://" + url_;

            // When the URL is not valid, control falls through to the final return false without
            // starting anything.
            if (URLUtil.isValidUrl(url_)) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url_)));
                return true;
            }
        } catch (ActivityNotFoundException ignore) {
        }

        return false;
    }

    public static boolean openChromeTab(final Context context, final String url) {

        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String url_ = url;

        if (!url_.startsWith("https://") && !url_.startsWith("http://"))
            url_ = "http://" + url_;

        // A default builder is used, so no toolbar colour or other tab option is set.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(context, Uri.parse(url_));
        return true;


    }

    // ACTION_DIAL opens the dialer with the number filled in but does not place the call, which is
    // why no call permission is involved. Returns false for empty input or for text that
    // Patterns.PHONE does not match as a whole: for example "+1 555 0100" passes, while "call me"
    // does not.
    public static boolean openPhoneIntent(final Context context, final String mobile) {

        if (TextUtils.isEmpty(mobile)) {
            return false;
        }

        if (!Patterns.PHONE.matcher(mobile).matches()) {
            return false;
        }

        Intent i = new Intent(Intent.ACTION_DIAL);
        // The number is placed after the tel: scheme exactly as given.
        i.setData(Uri.parse("tel:" + mobile));
        context.startActivity(i);

        return true;
    }

    // Opens a chooser of mail apps addressed to one recipient. Returns false for empty input or
    // for an address Patterns.EMAIL_ADDRESS rejects; subject may be null, in which case no subject
    // extra is set.
    public static boolean openEmailIntent(final Context context, final String email, String subject) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with bare mailto: data limits the handlers to email apps. The recipient
        // goes in EXTRA_EMAIL as a one-element array, the form that extra expects.
        intent.setData(Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {email});
        // The subject is attached only when it is non-null and AppUtil.isNull also returns false
        // for it.
        if (subject != null && !AppUtil.isNull(subject)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        // The chooser title is a fixed English string rather than a string resource.
        context.startActivity(Intent.createChooser(intent, "Send email..."));

        return true;
    }

    // Builds a geo: search for the coordinates with locationName as the label, and restricts the
    // intent to the maps package set below. Locale.ENGLISH keeps the decimal point a dot, and %f
    // prints six decimals: 43.5f, -79.25f and "HQ" give geo:0,0?q=43.500000,-79.250000(HQ).
    // Returns true once startActivity returns.
    public static boolean openGoogleMapDirection(final Context context, final float latitude, final float longitude, final String locationName) {
        String uri = String.format(Locale.ENGLISH, "geo:0,0?q=%f,%f(%s)", latitude, longitude, locationName);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage("com.google.android.apps.maps");
        context.startActivity(intent);
        return true;
    }

    // Same geo: search, but with the free-text address in place of coordinates. For example "1
    // Main St" and "HQ" give geo:0,0?q=1 Main St(HQ), which is passed to Uri.parse as formatted.
    public static boolean openGoogleMapDirection(final Context context, final String address, final String locationName) {
        String uri = String.format(Locale.ENGLISH, "geo:0,0?q=%s(%s)", address, locationName);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage("com.google.android.apps.maps");
        context.startActivity(intent);
        return true;
    }

    // Starts HomeActivity as the only activity of a fresh task. NEW_TASK together with CLEAR_TASK
    // finishes everything that was in the task before, so Back from home leaves the app; NEW_TASK
    // also lets a non-activity Context start it.
    public static void navigateToHomeAndClearStack(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        // Reaching home after a login starts presence tracking and the twice-daily sync.
        LocationMachine.powerUp(context);
        // These two calls run on every use of this helper, including onBoardingFinished when
        // activeOnBoarding is false.
        SyncManager.scheduleDailySync(context);

    }
    // Returns to an existing HomeActivity in the current task and finishes the activities stacked
    // above it. Unlike navigateToHomeAndClearStack, it starts no location or sync work. Without
    // FLAG_ACTIVITY_NEW_TASK, the context passed should be an Activity.
    public static void navigateBackToHomeAndClearTop(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    // Screens of the sign-in flow. Most pass on the email or user entered so far as extras, under
    // keys the target screens read.
    public static final class Login {

        public static void showUserVenueList(final Context context) {
            context.startActivity(new Intent(context, VenueListActivity.class));
        }

        public static void showVenueSelectorOnboarding(final Context context, final Boolean showDialogOnBack){
            Intent intent = new Intent(context, VenueSelectorOnboardingActivity.class);
            intent.putExtra("showDialogOnBack", showDialogOnBack);
            context.startActivity(intent);
        }

        /**
         * Clears the task so the welcome screen becomes its only activity and Back leaves the app.
         */
        public static void showWelcomeScreen(Context context) {
            Intent intent = new Intent(context, WelcomeLandingActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }

        /**
         * The parameter order is longitude, then latitude. Each value travels as a double extra
         * under its own name, so swapped arguments move the search centre.
         */
        public static void showSearchVenuePage(final Context context, final double longitude, final double latitude) {
            Intent intent = new Intent(context, SearchVenueActivity.class);

            intent.putExtra("longitude", longitude);
            intent.putExtra("latitude", latitude);

            context.startActivity(intent);
        }

        /**
         * Picks the first login screen from the loaded venue. If the shared APIVenueService.venue
         * is set and has ssoSignOn, the method-selection screen opens; otherwise, including when
         * no venue is loaded, the email screen opens. Either way the task is cleared, so the
         * chosen screen becomes its root.
         */
        @SuppressWarnings("RedundantIfStatement")
        public static void showEmailInputPage(final Context context) {
            if (((APIVenueService.venue != null) && APIVenueService.venue.ssoSignOn)) {
                Intent intent = new Intent(context, LoginMethodSelectionActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, LoginEmailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        }

        public static void showPasswordInputPage(final Context context, final String email) {
            Intent intent = new Intent(context, LoginPasswordActivity.class);

            intent.putExtra("email", email);

            context.startActivity(intent);
        }

        public static void showRequestAccessPage(final Context context, final String email) {
            Intent intent = new Intent(context, RequestAccessActivity.class);

            intent.putExtra("email", email);

            context.startActivity(intent);
        }

        /**
         * Copies only email, firstname and lastname out of the User instead of passing the object,
         * so user must be non-null.
         */
        public static void showLoginRequestAccessPage(final Context context, final User user) {
            Intent intent = new Intent(context, LoginRequestAccessActivity.class);

            intent.putExtra("email", user.email);
            intent.putExtra("firstname", user.firstname);
            intent.putExtra("lastname", user.lastname);

            context.startActivity(intent);
        }

        public static void showInvitationOnlyPage(final Context context, String email) {
            Intent intent = new Intent(context, InvitationOnlyActivity.class);
            intent.putExtra("email", email);

            context.startActivity(intent);
        }

        /**
         * Passes the whole User under the key "user", which requires User to be Parcelable or
         * Serializable for this putExtra call to compile.
         */
        public static void showLoginOnboardingPage(final Context context, final User user) {
            Intent intent = new Intent(context, LoginOnboardingActivity.class);

            intent.putExtra("user", user);

            context.startActivity(intent);
        }
    }

    // Member directory, chat and profile screens; chat intents come from
    // ChatActivity.getStartingIntent.
    public static final class Connect {

        public static void openDirectory(final Context context) {
            context.startActivity(new Intent(context, DirectoryActivity.class));
        }

        public static void openChatHistory(final Context context) {
            context.startActivity(new Intent(context, ConversationsActivity.class));
        }

        public static void openChat(final Context context, final ChatConversation conversation) {
            context.startActivity(ChatActivity.getStartingIntent(context, conversation));
        }

        /**
         * The short form always passes contactHost as false; the five-argument overload below lets
         * the caller choose.
         */
        public static void openChat(final Context context, final int memberUserId,final String personName, final String personImage) {
            context.startActivity(ChatActivity.getStartingIntent(context, memberUserId, personName,personImage,false));
        }
        public static void openChat(final Context context, final int memberUserId,final String personName, final String personImage, final boolean contactHost) {
            context.startActivity(ChatActivity.getStartingIntent(context, memberUserId, personName,personImage,contactHost));
        }

        /**
         * Converts the directory Member with toUser, so both overloads open the same profile
         * screen with the same extra type.
         */
        public static void showMemberProfile(final Context context, final Member member) {
            showMemberProfile(context, member.toUser());
        }

        public static void showMemberProfile(final Context context, final User user) {
            Intent intent = new Intent(context, UserProfileViewActivity.class);
            // The key is "User" with a capital U, unlike the lowercase "user" that
            // showLoginOnboardingPage uses, so the profile screen must read this exact spelling.
            intent.putExtra("User", user);
            context.startActivity(intent);
        }

        /**
         * When the profile screen finishes, the caller's onActivityResult receives the given
         * requestCode.
         */
        public static void showMyProfileForResult(final Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, MyProfileActivity.class), requestCode);
        }
    }

    public static final class Feed {

        public static void createNewPost(Context context) {
            context.startActivity(new Intent(context, CreatePostActivity.class));
        }
    }

    // Team screens; each one except the directory list gets its intent from the target activity's
    // own factory.
    public static final class Organizations {
        //Teams Overview Screen
        public static void showTeamsOverView(final Context context) {
            context.startActivity(TeamOverviewActivity.getStartingIntent(context));
        }

        //specific team details from Team Overview Screen
        public static void showTeamOverviewDetail(final Context context, Organization team) {
            context.startActivity(TeamOverviewDetailActivity.getStartingIntent(context, team));
        }

        //Plans Screen from Team Overview Screen
        public static void showPlans(final Context context) {
            context.startActivity(PlanActivity.Companion.getStartingIntent(context));
        }

        //All info for specific Team Detail Screen
        public static void showTeamProfilePage(final Context context, final int teamId) {
            context.startActivity(TeamProfileActivity.getStartingIntent(context, teamId));
        }

        //Team Creation Screen
        public static void showProfileInputPage(final Activity activity, Organization team) {
            // The request code is the constant
            // TeamProfileFormActivity.TEAM_PROFILE_INPUT_ACTIVITY, so the calling activity must
            // compare against that same constant in onActivityResult.
            activity.startActivityForResult(
                    TeamProfileFormActivity.getStartingIntent(activity, team),
                    TeamProfileFormActivity.TEAM_PROFILE_INPUT_ACTIVITY
            );
        }

        //List for all teams which connected to same account
        public static void showTeamDirectoryList(final Context context) {
            context.startActivity(new Intent(context, TeamDirectoryActivity.class));
        }
    }


    // Invoice, payment-method, address-search and card-entry web view screens.
    public static final class Payments {

        public static void showInvoices(Context context) {
            context.startActivity(InvoiceListActivity.Companion.getStartingIntent(context));
        }

        public static void showInvoiceDetail(final Context context, final int invoiceId, final int invoiceType) {
            context.startActivity(InvoiceDetailActivity.Companion.getStartingIntent(context, invoiceId, invoiceType));
        }

        public static void showAllPaymentMethods(Context context) {
            context.startActivity(MainPaymentMethodsActivity.getStartingIntent(context));
        }

        /**
         * The heading text is passed through to the address search screen, and the chosen result
         * comes back to the caller under requestCode.
         */
        public static void showAddressSearch(final Activity activity, int requestCode, String activityHeading) {
            activity.startActivityForResult(AddressSearchActivity.getStartingIntent(activity, activityHeading), requestCode);
        }

        /**
         * Both overloads use the fixed request code 9, so the caller's onActivityResult has to
         * check for 9.
         */
        public static void showSpreedlyWebview(Activity activity, int memberId, int organizationId, int venueId, String tokenHost) {
            activity.startActivityForResult(SpreedlyWebViewActivity.Companion.getIntent(activity, memberId, organizationId, venueId, tokenHost), 9);
        }

        /**
         * The same call as above, except that paymentID is also passed, which selects the
         * getIntent overload that takes it.
         */
        public static void showSpreedlyWebview(Activity activity, int memberId, int organizationId, int venueId, String tokenHost, int paymentID) {
            activity.startActivityForResult(SpreedlyWebViewActivity.Companion.getIntent(activity, memberId, organizationId, venueId, tokenHost, paymentID), 9);
        }
    }

    // Booking flow screens. The listing extras use snake_case keys such as booking_spec_id and
    // resource_type_id, which RoomListingActivity and ResourceTypeListActivity read back.
    public static final class Bookings {

        /**
         * The three planBooking overloads fill different subsets of the same extras. This one sets
         * booking_spec_id, resource_type_id and title, the next sets only booking_spec_id, and the
         * third sets booking_spec_id and title. An extra that is not set is simply absent, so the
         * listing screen has to supply its own default.
         */
        @SuppressWarnings("unused")
        public static void planBooking(final Context context, final int bookingSpecId, final int resourceTypeId, final String title) {
            Intent intent = new Intent(context, RoomListingActivity.class);

            intent.putExtra("booking_spec_id", bookingSpecId);
            intent.putExtra("resource_type_id", resourceTypeId);
            intent.putExtra("title", title);

            context.startActivity(intent);
        }

        public static void planBooking(final Context context, final int bookingSpecId) {
            Intent intent = new Intent(context, RoomListingActivity.class);

            intent.putExtra("booking_spec_id", bookingSpecId);

            context.startActivity(intent);
        }

        public static void planBooking(final Context context, final int bookingSpecId, final String resourceTypeName) {
            Intent intent = new Intent(context, RoomListingActivity.class);

            intent.putExtra("booking_spec_id", bookingSpecId);
            intent.putExtra("title", resourceTypeName);

            context.startActivity(intent);
        }

        public static void openResourceTypeList(final Context context, final int bookingSpecId, final String title) {
            Intent intent = new Intent(context, ResourceTypeListActivity.class);

            intent.putExtra("booking_spec_id", bookingSpecId);
            intent.putExtra("title", title);

            context.startActivity(intent);
        }

        /**
         * A plain start of the general scheduler. The two Activity overloads below open
         * MyRoomBookingsSchedulerActivity instead and expect a result under requestCode.
         */
        public static void openScheduler(final Context context, final int resourceId) {

            context.startActivity(BookingSchedulerActivity.getStartingIntent(context, resourceId));

        }

        public static void openScheduler(final Activity activity, final int requestCode, final int resourceId) {

            activity.startActivityForResult(MyRoomBookingsSchedulerActivity.getStartingIntent(activity, resourceId), requestCode);

        }
        /**
         * Opens the scheduler for an existing booking and resource. The paging values
         * startingIndexTime, fromTime, itemsPerPage and currentFlow are passed to the factory
         * unchanged.
         */
        public static void openScheduler(final Activity activity, final int requestCode, BookingInfo booking, Resource resource, int startingIndexTime,int fromTime,int itemsPerPage, int currentFlow) {

            activity.startActivityForResult(MyRoomBookingsSchedulerActivity.getStartingIntent(activity, booking, resource, startingIndexTime, fromTime, itemsPerPage,currentFlow), requestCode);

        }

        public static void showMyBookings(final Context context) {
            context.startActivity(new Intent(context, MyBookingsActivity.class));
        }

        /**
         * Starts the detail screen for a result with the fixed request code 18. The booking goes
         * under "booking", and the showConfirmation flag is stored under the differently named key
         * "fromConfirmation".
         */
        public static void showBooking(Activity activity, BookingInfo bookingInfo, boolean showConfirmation) {
            Intent intent = new Intent(activity, BookingDetailActivity.class);
            intent.putExtra("booking", bookingInfo);
            intent.putExtra("fromConfirmation", showConfirmation);
            activity.startActivityForResult(intent,18);

        }

        /**
         * The keys here are "bookingInfo" and "changeMultipleBooking", whereas showBooking uses
         * "booking"; each target screen reads its own key.
         */
        public static void showEditBooking(Context context, BookingInfo bookingInfo, Boolean changeMultipleBooking) {
            Intent intent = new Intent(context, BookingEditActivity.class);

            intent.putExtra("bookingInfo", bookingInfo);
            intent.putExtra("changeMultipleBooking", changeMultipleBooking);

            context.startActivity(intent);
        }

        /**
         * requestCode comes third in this signature, after resourceId, whereas the openScheduler
         * overloads take it second. The images list and resourceTypeName go to
         * ResourceDetailsActivity's factory.
         */
        public static void openResourceDetails(final Activity activity, final int resourceId, final int requestCode, final String resourceTypeName, final ArrayList<String> images) {
            activity.startActivityForResult(ResourceDetailsActivity.getStartingIntent(activity, resourceId,resourceTypeName, images),requestCode);
        }

        public static void openBookingParticipants(final Context context, final List<Participant> participants, final int ownerId) {
            Intent intent = new Intent(context, BookingInviteesActivity.class);
            // The list is copied into a new ArrayList because putParcelableArrayListExtra accepts
            // only ArrayList of Parcelable. The copy also means later changes to participants do
            // not reach the extra.
            intent.putParcelableArrayListExtra("participants", new ArrayList<>(participants));
            // The owner's id travels under "organizer_user_id", which is not the parameter's name.
            intent.putExtra("organizer_user_id", ownerId);
            context.startActivity(intent);
        }
    }

    public static final class Venue {

        public static void showVenueLocationProfile(final Context context, final int venueLocationId) {
            Intent intent = new Intent(context, VenueLocationProfileActivity.class);

            intent.putExtra("venue_location_id", venueLocationId);

            context.startActivity(intent);
        }

        /**
         * venue_id is passed to the selection screen's factory as a String.
         * showVenueLocationSelection below opens the same activity with no extras.
         */
        public static void showVenueLocationMapSelection(Activity activity, int requestCode, String venue_id) {
            activity.startActivityForResult(VenueLocationSelectionActivity.Companion.getStartingIntent(activity, venue_id), requestCode);
        }

        public static void showVenueLocationSelection(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, VenueLocationSelectionActivity.class);
            activity.startActivityForResult(intent, requestCode);
        }

    }

    // Product catalogue and purchases screens.
    public static final class Products {

        /**
         * Requires APIVenueService.venue and its membership to be set before the call, since the
         * title is read from them.
         */
        public static void openProductsHome(final Context context) {

            String pageTitle = APIVenueService.venue.membership.customProductsHeader;
            // A null or empty customProductsHeader falls back to the activity_products_home_title
            // string, so the screen always gets a non-empty title.
            if (pageTitle == null || pageTitle.isEmpty()) {
                pageTitle = context.getString(R.string.activity_products_home_title);
            }

            context.startActivity(ProductsHomeActivity.getStartingIntent(context, pageTitle));

        }

        public static void openProductsCollectionHome(final Context context, final String collectionId, final String collectionName,final String collectionSubtitle, final String collectionImageUrl) {

            context.startActivity(ProductsCollectionActivity.getStartingIntent(context, collectionId, collectionName, collectionSubtitle,collectionImageUrl));

        }

        public static void showPurchases(final Context context) {
            context.startActivity(new Intent(context, ProductsMyPurchasesActivity.class));
        }
    }

    public static final class ResourceAssignments {

        public static void showResourceAssignments(final Context context) {
            context.startActivity(new Intent(context, ResourceAssignmentsActivity.class));

        }
    }

    // The constants name the page just finished and are passed to nextOnBoardingPage as
    // lastFinishedPage. Their values 0 to 4 follow the flow login, welcome, sections overview,
    // plan payment and home screen.
    public static final class OnBoarding {
        public static final int LOGIN_COMPLETE = 0;
        public static final int WELCOME_COMPLETE = 1;
        public static final int ONBOARDING_OVERVIEW = 2;
        public static final int PLAN_PAYMENT = 3;
        public static final int HOME_SCREEN = 4;

        /**
         * Decides what follows the page just finished. Onboarding ends at once when
         * onBoardingRequired is false or memberStatus is 4. After login, the welcome page opens if
         * it is not yet finished and checkAllRequirements passes; otherwise the sections overview
         * opens if requirements pass, else onboarding ends. After welcome comes the overview or
         * the end, after the overview comes plan payment or the end, and after payment onboarding
         * always ends.
         */
        public static void nextOnBoardingPage(Context context, int lastFinishedPage, OnBoardingAssets onBoardingAssets) {
            if (!onBoardingAssets.onBoardingRequired || onBoardingAssets.memberStatus == 4) {
                onBoardingFinished(context, onBoardingAssets);
            } else {
                if (onBoardingAssets == null) {
                    onBoardingFinished(context, onBoardingAssets);
                    return;
                }

                // A lastFinishedPage outside 0 to 4 matches no case, and nothing happens.
                switch (lastFinishedPage) {
                    case LOGIN_COMPLETE:
                        // checkAllRequirements is called with false here and in the other
                        // branches, and with true only in the HOME_SCREEN branch; the calls differ
                        // only in that flag.
                        if (!PersistenceUtil.isOnboardingWelcomeFinished(context)
                                && OnBoardingAssets.checkAllRequirements(context, onBoardingAssets, false)) {
                            openOnBoardingWelcome(context, onBoardingAssets);
                        } else if (OnBoardingAssets.checkAllRequirements(context, onBoardingAssets, false)) {
                            openOnBoardingSectionsOverviewPage(context, onBoardingAssets);
                        } else {
                            onBoardingFinished(context, onBoardingAssets);
                        }
                        break;
                    case WELCOME_COMPLETE:
                        if (OnBoardingAssets.checkAllRequirements(context, onBoardingAssets, false)) {
                            openOnBoardingSectionsOverviewPage(context, onBoardingAssets);
                        } else {
                            onBoardingFinished(context, onBoardingAssets);
                        }
                        break;
                    case ONBOARDING_OVERVIEW:
                        // Example: when a plan is required and was not originally set, a selected
                        // plan with price 0, setup fee 0 and deposit 25 leads to the payment
                        // screen, while one with all three at 0 ends onboarding directly.
                        if (OnBoardingAssets.isPlanRequiredAndNotOriginallySet(onBoardingAssets) && onBoardingAssets.selectedPlan != null
                                && ((onBoardingAssets.selectedPlan.getPrice() > 0f) || (onBoardingAssets.selectedPlan.getSetupFee() > 0f) || (onBoardingAssets.selectedPlan.getDeposit() > 0f))) {
                            // Payment is only needed when the selected plan costs something
                            openPlanPaymentOnboarding(context, onBoardingAssets);
                        } else {
                            onBoardingFinished(context, onBoardingAssets);
                        }
                        break;
                    case PLAN_PAYMENT:
                        onBoardingFinished(context, onBoardingAssets);
                        break;

                    // Unlike the other pages, a failed check here leaves the user where they are
                    // instead of calling onBoardingFinished, so no member sync is triggered again.
                    case HOME_SCREEN:
                        if (OnBoardingAssets.checkAllRequirements(context, onBoardingAssets, true)) {
                            openOnBoardingSectionsOverviewPage(context, onBoardingAssets);
                        }
                        break;
                }
            }
        }

        public static void openOnBoardingWelcome(final Context context, OnBoardingAssets onBoardingAssets) {
            context.startActivity(OnboardingWelcomeActivity.getStartingIntent(context, onBoardingAssets));
        }

        public static void openOnBoardingLocation(final Context context, OnBoardingAssets onBoardingAssets) {
            context.startActivity(OnboardingLocationActivity.getStartingIntent(context, onBoardingAssets));
        }

        public static void openOnBoardingNotification(final Context context, OnBoardingAssets onBoardingAssets) {
            context.startActivity(OnboardingNotificationActivity.getStartingIntent(context, onBoardingAssets));
        }

        public static void openOnBoardingSectionsOverviewPage(final Context context, OnBoardingAssets onBoardingAssets) {
            context.startActivity(OnboardingSectionsOverviewActivity.getStartingIntent(context, onBoardingAssets));
        }

        /**
         * A null activity is ignored. The page list and starting page number go to the container
         * screen, whose result comes back under requestCode.
         */
        public static void openOnBoardingContainer(final Activity activity, int requestCode, OnBoardingAssets onBoardingAssets, ArrayList<OnBoardingPageData> onBoardingPageDatas, int startingPageNumber) {
            if (activity != null) {
                activity.startActivityForResult(OnboardingContainerActivity.Companion.getStartingIntent(activity, onBoardingAssets, onBoardingPageDatas, startingPageNumber), requestCode);
            }
        }

        public static void openPlanPaymentOnboarding(final Context context, OnBoardingAssets onBoardingAssets) {
            context.startActivity(PlanPaymentConfirmationActivity.getStartingIntent(context, onBoardingAssets));
        }

        /**
         * The steps run in this order: the member services are started, the done flag is stored
         * through PersistenceUtil, home is shown, and the signup is tracked with source
         * self_onboarding. activeOnBoarding chooses the route: true returns to the existing home
         * with CLEAR_TOP, while false builds a fresh task, which also powers up location and
         * schedules the sync.
         */
        public static void onBoardingFinished(final Context context, OnBoardingAssets onBoardingAssets) {
            activateMember(context);
            PersistenceUtil.setOnBoardingDone(context, true);
            if (onBoardingAssets.activeOnBoarding) {
                navigateBackToHomeAndClearTop(context);
            } else {
                navigateToHomeAndClearStack(context);
            }
            Analytics.Companion.getInstance(context).trackSignup("self_onboarding");
        }

        /**
         * Starts five services, four through sync and MemberStatusService through start. The
         * method does not look at their outcome.
         */
        public static void activateMember(final Context context) {
            AgreeToCustomTermsService.sync(context);
            ConnectService.sync(context);
            InvoiceService.sync(context);
            PlansService.sync(context);
            MemberStatusService.start(context);
        }
    }

    // Issue report screens; two of them go through the target activity's own static start method
    // rather than an intent built here.
    public static final class ReportIssue {

        public static void selectIssue(Context context, int venue_id, int organization_id) {
            ReportFeedbackGridActivity.start(context, venue_id, organization_id);
        }

        /**
         * The summary screen receives the chosen feedback_report_id together with the venue and
         * organization ids, and returns its result under requestCode.
         */
        public static void specifyReportedIssue(Activity activity, int feedback_report_id, int venue_id, int organization_id, int requestCode) {
            activity.startActivityForResult(
                    ReportFeedbackSummaryActivity.getStartingIntent(activity, feedback_report_id, venue_id, organization_id),
                    requestCode);
        }

        public static void attachWorkspaceLocationToIssue(Activity activity, int venue_id, int organization_id) {
            WorkspaceSelectorActivity.start(activity, venue_id, organization_id);
        }
    }

    public static final class Misc {

        /**
         * Opens the extension web screen with url and title. No isClosable extra is set, so the
         * screen falls back to its own default; the four-argument overload sets it explicitly.
         */
        public static void openCustomExtensions(Context context, String url, String title) {

            Intent intent = new Intent(context, CustomExtensionActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            context.startActivity(intent);
        }

        public static void openCustomExtensions(Context context, String url, String title, boolean closable) {

            Intent intent = new Intent(context, CustomExtensionActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("isClosable", closable);
            context.startActivity(intent);
        }

        public static void openUpdatedTermsAndConditionsScreen(final Context context) {
            context.startActivity(TermsUpdateActivity.getStartingIntent(context));
        }

        public static void openUpgradeRequiredScreen(final Context context) {
            context.startActivity(UpgradePromptActivity.Companion.getStartingIntent(context));
        }

        @SuppressWarnings("SimplifiableIfStatement")
        public static boolean openTwitterApp(final Context context, final String username) {
            try {
                String username_ = username.length() > 0 && username.charAt(0) == '@' ? username.substring(1) : username;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("twitter://user?screen_name=%s", username_)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (Exception ignore) {
                return openBrowser(context, String.format("https://twitter.com/%s", username));
            }
        }

        /**
         * currentChips is copied into an ArrayList so it can travel as a Serializable extra. The
         * fixed request code 5771 is used, which the caller's onActivityResult must match.
         */
        public static void openFlexSearch(final Activity activity, final List<String> currentChips, final int flex_search_type) {
            Intent intent = new Intent(activity, FlexSearchActivity.class);
            intent.putExtra("current_chips", new ArrayList<>(currentChips));
            intent.putExtra("flex_search_type", flex_search_type);
            activity.startActivityForResult(intent, 5771);
        }

        /**
         * CustomTermsActivity.CUSTOM_TERMS_RESULT serves as the request code, so the caller checks
         * that constant when the terms screen returns.
         */
        public static void openCustomTerms(Activity activity, int venueId) {
            Intent intent = new Intent(activity, CustomTermsActivity.class);
            intent.putExtra("venueId", venueId);
            activity.startActivityForResult(intent, CustomTermsActivity.CUSTOM_TERMS_RESULT);
        }
    }
}
