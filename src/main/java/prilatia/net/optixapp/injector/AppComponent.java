/*
 * Defines the application-wide Dagger object graph, built from AppModule and scoped @Singleton.
 * Its void inject overloads take an object that the Android system or other code has already
 * created, such as an activity, fragment, service or delegate, and fill that object's injected
 * fields and methods from the graph. Its no-argument methods hand single objects from the same
 * graph to code that is not injected. Dagger generates the implementation at compile time and
 * fails the build if any listed type needs a binding the graph lacks.
 */
package prilatia.net.optixapp.injector;

import com.google.gson.Gson;

import dagger.Component;

import javax.inject.Singleton;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.activities.MainActivity;
import prilatia.net.optixapp.activities.invoicing.AddressSearchActivity;
import prilatia.net.optixapp.activities.invoicing.InvoiceDetailActivity;
import prilatia.net.optixapp.activities.invoicing.InvoiceListFragment;
import prilatia.net.optixapp.activities.more.SettingsActivity;
import prilatia.net.optixapp.activities.more.WelcomeLandingActivity;
import prilatia.net.optixapp.activities.plans.PlanActivity;
import prilatia.net.optixapp.activities.plans.PlanDetailActivity;
import prilatia.net.optixapp.bookings.active.ActiveBookingActivity;
import prilatia.net.optixapp.bookings.active.ExtendBookingDialogFragment;
import prilatia.net.optixapp.bookings.activity.BookingDetailActivity;
import prilatia.net.optixapp.bookings.activity.BookingEditActivity;
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity;
import prilatia.net.optixapp.bookings.activity.MultiResourceSelectionActivity;
import prilatia.net.optixapp.bookings.activity.MyBookingsActivity;
import prilatia.net.optixapp.bookings.activity.PlanSelectionActivity;
import prilatia.net.optixapp.bookings.activity.RecurrenceCustomActivity;
import prilatia.net.optixapp.bookings.activity.RecurrenceSelectionActivity;
import prilatia.net.optixapp.bookings.activity.ResourceDetailsActivity;
import prilatia.net.optixapp.bookings.activity.ResourceTypeListActivity;
import prilatia.net.optixapp.bookings.activity.comfirmation.ResourceBookingConfirmationActivity;
import prilatia.net.optixapp.bookings.activity.comfirmation.SearchInviteesActivity;
import prilatia.net.optixapp.bookings.desk.MultiDeskBookingConfirmationActivity;
import prilatia.net.optixapp.bookings.filter.BookingMoreFilterFragment;
import prilatia.net.optixapp.bookings.filter.BookingTimeFilterFragment;
import prilatia.net.optixapp.bookings.filter.BookingTimeSlotFilterFragment;
import prilatia.net.optixapp.bookings.filter.MyBookingsFilterFragment;
import prilatia.net.optixapp.bookings.resource.ResourceListingFragment;
import prilatia.net.optixapp.canvas.ui.CanvasTabFragment;
import prilatia.net.optixapp.canvas.ui.CanvasWebViewActivity;
import prilatia.net.optixapp.connect.ConnectService;
import prilatia.net.optixapp.connect.UserProfileViewActivity;
import prilatia.net.optixapp.connect.chat.ChatActivity;
import prilatia.net.optixapp.connect.chat.ChatConversationsListFragment;
import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.connect.directory.DirectoryListFragment;
import prilatia.net.optixapp.connect.directory.PresenceFilterFragment;
import prilatia.net.optixapp.connect.directory.SkillsFilterFragment;
import prilatia.net.optixapp.connect.ui.ConnectFragment;
import prilatia.net.optixapp.feed.FeedFragment;
import prilatia.net.optixapp.feed.service.FeedDetailSetUpService;
import prilatia.net.optixapp.feed.service.FeedListDownloaderService;
import prilatia.net.optixapp.feed.ui.CreatePostActivity;
import prilatia.net.optixapp.feed.ui.FeedDetailActivity;
import prilatia.net.optixapp.feed.ui.FeedLikeActivity;
import prilatia.net.optixapp.feed.ui.FeedLocationSelectionActivity;
import prilatia.net.optixapp.geolocation.geofence.GPSService;
import prilatia.net.optixapp.geolocation.service.ReportingService;
import prilatia.net.optixapp.geolocation.service.WifiService;
import prilatia.net.optixapp.homepage.ui.HomepageFragment;
import prilatia.net.optixapp.login.LoginEmailActivity;
import prilatia.net.optixapp.login.LoginMethodSelectionActivity;
import prilatia.net.optixapp.login.LoginOnboardingActivity;
import prilatia.net.optixapp.login.LoginPasswordActivity;
import prilatia.net.optixapp.login.LoginSsoActivity;
import prilatia.net.optixapp.login.LoginSsoV2Activity;
import prilatia.net.optixapp.login.OAuthLoginWebviewActivity;
import prilatia.net.optixapp.login.RequestAccessActivity;
import prilatia.net.optixapp.login.SearchCityActivity;
import prilatia.net.optixapp.login.SearchVenueActivity;
import prilatia.net.optixapp.login.VenueListActivity;
import prilatia.net.optixapp.menu.MenuFragment;
import prilatia.net.optixapp.notifications.BookingDetailSetUpService;
import prilatia.net.optixapp.notifications.NotificationBookingExtendService;
import prilatia.net.optixapp.notifications.NotificationCheckInService;
import prilatia.net.optixapp.notifications.NotificationHandlerService;
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity;
import prilatia.net.optixapp.onboarding.OnboardingNotificationActivity;
import prilatia.net.optixapp.onboarding.OnboardingSectionsOverviewActivity;
import prilatia.net.optixapp.onboarding.OnboardingWelcomeActivity;
import prilatia.net.optixapp.onboarding.fragments.MultiSelectionOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.MultilineOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.PaymentMethodOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.PlanDetailOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.PlanOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.ProfileImageOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.SingleSelectionOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.SkillsOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.UserDetailsOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.WelcomePrivateDetailOnboardingFragment;
import prilatia.net.optixapp.onboarding.onBoardingPayment.PlanPaymentConfirmationActivity;
import prilatia.net.optixapp.payments.ui.ConfirmPaymentActivity;
import prilatia.net.optixapp.payments.ui.MainPaymentMethodsActivity;
import prilatia.net.optixapp.payments.ui.PaymentMethodsActivity;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.plans.PlanSaleSelectionActivity;
import prilatia.net.optixapp.products.ui.ProductBuyActivity;
import prilatia.net.optixapp.products.ui.ProductsCollectionActivity;
import prilatia.net.optixapp.products.ui.ProductsHomeActivity;
import prilatia.net.optixapp.products.ui.ProductsMyPurchasesActivity;
import prilatia.net.optixapp.products.ui.ProductsPurchaseDetailActivity;
import prilatia.net.optixapp.resourceAssignments.ui.ResourceAssignmentDetailActivity;
import prilatia.net.optixapp.resourceAssignments.ui.ResourceAssignmentsActivity;
import prilatia.net.optixapp.services.ActiveOnBoardingCheckService;
import prilatia.net.optixapp.services.AgreeToCustomTermsService;
import prilatia.net.optixapp.services.BookingService;
import prilatia.net.optixapp.services.DeviceSettingsService;
import prilatia.net.optixapp.services.EmailDeepLinkService;
import prilatia.net.optixapp.services.MemberStatusCheckService;
import prilatia.net.optixapp.services.PlansService;
import prilatia.net.optixapp.services.UnverifiedPaymentService;
import prilatia.net.optixapp.teams.ui.FlexSearchActivity;
import prilatia.net.optixapp.teams.ui.TeamAddUserActivity;
import prilatia.net.optixapp.teams.ui.TeamCreateDetailActivity;
import prilatia.net.optixapp.teams.ui.TeamDirectoryActivity;
import prilatia.net.optixapp.teams.ui.TeamOverviewActivity;
import prilatia.net.optixapp.teams.ui.TeamOverviewDetailActivity;
import prilatia.net.optixapp.teams.ui.TeamProfileActivity;
import prilatia.net.optixapp.teams.ui.TeamProfileFormActivity;
import prilatia.net.optixapp.user.survey.NPSActivityDelegate;
import prilatia.net.optixapp.user.ui.MyPrivateDetailActivity;
import prilatia.net.optixapp.user.ui.MyProfileActivity;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.venue.WorkspacesFilterSyncService;
import prilatia.net.optixapp.venue.WorkspacesSyncService;
import prilatia.net.optixapp.venue.feedback.ReportFeedbackSummaryActivity;
import prilatia.net.optixapp.venue.feedback.WorkspaceSelectorActivity;
import prilatia.net.optixapp.venue.venueLocation.VenueLocationProfileActivity;
import prilatia.net.optixapp.venue.venueLocation.VenueLocationSelectionActivity;

@Singleton
@Component(
        modules = {
                AppModule.class
        }
)
public interface AppComponent {
    // The Android system constructs the application object itself, so the graph cannot create it
    // and can only fill its fields after construction.
    void inject(PrilatiaApplication application);

    // Java picks the overload by the argument's static type. A subclass held in a variable typed
    // as GenericActivity gets this overload, which fills only fields declared on GenericActivity
    // and its supertypes; fields added by the subclass stay unset.
    void inject(GenericActivity activity);

    void inject(HomeActivity activity);

    void inject(MainActivity activity);

    void inject(AddressSearchActivity activity);

    void inject(InvoiceDetailActivity activity);

    // The system makes a new fragment object when it recreates one, for example after process
    // death, so this has to run again on each new instance; nothing is carried over from the old
    // one.
    void inject(InvoiceListFragment fragment);

    void inject(SettingsActivity activity);

    void inject(WelcomeLandingActivity activity);

    void inject(PlanActivity activity);

    void inject(PlanDetailActivity activity);

    void inject(ActiveBookingActivity activity);

    // Dialog fragments are injected the same way as other fragments; the overload is needed
    // because Dagger works out which fields to fill from the concrete type named here.
    void inject(ExtendBookingDialogFragment fragment);

    void inject(BookingDetailActivity activity);

    void inject(BookingEditActivity activity);

    void inject(BookingSchedulerActivity activity);

    void inject(MultiResourceSelectionActivity activity);

    void inject(MyBookingsActivity activity);

    void inject(PlanSelectionActivity activity);

    void inject(RecurrenceCustomActivity activity);

    void inject(RecurrenceSelectionActivity activity);

    void inject(ResourceDetailsActivity activity);

    void inject(ResourceTypeListActivity activity);

    void inject(ResourceBookingConfirmationActivity activity);

    void inject(SearchInviteesActivity activity);

    void inject(MultiDeskBookingConfirmationActivity activity);

    void inject(BookingMoreFilterFragment fragment);

    void inject(BookingTimeFilterFragment fragment);

    void inject(BookingTimeSlotFilterFragment fragment);

    void inject(MyBookingsFilterFragment fragment);

    void inject(ResourceListingFragment fragment);

    void inject(CanvasTabFragment fragment);

    void inject(CanvasWebViewActivity activity);

    // Services are constructed by the system, so their injected fields stay null until this is
    // called; any service code that runs before the call cannot rely on them.
    void inject(ConnectService service);

    void inject(UserProfileViewActivity activity);

    void inject(ChatActivity activity);

    void inject(ChatConversationsListFragment fragment);

    void inject(DirectoryListFragment fragment);

    void inject(PresenceFilterFragment presenceFilterFragment);

    void inject(SkillsFilterFragment skillsFilterFragment);

    void inject(ConnectFragment fragment);

    void inject(FeedFragment feedFragment);

    void inject(FeedDetailSetUpService feedDetailSetUpService);

    void inject(FeedListDownloaderService feedListDownloaderService);

    void inject(CreatePostActivity activity);

    void inject(FeedDetailActivity activity);

    void inject(FeedLikeActivity activity);

    void inject(FeedLocationSelectionActivity activity);

    // The location services take their dependencies the same way, and the call has to happen
    // before any injected field is read.
    void inject(GPSService gpsService);

    void inject(ReportingService reportingService);

    void inject(WifiService wifiService);

    // The field assignments for this fragment are done by HomepageFragment_MembersInjector, which
    // sets its seven fields in a fixed order.
    void inject(HomepageFragment fragment);

    void inject(LoginEmailActivity activity);

    void inject(LoginMethodSelectionActivity activity);

    void inject(LoginOnboardingActivity activity);

    void inject(LoginPasswordActivity activity);

    void inject(LoginSsoActivity activity);

    void inject(LoginSsoV2Activity activity);

    void inject(OAuthLoginWebviewActivity activity);

    void inject(RequestAccessActivity activity);

    void inject(SearchCityActivity searchCityActivity);

    void inject(SearchVenueActivity activity);

    void inject(VenueListActivity activity);

    void inject(MenuFragment fragment);

    // Notification-related services each get their own overload, since a service passed as a more
    // general type would only have the general type's fields filled.
    void inject(BookingDetailSetUpService bookingDetailSetUpService);

    void inject(NotificationBookingExtendService notificationBookingExtendService);

    void inject(NotificationCheckInService notificationCheckInService);

    void inject(NotificationHandlerService notificationHandlerService);

    void inject(OnboardingContainerActivity activity);

    void inject(OnboardingNotificationActivity activity);

    void inject(OnboardingSectionsOverviewActivity activity);

    void inject(OnboardingWelcomeActivity activity);

    // Each onboarding fragment type has its own overload because members injection fills only the
    // fields of the type named in the parameter and its supertypes.
    void inject(MultiSelectionOnboardingFragment fragment);

    void inject(MultilineOnboardingFragment fragment);

    void inject(PaymentMethodOnboardingFragment paymentMethodOnboardingFragment);

    void inject(PlanDetailOnboardingFragment fragment);

    void inject(PlanOnboardingFragment fragment);

    void inject(ProfileImageOnboardingFragment fragment);

    void inject(SingleSelectionOnboardingFragment fragment);

    void inject(SkillsOnboardingFragment fragment);

    void inject(UserDetailsOnboardingFragment fragment);

    void inject(WelcomePrivateDetailOnboardingFragment fragment);

    void inject(PlanPaymentConfirmationActivity planPaymentConfirmationActivity);

    void inject(ConfirmPaymentActivity activity);

    void inject(MainPaymentMethodsActivity activity);

    void inject(PaymentMethodsActivity activity);

    void inject(PlanSaleSelectionActivity activity);

    void inject(ProductBuyActivity activity);

    void inject(ProductsCollectionActivity activity);

    void inject(ProductsHomeActivity activity);

    void inject(ProductsMyPurchasesActivity activity);

    void inject(ProductsPurchaseDetailActivity activity);

    void inject(ResourceAssignmentDetailActivity activity);

    void inject(ResourceAssignmentsActivity activity);

    // As with the other services, the caller must invoke this before the service uses its
    // dependencies; Dagger checks at compile time that every dependency these classes declare has
    // a binding.
    void inject(ActiveOnBoardingCheckService activeOnBoardingCheckService);

    void inject(AgreeToCustomTermsService agreeToCustomTermsService);

    void inject(BookingService bookingService);

    void inject(DeviceSettingsService deviceSettingsService);

    void inject(EmailDeepLinkService emailDeepLinkService);

    void inject(MemberStatusCheckService memberStatusCheckService);

    void inject(PlansService plansService);

    void inject(UnverifiedPaymentService unverifiedPaymentService);

    void inject(FlexSearchActivity activity);

    void inject(TeamAddUserActivity activity);

    void inject(TeamCreateDetailActivity activity);

    void inject(TeamDirectoryActivity activity);

    void inject(TeamOverviewActivity activity);

    void inject(TeamOverviewDetailActivity activity);

    void inject(TeamProfileActivity activity);

    void inject(TeamProfileFormActivity activity);

    // Members injection works on any class, not only Android components; this fills the delegate's
    // injected fields on an instance built outside the graph.
    void inject(NPSActivityDelegate delegate);

    void inject(MyPrivateDetailActivity activity);

    void inject(MyProfileActivity activity);

    void inject(WorkspacesFilterSyncService workspacesFilterSyncService);

    void inject(WorkspacesSyncService workspacesSyncService);

    void inject(ReportFeedbackSummaryActivity activity);

    void inject(WorkspaceSelectorActivity activity);

    void inject(VenueLocationProfileActivity activity);

    void inject(VenueLocationSelectionActivity activity);

    // Backed by AppModule's application binding through a factory that throws rather than return
    // null, so callers always get a non-null object here.
    PrilatiaApplication app();

    // Whether this returns the same instance on each call depends on the scope of its binding in
    // PersistenceModule.
    OptixDb optixDb();

    // Provision methods let code that is not injected reach graph objects. Each call goes back to
    // the binding, so its scope, not this method, decides whether callers share one instance.
    PersistenceUtil persistenceUtil();

    // State kept in this cache is seen by injected classes only when the binding is scoped, so
    // that they and callers of this method get the same object.
    MemoryCache memoryCache();

    // Exposing a repository here does not change its scope; callers get what the binding supplies,
    // as injected classes do.
    ConnectRepository connectRepository();

    VenueRepository venueRepository();

    UserRepository userRepository();

    // The same binding backs any Gson injected elsewhere, so parsing through this accessor follows
    // whatever configuration that binding applies.
    Gson gson();

    // Callers get the Retrofit instance bound in NetworkModule, so every service made from it shares
    // its configuration.
    Retrofit retrofit();
}
