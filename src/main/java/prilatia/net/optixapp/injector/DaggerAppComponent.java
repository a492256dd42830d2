/*
 * Builds one shared instance of each app-wide dependency (database, preferences, HTTP and GraphQL
 * clients, caches, repositories) and pushes those instances into the activities, fragments and
 * services that call an inject overload. Callers start at builder(), supply an AppModule and
 * optionally the other three modules, then call build(). build() runs the private constructor,
 * which calls initialize() to chain a DoubleCheck-wrapped Provider for each type, ordered so each
 * provider exists before any factory that needs it. DoubleCheck defers each object to the first
 * get() of its provider and returns that same instance on every later call. Each inject overload
 * forwards to a private helper that reads the providers and passes the values to the target's
 * MembersInjector setters, base-class setters first. The provider fields are the shared state and
 * are assigned only in initialize().
 */
package prilatia.net.optixapp.injector;

import android.content.SharedPreferences;

import com.apollographql.apollo.ApolloClient;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.PrilatiaApplication_MembersInjector;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.activities.HomeActivity;
import prilatia.net.optixapp.activities.HomeActivity_MembersInjector;
import prilatia.net.optixapp.activities.MainActivity;
import prilatia.net.optixapp.activities.MainActivity_MembersInjector;
import prilatia.net.optixapp.activities.invoicing.AddressSearchActivity;
import prilatia.net.optixapp.activities.invoicing.AddressSearchActivity_MembersInjector;
import prilatia.net.optixapp.activities.invoicing.InvoiceDetailActivity;
import prilatia.net.optixapp.activities.invoicing.InvoiceDetailActivity_MembersInjector;
import prilatia.net.optixapp.activities.invoicing.InvoiceListFragment;
import prilatia.net.optixapp.activities.invoicing.InvoiceListFragment_MembersInjector;
import prilatia.net.optixapp.activities.more.SettingsActivity;
import prilatia.net.optixapp.activities.more.SettingsActivity_MembersInjector;
import prilatia.net.optixapp.activities.more.WelcomeLandingActivity;
import prilatia.net.optixapp.activities.more.WelcomeLandingActivity_MembersInjector;
import prilatia.net.optixapp.activities.plans.PlanActivity;
import prilatia.net.optixapp.activities.plans.PlanActivity_MembersInjector;
import prilatia.net.optixapp.activities.plans.PlanDetailActivity;
import prilatia.net.optixapp.activities.plans.PlanDetailActivity_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.bookings.active.ActiveBookingActivity;
import prilatia.net.optixapp.bookings.active.ActiveBookingActivity_MembersInjector;
import prilatia.net.optixapp.bookings.active.ExtendBookingDialogFragment;
import prilatia.net.optixapp.bookings.active.ExtendBookingDialogFragment_MembersInjector;
import prilatia.net.optixapp.bookings.activity.BookingDetailActivity;
import prilatia.net.optixapp.bookings.activity.BookingDetailActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.BookingEditActivity;
import prilatia.net.optixapp.bookings.activity.BookingEditActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity;
import prilatia.net.optixapp.bookings.activity.BookingSchedulerActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.MultiResourceSelectionActivity;
import prilatia.net.optixapp.bookings.activity.MultiResourceSelectionActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.MyBookingsActivity;
import prilatia.net.optixapp.bookings.activity.MyBookingsActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.PlanSelectionActivity;
import prilatia.net.optixapp.bookings.activity.PlanSelectionActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.RecurrenceCustomActivity;
import prilatia.net.optixapp.bookings.activity.RecurrenceCustomActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.RecurrenceSelectionActivity;
import prilatia.net.optixapp.bookings.activity.RecurrenceSelectionActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.ResourceDetailsActivity;
import prilatia.net.optixapp.bookings.activity.ResourceDetailsActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.ResourceTypeListActivity;
import prilatia.net.optixapp.bookings.activity.ResourceTypeListActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.comfirmation.ResourceBookingConfirmationActivity;
import prilatia.net.optixapp.bookings.activity.comfirmation.ResourceBookingConfirmationActivity_MembersInjector;
import prilatia.net.optixapp.bookings.activity.comfirmation.SearchInviteesActivity;
import prilatia.net.optixapp.bookings.activity.comfirmation.SearchInviteesActivity_MembersInjector;
import prilatia.net.optixapp.bookings.desk.MultiDeskBookingConfirmationActivity;
import prilatia.net.optixapp.bookings.desk.MultiDeskBookingConfirmationActivity_MembersInjector;
import prilatia.net.optixapp.bookings.filter.BookingMoreFilterFragment;
import prilatia.net.optixapp.bookings.filter.BookingMoreFilterFragment_MembersInjector;
import prilatia.net.optixapp.bookings.filter.BookingTimeFilterFragment;
import prilatia.net.optixapp.bookings.filter.BookingTimeFilterFragment_MembersInjector;
import prilatia.net.optixapp.bookings.filter.MyBookingsFilterFragment;
import prilatia.net.optixapp.bookings.filter.MyBookingsFilterFragment_MembersInjector;
import prilatia.net.optixapp.bookings.filter.BookingTimeSlotFilterFragment;
import prilatia.net.optixapp.bookings.filter.BookingTimeSlotFilterFragment_MembersInjector;
import prilatia.net.optixapp.bookings.resource.ResourceListingFragment;
import prilatia.net.optixapp.bookings.resource.ResourceListingFragment_MembersInjector;
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.canvas.ui.CanvasTabFragment;
import prilatia.net.optixapp.canvas.ui.CanvasTabFragment_MembersInjector;
import prilatia.net.optixapp.canvas.ui.CanvasWebViewActivity;
import prilatia.net.optixapp.canvas.ui.CanvasWebViewActivity_MembersInjector;
import prilatia.net.optixapp.connect.ConnectService;
import prilatia.net.optixapp.connect.ConnectService_MembersInjector;
import prilatia.net.optixapp.connect.UserProfileViewActivity;
import prilatia.net.optixapp.connect.UserProfileViewActivity_MembersInjector;
import prilatia.net.optixapp.connect.chat.ChatActivity;
import prilatia.net.optixapp.connect.chat.ChatActivity_MembersInjector;
import prilatia.net.optixapp.connect.chat.ChatConversationsListFragment;
import prilatia.net.optixapp.connect.chat.ChatConversationsListFragment_MembersInjector;
import prilatia.net.optixapp.connect.chat.ChatConversationsViewModel;
import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.connect.directory.DirectoryListFragment;
import prilatia.net.optixapp.connect.directory.DirectoryListFragment_MembersInjector;
import prilatia.net.optixapp.connect.directory.DirectoryListViewModel;
import prilatia.net.optixapp.connect.directory.PresenceFilterFragment;
import prilatia.net.optixapp.connect.directory.PresenceFilterFragment_MembersInjector;
import prilatia.net.optixapp.connect.directory.SkillsFilterFragment;
import prilatia.net.optixapp.connect.directory.SkillsFilterFragment_MembersInjector;
import prilatia.net.optixapp.connect.ui.ConnectFragment;
import prilatia.net.optixapp.connect.ui.ConnectFragment_MembersInjector;
import prilatia.net.optixapp.feed.FeedFragment;
import prilatia.net.optixapp.feed.FeedFragment_MembersInjector;
import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.feed.service.FeedDetailSetUpService;
import prilatia.net.optixapp.feed.service.FeedDetailSetUpService_MembersInjector;
import prilatia.net.optixapp.feed.service.FeedListDownloaderService;
import prilatia.net.optixapp.feed.service.FeedListDownloaderService_MembersInjector;
import prilatia.net.optixapp.feed.ui.CreatePostActivity;
import prilatia.net.optixapp.feed.ui.CreatePostActivity_MembersInjector;
import prilatia.net.optixapp.feed.ui.FeedDetailActivity;
import prilatia.net.optixapp.feed.ui.FeedDetailActivity_MembersInjector;
import prilatia.net.optixapp.feed.ui.FeedLikeActivity;
import prilatia.net.optixapp.feed.ui.FeedLikeActivity_MembersInjector;
import prilatia.net.optixapp.feed.ui.FeedLocationSelectionActivity;
import prilatia.net.optixapp.feed.ui.FeedLocationSelectionActivity_MembersInjector;
import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.geolocation.geofence.GPSService;
import prilatia.net.optixapp.geolocation.geofence.GPSService_MembersInjector;
import prilatia.net.optixapp.geolocation.monitoring.MeasurementsStorage;
import prilatia.net.optixapp.geolocation.service.ReportingService;
import prilatia.net.optixapp.geolocation.service.ReportingService_MembersInjector;
import prilatia.net.optixapp.geolocation.service.WifiService;
import prilatia.net.optixapp.homepage.ui.HomepageFragment;
import prilatia.net.optixapp.homepage.ui.HomepageFragment_MembersInjector;
import prilatia.net.optixapp.login.LoginEmailActivity;
import prilatia.net.optixapp.login.LoginEmailActivity_MembersInjector;
import prilatia.net.optixapp.login.LoginMethodSelectionActivity;
import prilatia.net.optixapp.login.LoginOnboardingActivity;
import prilatia.net.optixapp.login.LoginOnboardingActivity_MembersInjector;
import prilatia.net.optixapp.login.LoginPasswordActivity;
import prilatia.net.optixapp.login.LoginPasswordActivity_MembersInjector;
import prilatia.net.optixapp.login.LoginSsoActivity;
import prilatia.net.optixapp.login.LoginSsoActivity_MembersInjector;
import prilatia.net.optixapp.login.LoginSsoV2Activity;
import prilatia.net.optixapp.login.LoginSsoV2Activity_MembersInjector;
import prilatia.net.optixapp.login.OAuthLoginWebviewActivity;
import prilatia.net.optixapp.login.OAuthLoginWebviewActivity_MembersInjector;
import prilatia.net.optixapp.login.RequestAccessActivity;
import prilatia.net.optixapp.login.RequestAccessActivity_MembersInjector;
import prilatia.net.optixapp.login.SearchCityActivity;
import prilatia.net.optixapp.login.SearchCityActivity_MembersInjector;
import prilatia.net.optixapp.login.SearchVenueActivity;
import prilatia.net.optixapp.login.SearchVenueActivity_MembersInjector;
import prilatia.net.optixapp.login.VenueListActivity;
import prilatia.net.optixapp.login.VenueListActivity_MembersInjector;
import prilatia.net.optixapp.menu.MenuFragment;
import prilatia.net.optixapp.menu.MenuFragment_MembersInjector;
import prilatia.net.optixapp.notifications.BookingDetailSetUpService;
import prilatia.net.optixapp.notifications.BookingDetailSetUpService_MembersInjector;
import prilatia.net.optixapp.notifications.NotificationBookingExtendService;
import prilatia.net.optixapp.notifications.NotificationBookingExtendService_MembersInjector;
import prilatia.net.optixapp.notifications.NotificationCheckInService;
import prilatia.net.optixapp.notifications.NotificationCheckInService_MembersInjector;
import prilatia.net.optixapp.notifications.NotificationHandlerService;
import prilatia.net.optixapp.notifications.NotificationHandlerService_MembersInjector;
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity;
import prilatia.net.optixapp.onboarding.OnboardingContainerActivity_MembersInjector;
import prilatia.net.optixapp.onboarding.OnboardingNotificationActivity;
import prilatia.net.optixapp.onboarding.OnboardingNotificationActivity_MembersInjector;
import prilatia.net.optixapp.onboarding.OnboardingSectionsOverviewActivity;
import prilatia.net.optixapp.onboarding.OnboardingSectionsOverviewActivity_MembersInjector;
import prilatia.net.optixapp.onboarding.OnboardingWelcomeActivity;
import prilatia.net.optixapp.onboarding.OnboardingWelcomeActivity_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.MultiSelectionOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.MultiSelectionOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.MultilineOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.MultilineOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.PaymentMethodOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.PaymentMethodOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.PlanDetailOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.PlanDetailOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.PlanOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.PlanOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.ProfileImageOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.ProfileImageOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.SingleSelectionOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.SingleSelectionOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.SkillsOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.SkillsOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.UserDetailsOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.UserDetailsOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.fragments.WelcomePrivateDetailOnboardingFragment;
import prilatia.net.optixapp.onboarding.fragments.WelcomePrivateDetailOnboardingFragment_MembersInjector;
import prilatia.net.optixapp.onboarding.onBoardingPayment.PlanPaymentConfirmationActivity;
import prilatia.net.optixapp.onboarding.onBoardingPayment.PlanPaymentConfirmationActivity_MembersInjector;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.payments.ui.ConfirmPaymentActivity;
import prilatia.net.optixapp.payments.ui.ConfirmPaymentActivity_MembersInjector;
import prilatia.net.optixapp.payments.ui.MainPaymentMethodsActivity;
import prilatia.net.optixapp.payments.ui.MainPaymentMethodsActivity_MembersInjector;
import prilatia.net.optixapp.payments.ui.PaymentMethodsActivity;
import prilatia.net.optixapp.payments.ui.PaymentMethodsActivity_MembersInjector;
import prilatia.net.optixapp.persistence.DiskCache;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.plans.PlanSaleSelectionActivity;
import prilatia.net.optixapp.plans.PlanSaleSelectionActivity_MembersInjector;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.products.ui.ProductBuyActivity;
import prilatia.net.optixapp.products.ui.ProductBuyActivity_MembersInjector;
import prilatia.net.optixapp.products.ui.ProductsCollectionActivity;
import prilatia.net.optixapp.products.ui.ProductsCollectionActivity_MembersInjector;
import prilatia.net.optixapp.products.ui.ProductsHomeActivity;
import prilatia.net.optixapp.products.ui.ProductsHomeActivity_MembersInjector;
import prilatia.net.optixapp.products.ui.ProductsMyPurchasesActivity;
import prilatia.net.optixapp.products.ui.ProductsMyPurchasesActivity_MembersInjector;
import prilatia.net.optixapp.products.ui.ProductsPurchaseDetailActivity;
import prilatia.net.optixapp.products.ui.ProductsPurchaseDetailActivity_MembersInjector;
import prilatia.net.optixapp.resourceAssignments.ResourceAssignmentsRepository;
import prilatia.net.optixapp.resourceAssignments.ui.ResourceAssignmentDetailActivity;
import prilatia.net.optixapp.resourceAssignments.ui.ResourceAssignmentDetailActivity_MembersInjector;
import prilatia.net.optixapp.resourceAssignments.ui.ResourceAssignmentsActivity;
import prilatia.net.optixapp.resourceAssignments.ui.ResourceAssignmentsActivity_MembersInjector;
import prilatia.net.optixapp.services.ActiveOnBoardingCheckService;
import prilatia.net.optixapp.services.ActiveOnBoardingCheckService_MembersInjector;
import prilatia.net.optixapp.services.AgreeToCustomTermsService;
import prilatia.net.optixapp.services.AgreeToCustomTermsService_MembersInjector;
import prilatia.net.optixapp.services.BookingService;
import prilatia.net.optixapp.services.BookingService_MembersInjector;
import prilatia.net.optixapp.services.DeviceSettingsService;
import prilatia.net.optixapp.services.DeviceSettingsService_MembersInjector;
import prilatia.net.optixapp.services.EmailDeepLinkService;
import prilatia.net.optixapp.services.EmailDeepLinkService_MembersInjector;
import prilatia.net.optixapp.services.MemberStatusCheckService;
import prilatia.net.optixapp.services.MemberStatusCheckService_MembersInjector;
import prilatia.net.optixapp.services.PlansService;
import prilatia.net.optixapp.services.PlansService_MembersInjector;
import prilatia.net.optixapp.services.UnverifiedPaymentService;
import prilatia.net.optixapp.services.UnverifiedPaymentService_MembersInjector;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.teams.ui.FlexSearchActivity;
import prilatia.net.optixapp.teams.ui.FlexSearchActivity_MembersInjector;
import prilatia.net.optixapp.teams.ui.TeamAddUserActivity;
import prilatia.net.optixapp.teams.ui.TeamAddUserActivity_MembersInjector;
import prilatia.net.optixapp.teams.ui.TeamCreateDetailActivity;
import prilatia.net.optixapp.teams.ui.TeamCreateDetailActivity_MembersInjector;
import prilatia.net.optixapp.teams.ui.TeamDirectoryActivity;
import prilatia.net.optixapp.teams.ui.TeamDirectoryActivity_MembersInjector;
import prilatia.net.optixapp.teams.ui.TeamOverviewActivity;
import prilatia.net.optixapp.teams.ui.TeamOverviewActivity_MembersInjector;
import prilatia.net.optixapp.teams.ui.TeamOverviewDetailActivity;
import prilatia.net.optixapp.teams.ui.TeamOverviewDetailActivity_MembersInjector;
import prilatia.net.optixapp.teams.ui.TeamProfileActivity;
import prilatia.net.optixapp.teams.ui.TeamProfileActivity_MembersInjector;
import prilatia.net.optixapp.teams.ui.TeamProfileFormActivity;
import prilatia.net.optixapp.teams.ui.TeamProfileFormActivity_MembersInjector;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.user.survey.NPSActivityDelegate;
import prilatia.net.optixapp.user.survey.NPSActivityDelegate_MembersInjector;
import prilatia.net.optixapp.user.ui.MyPrivateDetailActivity;
import prilatia.net.optixapp.user.ui.MyPrivateDetailActivity_MembersInjector;
import prilatia.net.optixapp.user.ui.MyProfileActivity;
import prilatia.net.optixapp.user.ui.MyProfileActivity_MembersInjector;
import prilatia.net.optixapp.utilities.ImageLoader;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueRepository;
import prilatia.net.optixapp.venue.WorkspacesFilterSyncService;
import prilatia.net.optixapp.venue.WorkspacesFilterSyncService_MembersInjector;
import prilatia.net.optixapp.venue.WorkspacesSyncService;
import prilatia.net.optixapp.venue.WorkspacesSyncService_MembersInjector;
import prilatia.net.optixapp.venue.feedback.ReportFeedbackSummaryActivity;
import prilatia.net.optixapp.venue.feedback.ReportFeedbackSummaryActivity_MembersInjector;
import prilatia.net.optixapp.venue.feedback.WorkspaceSelectorActivity;
import prilatia.net.optixapp.venue.feedback.WorkspaceSelectorActivity_MembersInjector;
import prilatia.net.optixapp.venue.venueLocation.VenueLocationProfileActivity;
import prilatia.net.optixapp.venue.venueLocation.VenueLocationProfileActivity_MembersInjector;
import prilatia.net.optixapp.venue.venueLocation.VenueLocationSelectionActivity;
import prilatia.net.optixapp.venue.venueLocation.VenueLocationSelectionActivity_MembersInjector;

public final class DaggerAppComponent implements AppComponent {

  /**
   * Yields the single PrilatiaApplication that AppModule supplies. Most later factories take this
   * provider as an input, so initialize() must assign it before all of them.
   */
  private Provider<PrilatiaApplication> providePrilatiaApplicationProvider;

  /**
   * Caches the one OptixDb that PersistenceModule builds from the application. It feeds
   * ConnectRepository and the optixDb field of every target injected through
   * GenericActivity_MembersInjector.
   */
  private Provider<OptixDb> provideOptixDatabaseProvider;

  /**
   * Caches the one PersistenceUtil built from the application. It is shared by ConnectRepository,
   * UserRepository and every injection that goes through GenericActivity_MembersInjector.
   */
  private Provider<PersistenceUtil> providePersistenceUtilsProvider;

  /**
   * The plain OkHttpClient, built from NetworkModule with no other inputs. Retrofit and Picasso
   * are built on this client; Apollo is built on the other client.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * The one Gson instance. Retrofit and LocationRepository both take it, and gson() returns it, so
   * all three hold the same object.
   */
  private Provider<Gson> providesGsonProvider;

  /**
   * Retrofit built from the plain client and the shared Gson. Every repository factory in
   * initialize() takes it.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * ConnectRepository, shared by connect screens, the menu, several filters and each new
   * DirectoryListViewModel or ChatConversationsViewModel. The view models are new each time, but
   * the repository inside them is this one instance.
   */
  private Provider<ConnectRepository> provideConnectRepositoryProvider;

  /**
   * The most widely injected provider: every target injected through
   * GenericActivity_MembersInjector receives its instance, and many helpers fetch it a second time
   * for their own field. Both fetches return the same object.
   */
  private Provider<VenueRepository> provideVenueRepositoryProvider;

  /**
   * ApolloClient built on the OkHttpClient whose factory receives AuthManager. The venue, user,
   * booking, payment, products and resource-assignment repositories take it.
   */
  private Provider<ApolloClient> provideApolloProvider;

  /**
   * A second OkHttpClient whose factory is given AuthManager. Apollo is the only consumer in this
   * component, so Retrofit and Picasso never use it.
   */
  private Provider<OkHttpClient> provideOkHttpClientWithHeadersProvider;

  /**
   * AuthManager built from the default SharedPreferences. It feeds the second OkHttpClient,
   * ImageLoader and most repositories, and some screens receive it directly.
   */
  private Provider<AuthManager> provideAuthManagerProvider;

  /**
   * Picasso built from the application and the plain client. The application object and
   * FeedFragment receive it, and ImageLoader's factory is given this same provider.
   */
  private Provider<Picasso> providePicassoProvider;

  /**
   * ImageLoader combining Picasso, VenueManager and AuthManager. Among the helpers here, only
   * injectPrilatiaApplication hands it out.
   */
  private Provider<ImageLoader> provideImageLoaderProvider;

  /**
   * UserRepository, built with PersistenceUtil, AuthManager, VenueManager, Retrofit and Apollo. It
   * is the second most injected repository after VenueRepository.
   */
  private Provider<UserRepository> provideUserRepositoryProvider;

  /**
   * BookingsRepository, backed by Retrofit, Apollo and the shared MemoryCache. Booking screens,
   * filters, HomepageFragment, MenuFragment and several services receive it.
   */
  private Provider<BookingsRepository> provideBookingRepositoryProvider;

  /**
   * PaymentRepository, built from Retrofit, Apollo, AuthManager and VenueManager. Login,
   * onboarding, payment and invoice screens receive it.
   */
  private Provider<PaymentRepository> providePaymentRepositoryProvider;

  /**
   * PlansRepository. Unlike most repositories its factory receives no Apollo provider, only
   * Retrofit, AuthManager and VenueManager.
   */
  private Provider<PlansRepository> providePlansRepositoryProvider;

  /**
   * FeedRepository. Its factory takes no application provider and gets Retrofit, VenueManager,
   * AuthManager, MemoryCache and TimeSource.
   */
  private Provider<FeedRepository> provideFeedRepositoryProvider;

  /**
   * LocationRepository. It is the only repository whose factory also takes Gson directly, beside
   * the Gson already inside Retrofit.
   */
  private Provider<LocationRepository> provideLocationsRepositoryProvider;

  /**
   * TeamRepository, built with MemoryCache and TimeSource beside the usual Retrofit, AuthManager
   * and VenueManager.
   */
  private Provider<TeamRepository> provideTeamRepositoryProvider;

  /**
   * MeasurementsStorage, built from the application alone. GPSService and ReportingService both
   * read this same instance.
   */
  private Provider<MeasurementsStorage> provideMeasurementsStorageProvider;

  /**
   * ProductsRepository, built with Retrofit and Apollo. HomepageFragment and the products screens
   * receive it.
   */
  private Provider<ProductsRepository> provideProductsRepositoryProvider;

  /**
   * ResourceAssignmentsRepository. Only the two resource-assignment screens receive it, and
   * nothing else in initialize() depends on it.
   */
  private Provider<ResourceAssignmentsRepository> provideResourceAssignmentsRepositoryProvider;

  /**
   * The default SharedPreferences, from the application. AuthManager and VenueManager are both
   * built on this one preferences object.
   */
  private Provider<SharedPreferences> provideDefaultPrefsProvider;

  /**
   * VenueManager, built from the shared preferences. Most repositories and ImageLoader are given
   * it, but no helper here injects it into a target directly.
   */
  private Provider<VenueManager> provideVenueManagerProvider;

  /**
   * One MemoryCache instance, passed to ConnectRepository, VenueRepository, BookingsRepository,
   * FeedRepository, TeamRepository and CanvasMemoryCache. All of them hold the same object, and
   * memoryCache() returns it too.
   */
  private Provider<MemoryCache> provideMemoryCacheProvider;

  /**
   * CanvasMemoryCache, layered on the shared MemoryCache. VenueRepository, HomepageFragment,
   * CanvasTabFragment and CanvasWebViewActivity all receive this one instance.
   */
  private Provider<CanvasMemoryCache> provideCanvasMemoryCacheProvider;

  /**
   * DiskCache, built from the application. VenueRepository is its only consumer here.
   */
  private Provider<DiskCache> provideDiskCacheProvider;

  /**
   * TimeSource from AppModule. ConnectRepository, FeedRepository and TeamRepository take it, and
   * the booking detail and edit screens receive it directly.
   */
  private Provider<TimeSource> provideTimeSourceProvider;

  /**
   * Private, so only Builder.build() can create a component, and only after it has replaced any
   * missing optional module with a default. initialize() therefore reads four non-null module
   * fields, since build() also rejects a missing AppModule.
   */
  private DaggerAppComponent(
      Builder builder) {
    // Every provider field is assigned here, before the constructor returns. No accessor or inject
    // call made on a built component can therefore meet an unset provider.
    initialize(builder);
  }

  /**
   * Entry point for creating a component. The Builder it returns must be given an AppModule before
   * build(); the other modules are optional.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new DirectoryListViewModel on each call instead of caching one; only the
   * ConnectRepository inside it is shared. Injecting two DirectoryListFragment instances yields
   * two view models wrapping the same repository.
   */
  private DirectoryListViewModel getDirectoryListViewModel() {
    return new DirectoryListViewModel(provideConnectRepositoryProvider.get()) ;
  }

  /**
   * Like getDirectoryListViewModel: each call creates a fresh ChatConversationsViewModel around
   * the one shared ConnectRepository, so view-model state is never shared between fragments.
   */
  private ChatConversationsViewModel getChatConversationsViewModel() {
    return new ChatConversationsViewModel(provideConnectRepositoryProvider.get()) ;
  }

  /**
   * Wires each provider from its factory and the providers it depends on. The factories receive
   * provider objects, not values, so a provider field must already be set when it is passed in;
   * moving an assignment below its first use would give that factory a null provider.
   * DoubleCheck.provider wraps each factory so the value is made once, on the first get(), and
   * then reused.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Assigned first because the database, persistence utils, preferences, disk cache, Picasso,
    // ImageLoader, MeasurementsStorage and most repositories read this provider.
    this.providePrilatiaApplicationProvider =
        DoubleCheck.provider(
            AppModule_ProvidePrilatiaApplicationFactory.create(builder.appModule));
    // Reads the application provider assigned just above. No OptixDb exists yet; it is built on
    // the first optixDb() call or the first GenericActivity-based injection.
    this.provideOptixDatabaseProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideOptixDatabaseFactory.create(
                builder.persistenceModule, providePrilatiaApplicationProvider));
    // Like the database, this needs only the persistence module and the application provider. It
    // must precede ConnectRepository and UserRepository, which take it.
    this.providePersistenceUtilsProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvidePersistenceUtilsFactory.create(
                builder.persistenceModule, providePrilatiaApplicationProvider));
    // Needs only the network module. It must come before Retrofit and Picasso, which are both
    // built on this plain client.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule));
    // Gson must exist before Retrofit and LocationRepository, which are given this provider.
    this.providesGsonProvider =
        DoubleCheck.provider(NetworkModule_ProvidesGsonFactory.create(builder.networkModule));
    // Placed after both of its inputs. On first use, Retrofit's get() can in turn create the
    // OkHttpClient and Gson, so the first repository built pays for all three.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(
                builder.networkModule, provideOkHttpClientProvider, providesGsonProvider));
    // Assigned early because ConnectRepository, CanvasMemoryCache, VenueRepository,
    // BookingsRepository, FeedRepository and TeamRepository all take this provider.
    this.provideMemoryCacheProvider =
        DoubleCheck.provider(PersistenceModule_ProvideMemoryCacheFactory.create(builder.persistenceModule));
    // The time source needs only AppModule. ConnectRepository, the next assignment, is the first
    // factory to take it.
    this.provideTimeSourceProvider =
        DoubleCheck.provider(AppModule_ProvideTimeSourceFactory.create(builder.appModule));
    // The first repository wired. Its six inputs are all set above, and it needs neither Apollo
    // nor AuthManager, so it can be placed before the preferences chain. Its first get() can build
    // the application, database, persistence utils, Retrofit with its client and Gson, the memory
    // cache and the time source.
    this.provideConnectRepositoryProvider =
        DoubleCheck.provider(
            DataModule_ProvideConnectRepositoryFactory.create(
                builder.dataModule,
                providePrilatiaApplicationProvider,
                provideOptixDatabaseProvider,
                providePersistenceUtilsProvider,
                provideRetrofitProvider,
                provideMemoryCacheProvider,
                provideTimeSourceProvider));
    // Preferences open a chain: preferences, then AuthManager, then the header-carrying client,
    // then Apollo. Each link must be assigned before the next.
    this.provideDefaultPrefsProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideDefaultPrefsFactory.create(
                builder.persistenceModule, providePrilatiaApplicationProvider));
    // The first link after preferences. Its first get() creates the SharedPreferences as well, if
    // nothing has yet.
    this.provideAuthManagerProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideAuthManagerFactory.create(
                builder.networkModule, provideDefaultPrefsProvider));
    // Placed after AuthManager, whose provider its factory takes. This client is separate from the
    // plain one, which is built without AuthManager.
    this.provideOkHttpClientWithHeadersProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientWithHeadersFactory.create(
                builder.networkModule, provideAuthManagerProvider));
    // Closes the chain. The first get() of Apollo can create, in order of need, the preferences,
    // AuthManager, the second OkHttpClient and then Apollo itself; later users of any of these get
    // the same instances.
    this.provideApolloProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideApolloFactory.create(
                builder.networkModule, provideOkHttpClientWithHeadersProvider));
    // Reuses the preferences provider, so VenueManager and AuthManager sit on the same
    // SharedPreferences object.
    this.provideVenueManagerProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideVenueManagerFactory.create(
                builder.persistenceModule, provideDefaultPrefsProvider));
    // Needs only the persistence module and the application. VenueRepository, wired below, is its
    // only consumer.
    this.provideDiskCacheProvider =
        DoubleCheck.provider(
            PersistenceModule_ProvideDiskCacheFactory.create(
                builder.persistenceModule, providePrilatiaApplicationProvider));
    // Takes the shared MemoryCache provider, so this cache wraps the same MemoryCache the
    // repositories use rather than a second one.
    this.provideCanvasMemoryCacheProvider =
            DoubleCheck.provider(
                    PersistenceModule_ProvideCanvasMemoryCacheFactory.create(
                            builder.persistenceModule, provideMemoryCacheProvider));
    // Has the widest dependency list in this component, so it comes after CanvasMemoryCache, the
    // last of its inputs. Its first get() can pull in the application, Retrofit with its client
    // and Gson, the whole preferences-to-Apollo chain, VenueManager, MemoryCache, DiskCache and
    // CanvasMemoryCache. Example: if LoginMethodSelectionActivity is the first target injected,
    // that single helper builds almost all of these objects.
    this.provideVenueRepositoryProvider =
        DoubleCheck.provider(
            DataModule_ProvideVenueRepositoryFactory.create(
                builder.dataModule,
                providePrilatiaApplicationProvider,
                provideRetrofitProvider,
                provideApolloProvider,
                provideVenueManagerProvider,
                provideAuthManagerProvider,
                provideMemoryCacheProvider,
                provideDiskCacheProvider,
                provideCanvasMemoryCacheProvider));
    // Built on the plain client, not the one given AuthManager. Picasso's requests therefore go
    // through the client that Retrofit also uses.
    this.providePicassoProvider =
        DoubleCheck.provider(
            NetworkModule_ProvidePicassoFactory.create(
                builder.networkModule,
                providePrilatiaApplicationProvider,
                provideOkHttpClientProvider));
    // Comes after Picasso, VenueManager and AuthManager, which it takes. Because the Picasso
    // provider is cached, the Picasso given to ImageLoader's factory is the same instance injected
    // elsewhere.
    this.provideImageLoaderProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideImageLoaderFactory.create(
                builder.networkModule,
                providePrilatiaApplicationProvider,
                providePicassoProvider,
                provideVenueManagerProvider,
                provideAuthManagerProvider));
    // Takes PersistenceUtil and Apollo beside Retrofit, AuthManager and VenueManager. All of these
    // are assigned above.
    this.provideUserRepositoryProvider =
        DoubleCheck.provider(
            DataModule_ProvideUserRepositoryFactory.create(
                builder.dataModule,
                providePrilatiaApplicationProvider,
                provideRetrofitProvider,
                providePersistenceUtilsProvider,
                provideAuthManagerProvider,
                provideVenueManagerProvider,
                provideApolloProvider));
    // Built from the same inputs as UserRepository, except MemoryCache in place of
    // PersistenceUtil.
    this.provideBookingRepositoryProvider =
        DoubleCheck.provider(
            DataModule_ProvideBookingRepositoryFactory.create(
                builder.dataModule,
                providePrilatiaApplicationProvider,
                provideRetrofitProvider,
                provideMemoryCacheProvider,
                provideAuthManagerProvider,
                provideVenueManagerProvider,
                provideApolloProvider));
    // Needs Apollo but no cache. The other inputs are the application, Retrofit, AuthManager and
    // VenueManager.
    this.providePaymentRepositoryProvider =
        DoubleCheck.provider(
            DataModule_ProvidePaymentRepositoryFactory.create(
                builder.dataModule,
                providePrilatiaApplicationProvider,
                provideRetrofitProvider,
                provideAuthManagerProvider,
                provideVenueManagerProvider,
                provideApolloProvider));
    // The only repository here given neither Apollo nor a cache. It is built from the application,
    // Retrofit, AuthManager and VenueManager.
    this.providePlansRepositoryProvider =
        DoubleCheck.provider(
            DataModule_ProvidePlansRepositoryFactory.create(
                builder.dataModule,
                providePrilatiaApplicationProvider,
                provideRetrofitProvider,
                provideAuthManagerProvider,
                provideVenueManagerProvider));
    // The factory takes no application provider. Building FeedRepository first therefore does not
    // create the PrilatiaApplication, although Retrofit, VenueManager or AuthManager may still
    // need the other objects they take.
    this.provideFeedRepositoryProvider =
        DoubleCheck.provider(
            DataModule_ProvideFeedRepositoryFactory.create(
                builder.dataModule,
                provideRetrofitProvider,
                provideVenueManagerProvider,
                provideAuthManagerProvider,
                provideMemoryCacheProvider,
                provideTimeSourceProvider));
    // Receives Gson directly as well as through Retrofit. Both routes yield the same cached Gson.
    this.provideLocationsRepositoryProvider =
        DoubleCheck.provider(
            DataModule_ProvideLocationsRepositoryFactory.create(
                builder.dataModule,
                providePrilatiaApplicationProvider,
                provideRetrofitProvider,
                providesGsonProvider,
                provideVenueManagerProvider));
    // Shares MemoryCache and TimeSource with ConnectRepository and FeedRepository.
    this.provideTeamRepositoryProvider =
        DoubleCheck.provider(
            DataModule_ProvideTeamRepositoryFactory.create(
                builder.dataModule,
                providePrilatiaApplicationProvider,
                provideRetrofitProvider,
                provideAuthManagerProvider,
                provideVenueManagerProvider,
                provideMemoryCacheProvider,
                provideTimeSourceProvider));
    // Depends only on the application, so it can sit anywhere after that provider. Only GPSService
    // and ReportingService receive it.
    this.provideMeasurementsStorageProvider =
        DoubleCheck.provider(
            DataModule_ProvideMeasurementsStorageFactory.create(
                builder.dataModule, providePrilatiaApplicationProvider));
    // Built with Retrofit, VenueManager and Apollo. Unlike most repositories it takes no
    // AuthManager provider directly, although Apollo's chain includes one.
    this.provideProductsRepositoryProvider =
        DoubleCheck.provider(
            DataModule_ProvideProductsRepositoryFactory.create(
                builder.dataModule,
                providePrilatiaApplicationProvider,
                provideRetrofitProvider,
                provideVenueManagerProvider,
                provideApolloProvider));
    // Last assignment; nothing in initialize() reads this provider. Its inputs are the same as
    // ProductsRepository's: the application, Retrofit, VenueManager and Apollo.
    this.provideResourceAssignmentsRepositoryProvider =
            DoubleCheck.provider(
                    DataModule_ProvideResourceAssignmentsRepositoryFactory.create(
                            builder.dataModule,
                            providePrilatiaApplicationProvider,
                            provideRetrofitProvider,
                            provideVenueManagerProvider,
                            provideApolloProvider));
  }

  /**
   * The accessors below return the same cached instances the inject helpers hand out. Repeated
   * calls never create a second object, and calling one before any injection triggers creation on
   * the spot.
   */
  @Override
  public PrilatiaApplication app() {
    return providePrilatiaApplicationProvider.get();
  }

  /**
   * The first call builds the OptixDb from the application if no GenericActivity-based injection
   * has done so yet.
   */
  @Override
  public OptixDb optixDb() {
    return provideOptixDatabaseProvider.get();
  }

  /**
   * Returns the PersistenceUtil that ConnectRepository, UserRepository and the
   * GenericActivity-based targets also hold.
   */
  @Override
  public PersistenceUtil persistenceUtil() {
    return providePersistenceUtilsProvider.get();
  }

  /**
   * Returns the MemoryCache that several repositories and CanvasMemoryCache were built with;
   * holders of this reference share that object with them.
   */
  @Override
  public MemoryCache memoryCache() {
    return provideMemoryCacheProvider.get();
  }

  /**
   * The first call can build the plain OkHttpClient and Gson along with Retrofit.
   */
  @Override
  public Retrofit retrofit() {
    return provideRetrofitProvider.get();
  }

  /**
   * The same Gson that Retrofit and LocationRepository were given.
   */
  @Override
  public Gson gson() {
    return providesGsonProvider.get();
  }

  /**
   * Returns the repository that both view-model builders wrap, so code using this accessor and the
   * directory or chat fragments operate on one repository.
   */
  @Override
  public ConnectRepository connectRepository() {
    return provideConnectRepositoryProvider.get();
  }

  /**
   * Calling this first builds the whole VenueRepository dependency tree described in initialize().
   */
  @Override
  public VenueRepository venueRepository() {
    return provideVenueRepositoryProvider.get();
  }

  /**
   * Calling this before any injection builds UserRepository along with PersistenceUtil, the
   * preferences-to-Apollo chain and VenueManager.
   */
  @Override
  public UserRepository userRepository() {
    return provideUserRepositoryProvider.get();
  }

  /**
   * Java selects an inject overload by the static type of the argument at the call site. Passing a
   * subclass through a reference typed as its base class picks the base overload, and only the
   * fields that overload's helper sets are filled.
   */
  @Override
  public void inject(PrilatiaApplication app) {
    injectPrilatiaApplication(app);
  }

  /**
   * The helper's return value is discarded here, as in the other overloads that forward to a
   * helper.
   */
  @Override
  public void inject(ResourceListingFragment fragment) {
    injectResourceListingFragment(fragment);
  }

  @Override
  public void inject(GenericActivity activity) {
    injectGenericActivity(activity);
  }

  @Override
  public void inject(WelcomeLandingActivity activity) {
    injectWelcomeLandingActivity(activity);
  }

  /**
   * Forwards to the helper that fills three layers of fields: the GenericActivity ones, the
   * ActiveBookingActivity ones, then HomeActivity's own.
   */
  @Override
  public void inject(HomeActivity activity) {
    injectHomeActivity(activity);
  }

  @Override
  public void inject(ReportFeedbackSummaryActivity activity) {
    injectReportFeedbackSummaryActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(ActiveBookingActivity activity) {
    injectActiveBookingActivity(activity);
  }

  @Override
  public void inject(BookingSchedulerActivity activity) {
    injectBookingSchedulerActivity(activity);
  }

  @Override
  public void inject(ExtendBookingDialogFragment fragment) {
    injectExtendBookingDialogFragment(fragment);
  }

  /**
   * Uses injectLoginMethodSelectionActivity, which sets only the GenericActivity fields; this
   * screen has no MembersInjector of its own here.
   */
  @Override
  public void inject(LoginMethodSelectionActivity activity) {
    injectLoginMethodSelectionActivity(activity);
  }

  @Override
  public void inject(WorkspacesSyncService service) {
    injectWorkspacesSyncService(service);
  }

  @Override
  public void inject(WifiService service) {
    
  }

  /**
   * Forwards to the service helper, which sets LocationRepository and MeasurementsStorage on the
   * service.
   */
  @Override
  public void inject(ReportingService service) {
    injectReportingService(service);
  }

  @Override
  public void inject(DeviceSettingsService service) {
    injectDeviceSettingsService(service);
  }

  /**
   * The argument type here is NPSActivityDelegate; its helper sets only a UserRepository.
   */
  @Override
  public void inject(NPSActivityDelegate activity) {
    injectNPSActivityDelegate(activity);
  }

  @Override
  public void inject(VenueListActivity activity) {
    injectVenueListActivity(activity);
  }

  @Override
  public void inject(SearchVenueActivity activity) {
    injectSearchVenueActivity(activity);
  }

  @Override
  public void inject(LoginEmailActivity activity) {
    injectLoginEmailActivity(activity);
  }

  @Override
  public void inject(LoginOnboardingActivity activity) {
    injectLoginOnboardingActivity(activity);
  }

  @Override
  public void inject(LoginPasswordActivity activity) {
    injectLoginPasswordActivity(activity);
  }

  @Override
  public void inject(GPSService service) {
    injectGPSService(service);
  }

  @Override
  public void inject(ResourceBookingConfirmationActivity activity) {
    injectResourceBookingConfirmationActivity(activity);
  }

  @Override
  public void inject(BookingDetailActivity activity) {
    injectBookingDetailActivity(activity);
  }

  @Override
  public void inject(BookingEditActivity activity) {
    injectBookingEditActivity(activity);
  }

  @Override
  public void inject(BookingService service) {
    injectBookingService(service);
  }

  @Override
  public void inject(TeamProfileActivity activity) {
    injectTeamProfileActivity(activity);
  }

  @Override
  public void inject(AddressSearchActivity activity) {
    injectAddressSearchActivity(activity);
  }

  @Override
  public void inject(PaymentMethodsActivity activity) {
    injectPaymentMethodsActivity(activity);
  }

  @Override
  public void inject(ConfirmPaymentActivity activity) {
    injectConfirmPaymentActivity(activity);
  }

  @Override
  public void inject(MainPaymentMethodsActivity activity) {
    injectMainPaymentMethodsActivity(activity);
  }

  /**
   * FeedFragment's helper sets seven fields, more than any other fragment helper here.
   */
  @Override
  public void inject(FeedFragment fragment) {
    injectFeedFragment(fragment);
  }

  @Override
  public void inject(TeamOverviewActivity activity) {
    injectTeamOverviewActivity(activity);
  }

  @Override
  public void inject(TeamOverviewDetailActivity activity) {
    injectTeamOverviewDetailActivity(activity);
  }

  @Override
  public void inject(TeamAddUserActivity activity) {
    injectTeamAddUserActivity(activity);
  }

  @Override
  public void inject(TeamCreateDetailActivity activity) {
    injectTeamCreateDetailActivity(activity);
  }

  @Override
  public void inject(TeamProfileFormActivity activity) {
    injectTeamProfileFormActivity(activity);
  }

  @Override
  public void inject(PlanSelectionActivity activity) {
    injectPlanSelectionActivity(activity);
  }

  @Override
  public void inject(VenueLocationProfileActivity activity) {
    injectVenueLocationProfileActivity(activity);
  }

  @Override
  public void inject(NotificationCheckInService service) {
    injectNotificationCheckInService(service);
  }

  @Override
  public void inject(FeedDetailActivity activity) {
    injectFeedDetailActivity(activity);
  }

  @Override
  public void inject(MultiDeskBookingConfirmationActivity activity) {
    injectMultiDeskBookingConfirmationActivity(activity);
  }

  @Override
  public void inject(PlanOnboardingFragment fragment) {
    injectPlanOnboardingFragment(fragment);
  }

  @Override
  public void inject(PlanPaymentConfirmationActivity activity) {
    injectPlanPaymentConfirmationActivity(activity);
  }

  @Override
  public void inject(ActiveOnBoardingCheckService service) {
    injectActiveOnBoardingCheckService(service);
  }

  @Override
  public void inject(CreatePostActivity activity) {
    injectCreatePostActivity(activity);
  }

  @Override
  public void inject(FeedLocationSelectionActivity activity) {
    injectFeedLocationSelectionActivity(activity);
  }

  @Override
  public void inject(MyBookingsActivity activity) {
    injectMyBookingsActivity(activity);
  }

  @Override
  public void inject(ResourceDetailsActivity activity) {
    injectResourceDetailsActivity(activity);
  }

  @Override
  public void inject(SettingsActivity activity) {
    injectSettingsActivity(activity);
  }

  @Override
  public void inject(MyProfileActivity activity) {
    injectMyProfileActivity(activity);
  }

  @Override
  public void inject(MyPrivateDetailActivity activity) {
    injectMyPrivateDetailActivity(activity);
  }

  @Override
  public void inject(UserProfileViewActivity activity) {
    injectUserProfileViewActivity(activity);
  }

  @Override
  public void inject(FeedDetailSetUpService service) {
    injectFeedDetailSetUpService(service);
  }

  @Override
  public void inject(UserDetailsOnboardingFragment fragment) {
    injectUserDetailsOnboardingFragment(fragment);
  }

  @Override
  public void inject(NotificationBookingExtendService service) {
    injectNotificationBookingExtendService(service);
  }

  /**
   * HomepageFragment's helper is the only fragment helper that pulls ProductsRepository as well as
   * CanvasMemoryCache.
   */
  @Override
  public void inject(HomepageFragment fragment) {
    injectHomepageFragment(fragment);
  }

  @Override
  public void inject(MenuFragment fragment) {
    injectMenuFragment(fragment);
  }

  @Override
  public void inject(ConnectFragment fragment) {
    injectConnectFragment(fragment);
  }

  @Override
  public void inject(TeamDirectoryActivity activity) {
    injectTeamDirectoryActivity(activity);
  }

  @Override
  public void inject(FlexSearchActivity activity) {
    injectFlexSearchActivity(activity);
  }

  @Override
  public void inject(UnverifiedPaymentService service) {
    injectUnverifiedPaymentService(service);
  }

  @Override
  public void inject(VenueLocationSelectionActivity activity) {
    injectVenueLocationSelectionActivity(activity);
  }

  @Override
  public void inject(BookingTimeFilterFragment fragment) {
    injectBookingTimeFilterFragment(fragment);
  }

  @Override
  public void inject(MyBookingsFilterFragment fragment) {
    injectMyBookingsFilterFragment(fragment);
  }

  @Override
  public void inject(BookingMoreFilterFragment fragment) {
    injectBookingMoreFilterFragment(fragment);
  }

  @Override
  public void inject(WorkspacesFilterSyncService service) {
    injectWorkspacesFilterSyncService(service);
  }

  @Override
  public void inject(EmailDeepLinkService service) {
    injectEmailDeepLinkService(service);
  }

  @Override
  public void inject(FeedLikeActivity activity) {
    injectFeedLikeActivity(activity);
  }

  @Override
  public void inject(NotificationHandlerService service) {
    injectNotificationHandlerService(service);
  }

  @Override
  public void inject(PresenceFilterFragment fragment) {
    injectPresenceFilterFragment(fragment);
  }

  @Override
  public void inject(SkillsFilterFragment fragment) {
    injectSkillsFilterFragment(fragment);
  }

  @Override
  public void inject(OAuthLoginWebviewActivity activity) {
    injectOAuthLoginWebviewActivity(activity);
  }

  @Override
  public void inject(CanvasWebViewActivity activity) {
    injectCanvasWebViewActivity(activity);
  }

  @Override
  public void inject(FeedListDownloaderService service) {
    injectFeedListDownloaderService(service);
  }

  @Override
  public void inject(LoginSsoActivity activity) {
    injectLoginSsoActivity(activity);
  }

  @Override
  public void inject(LoginSsoV2Activity activity) {
    injectLoginSsoV2Activity(activity);
  }

  @Override
  public void inject(AgreeToCustomTermsService service) {
    injectAgreeToCustomTermsService(service);
  }

  @Override
  public void inject(CanvasTabFragment fragment) {
    injectCanvasTabFragment(fragment);
  }

  @Override
  public void inject(PlanDetailActivity activity) {
    injectPlanDetailActivity(activity);
  }

  @Override
  public void inject(PlanActivity activity) {
    injectPlanActivity(activity);
  }

  @Override
  public void inject(PlanSaleSelectionActivity activity) {
    injectPlanSaleSelectionActivity(activity);
  }

  @Override
  public void inject(InvoiceListFragment fragment) {
    injectInvoiceListFragment(fragment);
  }

  @Override
  public void inject(PlansService service) {
    injectPlansService(service);
  }

  @Override
  public void inject(InvoiceDetailActivity activity) {
    injectInvoiceDetailActivity(activity);
  }

  @Override
  public void inject(SearchInviteesActivity activity) {
    injectSearchInviteesActivity(activity);
  }

  @Override
  public void inject(MemberStatusCheckService service) {
    injectMemberStatusCheckService(service);
  }

  @Override
  public void inject(SearchCityActivity activity) {
    injectSearchCityActivity(activity);
  }

  @Override
  public void inject(OnboardingNotificationActivity activity) {
    injectOnboardingNotificationActivity(activity);
  }

  @Override
  public void inject(OnboardingContainerActivity activity) {
    injectOnboardingContainerActivity(activity);
  }

  @Override
  public void inject(MultilineOnboardingFragment fragment) {
    injectMultilineOnboardingFragment(fragment);
  }

  @Override
  public void inject(MultiSelectionOnboardingFragment fragment) {
    injectMultiSelectionOnboardingFragment(fragment);
  }

  @Override
  public void inject(SingleSelectionOnboardingFragment fragment) {
    injectSingleSelectionOnboardingFragment(fragment);
  }

  @Override
  public void inject(ProfileImageOnboardingFragment fragment) {
    injectProfileImageOnboardingFragment(fragment);
  }

  @Override
  public void inject(WelcomePrivateDetailOnboardingFragment fragment) {
    injectWelcomePrivateDetailOnboardingFragment(fragment);
  }

  @Override
  public void inject(SkillsOnboardingFragment fragment) {
    injectSkillsOnboardingFragment(fragment);
  }

  @Override
  public void inject(PaymentMethodOnboardingFragment fragment) {
    injectPaymentMethodOnboardingFragment(fragment);
  }

  @Override
  public void inject(PlanDetailOnboardingFragment fragment) {
    injectPlanDetailOnboardingFragment(fragment);
  }

  @Override
  public void inject(OnboardingSectionsOverviewActivity activity) {
    injectOnboardingSectionsOverviewActivity(activity);
  }

  @Override
  public void inject(RequestAccessActivity activity) {
    injectRequestAccessActivity(activity);
  }

  @Override
  public void inject(OnboardingWelcomeActivity activity) {
    injectOnboardingWelcomeActivity(activity);
  }

  @Override
  public void inject(RecurrenceSelectionActivity activity) {
    injectRecurrenceSelectionActivity(activity);
  }

  @Override
  public void inject(RecurrenceCustomActivity activity) {
    injectRecurrenceCustomActivity(activity);
  }

  @Override
  public void inject(ProductsHomeActivity activity) {
    injectProductsHomeActivity(activity);
  }

  @Override
  public void inject(ProductsCollectionActivity activity) {
    injectProductsCollectionActivity(activity);
  }

  @Override
  public void inject(ProductBuyActivity activity) {
    injectProductBuyActivity(activity);
  }

  @Override
  public void inject(ProductsMyPurchasesActivity activity) {
    injectProductsMyPurchasesActivity(activity);
  }

  @Override
  public void inject(ProductsPurchaseDetailActivity activity) {
    injectProductsPurchaseDetailActivity(activity);
  }

  @Override
  public void inject(ResourceAssignmentsActivity activity) {
    injectResourceAssignmentsActivity(activity);
  }

  @Override
  public void inject(ResourceAssignmentDetailActivity activity) {
    injectResourceAssignmentDetailActivity(activity);
  }

  @Override
  public void inject(ResourceTypeListActivity activity) {
    injectResourceTypeListActivity(activity);
  }

  @Override
  public void inject(BookingTimeSlotFilterFragment fragment) {
    injectBookingTimeSlotFilterFragment(fragment);
  }

  @Override
  public void inject(MultiResourceSelectionActivity activity) {
    injectMultiResourceSelectionActivity(activity);
  }

  @Override
  public void inject(WorkspaceSelectorActivity activity) {
    injectWorkspaceSelectorActivity(activity);
  }

  @Override
  public void inject(BookingDetailSetUpService service) {
    injectBookingDetailSetUpService(service);
  }

  @Override
  public void inject(ChatActivity activity) {
    injectChatActivity(activity);
  }

  @Override
  public void inject(ConnectService service) {
    injectConnectService(service);
  }

  /**
   * Unlike most overloads, the helper this reaches builds a new view model rather than only
   * reading cached providers.
   */
  @Override
  public void inject(DirectoryListFragment fragment) {
    injectDirectoryListFragment(fragment);
  }

  /**
   * Same pattern as the directory overload: each injection gets its own
   * ChatConversationsViewModel.
   */
  @Override
  public void inject(ChatConversationsListFragment fragment) {
    injectChatConversationsListFragment(fragment);
  }

  /**
   * Sets Picasso before ImageLoader. ImageLoader's factory was given the same cached Picasso
   * provider, so the Picasso injected here is the same instance passed when ImageLoader is built.
   */
  private PrilatiaApplication injectPrilatiaApplication(PrilatiaApplication instance) {
    PrilatiaApplication_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
    PrilatiaApplication_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
    // The helpers return the instance they were given. The inject overloads ignore it.
    return instance;
  }

  /**
   * Sets four fields and no GenericActivity ones, since no GenericActivity_MembersInjector call
   * appears here. The VenueRepository get() comes first, so on a cold start this line builds most
   * of the graph before the others run.
   */
  private ResourceListingFragment injectResourceListingFragment(ResourceListingFragment instance) {
    ResourceListingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ResourceListingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    ResourceListingFragment_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    ResourceListingFragment_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * These three base setters begin every helper below that uses GenericActivity_MembersInjector. A
   * new helper for a further subclass must repeat them, or those fields stay unset.
   */
  private GenericActivity injectGenericActivity(GenericActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * VenueRepository is set twice, once through the base injector and once through this screen's
   * own. Both get() calls return the same cached object, so the two fields refer to one
   * repository.
   */
  private WelcomeLandingActivity injectWelcomeLandingActivity(WelcomeLandingActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    WelcomeLandingActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Fills fields in three layers, base first: GenericActivity, then ActiveBookingActivity's
   * injector, then HomeActivity's injector. It fetches ten distinct providers, so on a cold start
   * this one call builds nearly every object that initialize() wires.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    // The ActiveBookingActivity injector's setters are applied to this instance before
    // HomeActivity's own. BookingsRepository, VenueRepository and the application are therefore
    // each set twice, with the same instances.
    ActiveBookingActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    // HomeActivity's own fields begin here. ConnectRepository is fetched first, so if nothing was
    // built before, this line creates the database, persistence utils and time source along with
    // Retrofit.
    HomeActivity_MembersInjector.injectConnectRepository(instance, provideConnectRepositoryProvider.get());
    HomeActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    HomeActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    HomeActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    HomeActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    HomeActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    HomeActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    HomeActivity_MembersInjector.injectFeedRepository(instance, provideFeedRepositoryProvider.get());
    // LocationRepository is the only input that also takes Gson directly. By this point Gson
    // already exists from Retrofit, so no new object is made beyond the repository itself.
    HomeActivity_MembersInjector.injectLocationRepository(instance, provideLocationsRepositoryProvider.get());
    return instance;
  }

  /**
   * Gives the screen the three base fields plus its own VenueRepository and application. Nothing
   * else in the graph is reached.
   */
  private ReportFeedbackSummaryActivity injectReportFeedbackSummaryActivity(
      ReportFeedbackSummaryActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ReportFeedbackSummaryActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ReportFeedbackSummaryActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * One of several screens that receive AuthManager directly beside the repositories that also
   * hold it. Both references point to the single cached AuthManager.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    MainActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    MainActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    MainActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    MainActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    // Fetched after four repositories, each of which already needed AuthManager, so this get()
    // only returns the existing instance.
    MainActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    return instance;
  }

  /**
   * Matches the middle layer of injectHomeActivity. The same ActiveBookingActivity setters appear
   * there and in injectMainPaymentMethodsActivity.
   */
  private ActiveBookingActivity injectActiveBookingActivity(ActiveBookingActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * Besides bookings and plans, this screen takes TeamRepository, whose first get() can create the
   * MemoryCache and TimeSource if no earlier injection has.
   */
  private BookingSchedulerActivity injectBookingSchedulerActivity(BookingSchedulerActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    BookingSchedulerActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    BookingSchedulerActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    BookingSchedulerActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    BookingSchedulerActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    BookingSchedulerActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    return instance;
  }

  /**
   * Needs no GenericActivity fields. It receives only the application and BookingsRepository, so
   * it can be injected without building the venue tree, although BookingsRepository's own inputs
   * are still created.
   */
  private ExtendBookingDialogFragment injectExtendBookingDialogFragment(
      ExtendBookingDialogFragment instance) {
    ExtendBookingDialogFragment_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    ExtendBookingDialogFragment_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    return instance;
  }

  /**
   * Only the three base setters run; no screen-specific injector is called.
   */
  private LoginMethodSelectionActivity injectLoginMethodSelectionActivity(
      LoginMethodSelectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * The service gets VenueRepository and UserRepository. Both share Retrofit, Apollo, AuthManager
   * and VenueManager, so the second get() creates only UserRepository's remaining input,
   * PersistenceUtil.
   */
  private WorkspacesSyncService injectWorkspacesSyncService(WorkspacesSyncService instance) {
    WorkspacesSyncService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    WorkspacesSyncService_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * LocationRepository and MeasurementsStorage are set together here. GPSService receives the same
   * MeasurementsStorage, so these two services hold one shared instance.
   */
  private ReportingService injectReportingService(ReportingService instance) {
    ReportingService_MembersInjector.injectLocationRepository(instance, provideLocationsRepositoryProvider.get());
    ReportingService_MembersInjector.injectMeasurementsStorage(instance, provideMeasurementsStorageProvider.get());
    return instance;
  }

  /**
   * A single setter. Cold, it builds UserRepository and its chain without touching
   * VenueRepository.
   */
  private DeviceSettingsService injectDeviceSettingsService(DeviceSettingsService instance) {
    DeviceSettingsService_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * The one non-activity delegate here; it only needs UserRepository, and the same instance is
   * given to every NPSActivityDelegate.
   */
  private NPSActivityDelegate injectNPSActivityDelegate(NPSActivityDelegate instance) {
    NPSActivityDelegate_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Uses the same six screen-level setters, in the same order, as injectSearchVenueActivity and
   * injectLoginEmailActivity. A dependency change in one of those screens usually needs a matching
   * line in the others.
   */
  private VenueListActivity injectVenueListActivity(VenueListActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    VenueListActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    VenueListActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    VenueListActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    VenueListActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    VenueListActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    // AuthManager is fetched last. Four repositories above already depend on it, so the cached
    // instance is returned.
    VenueListActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    return instance;
  }

  /**
   * Mirrors injectVenueListActivity setter for setter, from the base fields through AuthManager.
   */
  private SearchVenueActivity injectSearchVenueActivity(SearchVenueActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    SearchVenueActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    SearchVenueActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    SearchVenueActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    SearchVenueActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    SearchVenueActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    SearchVenueActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    return instance;
  }

  /**
   * Same list as the two venue-search helpers. Application and AuthManager come after the four
   * repositories.
   */
  private LoginEmailActivity injectLoginEmailActivity(LoginEmailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    LoginEmailActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    LoginEmailActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    LoginEmailActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    LoginEmailActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    LoginEmailActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    LoginEmailActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    return instance;
  }

  /**
   * Like the login-email helper but without the application and AuthManager setters.
   */
  private LoginOnboardingActivity injectLoginOnboardingActivity(LoginOnboardingActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    LoginOnboardingActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    LoginOnboardingActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    LoginOnboardingActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    LoginOnboardingActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    return instance;
  }

  /**
   * Same four screen-level setters as injectLoginOnboardingActivity.
   */
  private LoginPasswordActivity injectLoginPasswordActivity(LoginPasswordActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    LoginPasswordActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    LoginPasswordActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    LoginPasswordActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    LoginPasswordActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    return instance;
  }

  /**
   * Shares MeasurementsStorage with ReportingService. The venue repository here is the same one
   * every screen receives.
   */
  private GPSService injectGPSService(GPSService instance) {
    GPSService_MembersInjector.injectMeasurementsStorage(instance, provideMeasurementsStorageProvider.get());
    GPSService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Base fields, then the application, BookingsRepository and VenueRepository. The third
   * VenueRepository reference returns the cached object.
   */
  private ResourceBookingConfirmationActivity injectResourceBookingConfirmationActivity(
      ResourceBookingConfirmationActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ResourceBookingConfirmationActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    ResourceBookingConfirmationActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    ResourceBookingConfirmationActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * The only helpers injecting TimeSource directly are this one and injectBookingEditActivity. The
   * instance is the one ConnectRepository, FeedRepository and TeamRepository hold.
   */
  private BookingDetailActivity injectBookingDetailActivity(BookingDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    BookingDetailActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    BookingDetailActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    BookingDetailActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    // If no repository using TimeSource has been built yet, this get() creates it from AppModule.
    BookingDetailActivity_MembersInjector.injectTimeSource(instance, provideTimeSourceProvider.get());
    return instance;
  }

  /**
   * Holds the same four screen-level dependencies as the detail helper, in a different order.
   * Setter order doesn't change which instances are given.
   */
  private BookingEditActivity injectBookingEditActivity(BookingEditActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    BookingEditActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    BookingEditActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    BookingEditActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    BookingEditActivity_MembersInjector.injectTimeSource(instance, provideTimeSourceProvider.get());
    return instance;
  }

  /**
   * The setter name here is injectBookingRepository, singular, while activity injectors use
   * injectBookingsRepository. Names must match each injector's own method.
   */
  private BookingService injectBookingService(BookingService instance) {
    BookingService_MembersInjector.injectBookingRepository(instance, provideBookingRepositoryProvider.get());
    return instance;
  }

  /**
   * Besides the base fields this screen gets only UserRepository, not TeamRepository.
   */
  private TeamProfileActivity injectTeamProfileActivity(TeamProfileActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    TeamProfileActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Only the application is added to the base fields.
   */
  private AddressSearchActivity injectAddressSearchActivity(AddressSearchActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    AddressSearchActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * Pairs TeamRepository with PaymentRepository. Both are cached, so returning to this screen
   * reuses the repositories built earlier.
   */
  private PaymentMethodsActivity injectPaymentMethodsActivity(PaymentMethodsActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PaymentMethodsActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    PaymentMethodsActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    PaymentMethodsActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds PaymentRepository and a second VenueRepository reference to the base fields.
   */
  private ConfirmPaymentActivity injectConfirmPaymentActivity(ConfirmPaymentActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ConfirmPaymentActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    ConfirmPaymentActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Follows the same three-layer order as injectHomeActivity: GenericActivity fields, then the
   * ActiveBookingActivity injector, then this screen's own payment and team fields.
   */
  private MainPaymentMethodsActivity injectMainPaymentMethodsActivity(
      MainPaymentMethodsActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    // Screen-specific fields start here, after the ActiveBookingActivity layer has set bookings,
    // venue and application.
    MainPaymentMethodsActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    MainPaymentMethodsActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    return instance;
  }

  /**
   * No GenericActivity fields. FeedRepository is fetched first; its factory takes no application
   * provider, so on a cold start the application is first created by a dependency of
   * FeedRepository or by the later injectApp line. Picasso is fetched last and is the same
   * instance the application object holds.
   */
  private FeedFragment injectFeedFragment(FeedFragment instance) {
    FeedFragment_MembersInjector.injectFeedRepo(instance, provideFeedRepositoryProvider.get());
    FeedFragment_MembersInjector.injectLocationRepo(instance, provideLocationsRepositoryProvider.get());
    FeedFragment_MembersInjector.injectUserRepo(instance, provideUserRepositoryProvider.get());
    FeedFragment_MembersInjector.injectVenueRepo(instance, provideVenueRepositoryProvider.get());
    FeedFragment_MembersInjector.injectBookingRepo(instance, provideBookingRepositoryProvider.get());
    FeedFragment_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    FeedFragment_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
    return instance;
  }

  /**
   * Base fields plus TeamRepository.
   */
  private TeamOverviewActivity injectTeamOverviewActivity(TeamOverviewActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    TeamOverviewActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds PaymentRepository to the team-overview set. On a cold start, PaymentRepository's first
   * get() finds Apollo and AuthManager already built by the VenueRepository base setter.
   */
  private TeamOverviewDetailActivity injectTeamOverviewDetailActivity(
      TeamOverviewDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    TeamOverviewDetailActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    TeamOverviewDetailActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    return instance;
  }

  /**
   * Identical in shape to the overview and create-detail helpers: base fields, then
   * TeamRepository.
   */
  private TeamAddUserActivity injectTeamAddUserActivity(TeamAddUserActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    TeamAddUserActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    return instance;
  }

  /**
   * Same two layers as injectTeamAddUserActivity.
   */
  private TeamCreateDetailActivity injectTeamCreateDetailActivity(TeamCreateDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    TeamCreateDetailActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    return instance;
  }

  /**
   * Base fields, then TeamRepository; no payment or user repository.
   */
  private TeamProfileFormActivity injectTeamProfileFormActivity(TeamProfileFormActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    TeamProfileFormActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    return instance;
  }

  /**
   * Combines TeamRepository and BookingsRepository. Both were given the same MemoryCache, so this
   * screen reaches one cache through two repositories.
   */
  private PlanSelectionActivity injectPlanSelectionActivity(PlanSelectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanSelectionActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    PlanSelectionActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    return instance;
  }

  /**
   * Besides UserRepository and VenueRepository, the screen receives the application and
   * AuthManager directly.
   */
  private VenueLocationProfileActivity injectVenueLocationProfileActivity(
      VenueLocationProfileActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    VenueLocationProfileActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    VenueLocationProfileActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    VenueLocationProfileActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    VenueLocationProfileActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    return instance;
  }

  /**
   * Service helper; sets VenueRepository then UserRepository, like injectWorkspacesSyncService.
   */
  private NotificationCheckInService injectNotificationCheckInService(
      NotificationCheckInService instance) {
    NotificationCheckInService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    NotificationCheckInService_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Only FeedRepository is added to the base fields.
   */
  private FeedDetailActivity injectFeedDetailActivity(FeedDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    FeedDetailActivity_MembersInjector.injectFeedRepository(instance, provideFeedRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets five own fields. The setter names injectPlansRepo and injectTeamsRepo differ from the
   * injectXRepository pattern, so they must match this injector's method names.
   */
  private MultiDeskBookingConfirmationActivity injectMultiDeskBookingConfirmationActivity(
      MultiDeskBookingConfirmationActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    MultiDeskBookingConfirmationActivity_MembersInjector.injectBookingRepository(instance, provideBookingRepositoryProvider.get());
    MultiDeskBookingConfirmationActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    MultiDeskBookingConfirmationActivity_MembersInjector.injectPlansRepo(instance, providePlansRepositoryProvider.get());
    MultiDeskBookingConfirmationActivity_MembersInjector.injectTeamsRepo(instance, provideTeamRepositoryProvider.get());
    MultiDeskBookingConfirmationActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * Fragment helper with no base fields. It gets the venue, user, payment and plans repositories
   * used across onboarding.
   */
  private PlanOnboardingFragment injectPlanOnboardingFragment(PlanOnboardingFragment instance) {
    PlanOnboardingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanOnboardingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    PlanOnboardingFragment_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    PlanOnboardingFragment_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    return instance;
  }

  /**
   * Same four screen-level repositories as injectPlanOnboardingFragment, preceded by the
   * GenericActivity base fields.
   */
  private PlanPaymentConfirmationActivity injectPlanPaymentConfirmationActivity(
      PlanPaymentConfirmationActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanPaymentConfirmationActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanPaymentConfirmationActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    PlanPaymentConfirmationActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    PlanPaymentConfirmationActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    return instance;
  }

  /**
   * Service helper taking the four onboarding repositories. The order differs from the fragment
   * helper, but the instances are identical.
   */
  private ActiveOnBoardingCheckService injectActiveOnBoardingCheckService(
      ActiveOnBoardingCheckService instance) {
    ActiveOnBoardingCheckService_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    ActiveOnBoardingCheckService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ActiveOnBoardingCheckService_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    ActiveOnBoardingCheckService_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    return instance;
  }

  /**
   * Application, user, venue and feed repositories. FeedRepository is fetched last and is the
   * instance FeedFragment also receives.
   */
  private CreatePostActivity injectCreatePostActivity(CreatePostActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    CreatePostActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    CreatePostActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    CreatePostActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    CreatePostActivity_MembersInjector.injectFeedRepository(instance, provideFeedRepositoryProvider.get());
    return instance;
  }

  /**
   * The setter is named injectVenueRepo here. It still receives the single cached VenueRepository.
   */
  private FeedLocationSelectionActivity injectFeedLocationSelectionActivity(
      FeedLocationSelectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    FeedLocationSelectionActivity_MembersInjector.injectVenueRepo(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds the application, BookingsRepository and UserRepository to the base fields.
   */
  private MyBookingsActivity injectMyBookingsActivity(MyBookingsActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    MyBookingsActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    MyBookingsActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    MyBookingsActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Same four screen-level values as injectResourceListingFragment, plus the base fields.
   */
  private ResourceDetailsActivity injectResourceDetailsActivity(ResourceDetailsActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ResourceDetailsActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ResourceDetailsActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    ResourceDetailsActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    ResourceDetailsActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * Base fields plus UserRepository.
   */
  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    SettingsActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * UserRepository, then VenueRepository; the latter duplicates the base field's instance.
   */
  private MyProfileActivity injectMyProfileActivity(MyProfileActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    MyProfileActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    MyProfileActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Same pair as injectMyProfileActivity.
   */
  private MyPrivateDetailActivity injectMyPrivateDetailActivity(MyPrivateDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    MyPrivateDetailActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    MyPrivateDetailActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Same pair again: UserRepository and a second VenueRepository reference.
   */
  private UserProfileViewActivity injectUserProfileViewActivity(UserProfileViewActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    UserProfileViewActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    UserProfileViewActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Service helper; VenueRepository is fetched before FeedRepository and UserRepository, so a cold
   * start builds the venue tree first.
   */
  private FeedDetailSetUpService injectFeedDetailSetUpService(FeedDetailSetUpService instance) {
    FeedDetailSetUpService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    FeedDetailSetUpService_MembersInjector.injectFeedRepository(instance, provideFeedRepositoryProvider.get());
    FeedDetailSetUpService_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Onboarding fragment pair: UserRepository then VenueRepository. Several onboarding fragment
   * helpers below share this shape.
   */
  private UserDetailsOnboardingFragment injectUserDetailsOnboardingFragment(
      UserDetailsOnboardingFragment instance) {
    UserDetailsOnboardingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    UserDetailsOnboardingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Service helper; venue then booking repository, using the singular setter name.
   */
  private NotificationBookingExtendService injectNotificationBookingExtendService(
      NotificationBookingExtendService instance) {
    NotificationBookingExtendService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    NotificationBookingExtendService_MembersInjector.injectBookingRepository(instance, provideBookingRepositoryProvider.get());
    return instance;
  }

  /**
   * Takes seven values, including CanvasMemoryCache, AuthManager and ProductsRepository. The
   * canvas cache is the one VenueRepository and CanvasTabFragment also hold. ProductsRepository is
   * fetched last; on a cold start, its Apollo and Retrofit inputs already exist from the earlier
   * lines.
   */
  private HomepageFragment injectHomepageFragment(HomepageFragment instance) {
    HomepageFragment_MembersInjector.injectLocationRepo(instance, provideLocationsRepositoryProvider.get());
    HomepageFragment_MembersInjector.injectBookingRepo(instance, provideBookingRepositoryProvider.get());
    HomepageFragment_MembersInjector.injectVenueRepo(instance, provideVenueRepositoryProvider.get());
    HomepageFragment_MembersInjector.injectUserRepo(instance, provideUserRepositoryProvider.get());
    HomepageFragment_MembersInjector.injectCanvasMemoryCache(instance, provideCanvasMemoryCacheProvider.get());
    HomepageFragment_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    HomepageFragment_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    return instance;
  }

  /**
   * Pulls seven repositories and nothing else: connect, location, booking, venue, user, payment
   * and plans.
   */
  private MenuFragment injectMenuFragment(MenuFragment instance) {
    MenuFragment_MembersInjector.injectConnectRepository(instance, provideConnectRepositoryProvider.get());
    MenuFragment_MembersInjector.injectLocationRepository(instance, provideLocationsRepositoryProvider.get());
    MenuFragment_MembersInjector.injectBookingRepository(instance, provideBookingRepositoryProvider.get());
    MenuFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    MenuFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    MenuFragment_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    MenuFragment_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    return instance;
  }

  /**
   * Receives the same ConnectRepository that the directory and chat view models wrap.
   */
  private ConnectFragment injectConnectFragment(ConnectFragment instance) {
    ConnectFragment_MembersInjector.injectConnectRepo(instance, provideConnectRepositoryProvider.get());
    ConnectFragment_MembersInjector.injectVenueRepo(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Base fields plus TeamRepository.
   */
  private TeamDirectoryActivity injectTeamDirectoryActivity(TeamDirectoryActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    TeamDirectoryActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds the application, TeamRepository and UserRepository.
   */
  private FlexSearchActivity injectFlexSearchActivity(FlexSearchActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    FlexSearchActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    FlexSearchActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    FlexSearchActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Service helper; TeamRepository is fetched before PaymentRepository.
   */
  private UnverifiedPaymentService injectUnverifiedPaymentService(
      UnverifiedPaymentService instance) {
    UnverifiedPaymentService_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    UnverifiedPaymentService_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    return instance;
  }

  /**
   * Sets VenueRepository, UserRepository, AuthManager and application. The AuthManager is the
   * cached instance both repositories already depend on.
   */
  private VenueLocationSelectionActivity injectVenueLocationSelectionActivity(
      VenueLocationSelectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    VenueLocationSelectionActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    VenueLocationSelectionActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    VenueLocationSelectionActivity_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    VenueLocationSelectionActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * Filter fragment given ConnectRepository and VenueRepository, like
   * injectPresenceFilterFragment.
   */
  private MyBookingsFilterFragment injectMyBookingsFilterFragment(
      MyBookingsFilterFragment instance) {
    MyBookingsFilterFragment_MembersInjector.injectConnectRepository(instance, provideConnectRepositoryProvider.get());
    MyBookingsFilterFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Same four setters in the same order as injectBookingMoreFilterFragment and
   * injectBookingTimeSlotFilterFragment.
   */
  private BookingTimeFilterFragment injectBookingTimeFilterFragment(
      BookingTimeFilterFragment instance) {
    BookingTimeFilterFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    BookingTimeFilterFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    BookingTimeFilterFragment_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    BookingTimeFilterFragment_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * Mirrors injectBookingTimeFilterFragment: venue, user, bookings, application.
   */
  private BookingMoreFilterFragment injectBookingMoreFilterFragment(
      BookingMoreFilterFragment instance) {
    BookingMoreFilterFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    BookingMoreFilterFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    BookingMoreFilterFragment_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    BookingMoreFilterFragment_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * Same pair as injectWorkspacesSyncService, fetched in the same order.
   */
  private WorkspacesFilterSyncService injectWorkspacesFilterSyncService(
      WorkspacesFilterSyncService instance) {
    WorkspacesFilterSyncService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    WorkspacesFilterSyncService_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Single setter; only VenueRepository is needed, though building it may create most of the
   * graph.
   */
  private EmailDeepLinkService injectEmailDeepLinkService(EmailDeepLinkService instance) {
    EmailDeepLinkService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Base fields plus FeedRepository.
   */
  private FeedLikeActivity injectFeedLikeActivity(FeedLikeActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    FeedLikeActivity_MembersInjector.injectFeedRepository(instance, provideFeedRepositoryProvider.get());
    return instance;
  }

  /**
   * Single VenueRepository setter, like the email deep-link service.
   */
  private NotificationHandlerService injectNotificationHandlerService(
      NotificationHandlerService instance) {
    NotificationHandlerService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * ConnectRepository is fetched before VenueRepository. On a cold start, the database and time
   * source are created first.
   */
  private PresenceFilterFragment injectPresenceFilterFragment(PresenceFilterFragment instance) {
    PresenceFilterFragment_MembersInjector.injectConnectRepository(instance, provideConnectRepositoryProvider.get());
    PresenceFilterFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Fetches UserRepository before ConnectRepository. The shared Retrofit and PersistenceUtil
   * created by the first are reused by the second.
   */
  private SkillsFilterFragment injectSkillsFilterFragment(SkillsFilterFragment instance) {
    SkillsFilterFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    SkillsFilterFragment_MembersInjector.injectConnectRepository(instance, provideConnectRepositoryProvider.get());
    return instance;
  }

  /**
   * Base fields plus a second VenueRepository reference under injectVenueRepo.
   */
  private OAuthLoginWebviewActivity injectOAuthLoginWebviewActivity(
      OAuthLoginWebviewActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    OAuthLoginWebviewActivity_MembersInjector.injectVenueRepo(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * CanvasMemoryCache is fetched before VenueRepository. Cold, this builds the shared MemoryCache
   * and canvas cache first, and VenueRepository then reuses both.
   */
  private CanvasWebViewActivity injectCanvasWebViewActivity(CanvasWebViewActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    CanvasWebViewActivity_MembersInjector.injectCanvasMemoryCache(instance, provideCanvasMemoryCacheProvider.get());
    CanvasWebViewActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Service helper; FeedRepository first, then VenueRepository.
   */
  private FeedListDownloaderService injectFeedListDownloaderService(
      FeedListDownloaderService instance) {
    FeedListDownloaderService_MembersInjector.injectFeedRepository(instance, provideFeedRepositoryProvider.get());
    FeedListDownloaderService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Same four screen-level repositories as injectLoginSsoV2Activity and
   * injectLoginPasswordActivity.
   */
  private LoginSsoActivity injectLoginSsoActivity(LoginSsoActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    LoginSsoActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    LoginSsoActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    LoginSsoActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    LoginSsoActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    return instance;
  }

  /**
   * Mirrors injectLoginSsoActivity exactly: base fields, then venue, user, payment and plans.
   */
  private LoginSsoV2Activity injectLoginSsoV2Activity(LoginSsoV2Activity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    LoginSsoV2Activity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    LoginSsoV2Activity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    LoginSsoV2Activity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    LoginSsoV2Activity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    return instance;
  }

  /**
   * Service helper; user then venue repository.
   */
  private AgreeToCustomTermsService injectAgreeToCustomTermsService(
      AgreeToCustomTermsService instance) {
    AgreeToCustomTermsService_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    AgreeToCustomTermsService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Five fields: booking, venue and user repositories, the canvas cache and AuthManager. No
   * GenericActivity fields.
   */
  private CanvasTabFragment injectCanvasTabFragment(CanvasTabFragment instance) {
    CanvasTabFragment_MembersInjector.injectBookingRepo(instance, provideBookingRepositoryProvider.get());
    CanvasTabFragment_MembersInjector.injectVenueRepo(instance, provideVenueRepositoryProvider.get());
    CanvasTabFragment_MembersInjector.injectUserRepo(instance, provideUserRepositoryProvider.get());
    CanvasTabFragment_MembersInjector.injectCanvasMemoryCache(instance, provideCanvasMemoryCacheProvider.get());
    CanvasTabFragment_MembersInjector.injectAuthManager(instance, provideAuthManagerProvider.get());
    return instance;
  }

  /**
   * Adds user, venue and plans repositories to the base fields.
   */
  private PlanDetailActivity injectPlanDetailActivity(PlanDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanDetailActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    PlanDetailActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanDetailActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    return instance;
  }

  /**
   * Same as injectPlanDetailActivity plus TeamRepository.
   */
  private PlanActivity injectPlanActivity(PlanActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    PlanActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    PlanActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    return instance;
  }

  /**
   * Venue, user, payment and plans repositories, the same set used by the login and onboarding
   * screens.
   */
  private PlanSaleSelectionActivity injectPlanSaleSelectionActivity(
      PlanSaleSelectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanSaleSelectionActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanSaleSelectionActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    PlanSaleSelectionActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    PlanSaleSelectionActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    return instance;
  }

  /**
   * Fragment helper with venue, user, payment and application values, and no GenericActivity
   * fields.
   */
  private InvoiceListFragment injectInvoiceListFragment(InvoiceListFragment instance) {
    InvoiceListFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    InvoiceListFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    InvoiceListFragment_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    InvoiceListFragment_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * Single PlansRepository setter. Cold, it creates Retrofit, AuthManager and VenueManager but not
   * Apollo, which PlansRepository doesn't take.
   */
  private PlansService injectPlansService(PlansService instance) {
    PlansService_MembersInjector.injectPlanRepository(instance, providePlansRepositoryProvider.get());
    return instance;
  }

  /**
   * Base fields, PaymentRepository and a second VenueRepository reference.
   */
  private InvoiceDetailActivity injectInvoiceDetailActivity(InvoiceDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    InvoiceDetailActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    InvoiceDetailActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds TeamRepository, UserRepository and the application.
   */
  private SearchInviteesActivity injectSearchInviteesActivity(SearchInviteesActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    SearchInviteesActivity_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    SearchInviteesActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    SearchInviteesActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * Single UserRepository setter.
   */
  private MemberStatusCheckService injectMemberStatusCheckService(MemberStatusCheckService instance) {
    MemberStatusCheckService_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Only the application is added to the base fields, as in injectAddressSearchActivity.
   */
  private SearchCityActivity injectSearchCityActivity(SearchCityActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    SearchCityActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * Base fields plus UserRepository.
   */
  private OnboardingNotificationActivity injectOnboardingNotificationActivity(
      OnboardingNotificationActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    OnboardingNotificationActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Venue, payment, user and plans repositories, the same set and order as
   * injectOnboardingSectionsOverviewActivity.
   */
  private OnboardingContainerActivity injectOnboardingContainerActivity(
      OnboardingContainerActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    OnboardingContainerActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    OnboardingContainerActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    OnboardingContainerActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    OnboardingContainerActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    return instance;
  }

  /**
   * User then venue repository; same shape as the other selection and detail onboarding fragments.
   */
  private MultilineOnboardingFragment injectMultilineOnboardingFragment(
      MultilineOnboardingFragment instance) {
    MultilineOnboardingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    MultilineOnboardingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Same pair and order as injectMultilineOnboardingFragment.
   */
  private MultiSelectionOnboardingFragment injectMultiSelectionOnboardingFragment(
      MultiSelectionOnboardingFragment instance) {
    MultiSelectionOnboardingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    MultiSelectionOnboardingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Same pair again.
   */
  private SingleSelectionOnboardingFragment injectSingleSelectionOnboardingFragment(
      SingleSelectionOnboardingFragment instance) {
    SingleSelectionOnboardingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    SingleSelectionOnboardingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * User then venue repository.
   */
  private ProfileImageOnboardingFragment injectProfileImageOnboardingFragment(
      ProfileImageOnboardingFragment instance) {
    ProfileImageOnboardingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    ProfileImageOnboardingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * User then venue repository.
   */
  private WelcomePrivateDetailOnboardingFragment injectWelcomePrivateDetailOnboardingFragment(
      WelcomePrivateDetailOnboardingFragment instance) {
    WelcomePrivateDetailOnboardingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    WelcomePrivateDetailOnboardingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Unlike its sibling onboarding fragments, this one also gets the application and
   * TeamRepository.
   */
  private SkillsOnboardingFragment injectSkillsOnboardingFragment(SkillsOnboardingFragment instance) {
    SkillsOnboardingFragment_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    SkillsOnboardingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    SkillsOnboardingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    SkillsOnboardingFragment_MembersInjector.injectTeamRepository(instance, provideTeamRepositoryProvider.get());
    return instance;
  }

  /**
   * Payment then venue repository; no UserRepository.
   */
  private PaymentMethodOnboardingFragment injectPaymentMethodOnboardingFragment(
      PaymentMethodOnboardingFragment instance) {
    PaymentMethodOnboardingFragment_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    PaymentMethodOnboardingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * User, venue and plans repositories.
   */
  private PlanDetailOnboardingFragment injectPlanDetailOnboardingFragment(
      PlanDetailOnboardingFragment instance) {
    PlanDetailOnboardingFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    PlanDetailOnboardingFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    PlanDetailOnboardingFragment_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    return instance;
  }

  /**
   * Same four repositories, in the same order, as injectOnboardingContainerActivity.
   */
  private OnboardingSectionsOverviewActivity injectOnboardingSectionsOverviewActivity(
      OnboardingSectionsOverviewActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    OnboardingSectionsOverviewActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    OnboardingSectionsOverviewActivity_MembersInjector.injectPaymentRepository(instance, providePaymentRepositoryProvider.get());
    OnboardingSectionsOverviewActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    OnboardingSectionsOverviewActivity_MembersInjector.injectPlansRepository(instance, providePlansRepositoryProvider.get());
    return instance;
  }

  /**
   * Base fields plus venue and user repositories.
   */
  private RequestAccessActivity injectRequestAccessActivity(RequestAccessActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    RequestAccessActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    RequestAccessActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Base fields plus UserRepository.
   */
  private OnboardingWelcomeActivity injectOnboardingWelcomeActivity(
      OnboardingWelcomeActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    OnboardingWelcomeActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Base fields plus BookingsRepository, like injectRecurrenceCustomActivity.
   */
  private RecurrenceSelectionActivity injectRecurrenceSelectionActivity(
      RecurrenceSelectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    RecurrenceSelectionActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    return instance;
  }

  /**
   * Same shape as injectRecurrenceSelectionActivity.
   */
  private RecurrenceCustomActivity injectRecurrenceCustomActivity(RecurrenceCustomActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    RecurrenceCustomActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    return instance;
  }

  /**
   * Application, venue and products repositories. Cold, ProductsRepository reuses the Retrofit,
   * VenueManager and Apollo that the base VenueRepository setter already built.
   */
  private ProductsHomeActivity injectProductsHomeActivity(ProductsHomeActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ProductsHomeActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    ProductsHomeActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ProductsHomeActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    return instance;
  }

  /**
   * Same three screen-level values as injectProductsHomeActivity, with products fetched before
   * venue.
   */
  private ProductsCollectionActivity injectProductsCollectionActivity(
      ProductsCollectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ProductsCollectionActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    ProductsCollectionActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    ProductsCollectionActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Adds UserRepository to the products set.
   */
  private ProductBuyActivity injectProductBuyActivity(ProductBuyActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ProductBuyActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    ProductBuyActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    ProductBuyActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    ProductBuyActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Application, products and venue repositories.
   */
  private ProductsMyPurchasesActivity injectProductsMyPurchasesActivity(
      ProductsMyPurchasesActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ProductsMyPurchasesActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    ProductsMyPurchasesActivity_MembersInjector.injectProductsRepository(instance, provideProductsRepositoryProvider.get());
    ProductsMyPurchasesActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Only the application beyond the base fields.
   */
  private ProductsPurchaseDetailActivity injectProductsPurchaseDetailActivity(
      ProductsPurchaseDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ProductsPurchaseDetailActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * One of only two helpers that fetch ResourceAssignmentsRepository. Its first get() here creates
   * it from the already cached Retrofit, VenueManager and Apollo.
   */
  private ResourceAssignmentsActivity injectResourceAssignmentsActivity(
      ResourceAssignmentsActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ResourceAssignmentsActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    ResourceAssignmentsActivity_MembersInjector.injectAssignmentsRepository(instance, provideResourceAssignmentsRepositoryProvider.get());
    return instance;
  }

  /**
   * Shares the same ResourceAssignmentsRepository as the list screen and adds a VenueRepository
   * under injectVenueRepo.
   */
  private ResourceAssignmentDetailActivity injectResourceAssignmentDetailActivity(
          ResourceAssignmentDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ResourceAssignmentDetailActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    ResourceAssignmentDetailActivity_MembersInjector.injectAssignmentsRepository(instance, provideResourceAssignmentsRepositoryProvider.get());
    ResourceAssignmentDetailActivity_MembersInjector.injectVenueRepo(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Bookings, venue and application, the same set as injectResourceBookingConfirmationActivity in
   * a different order.
   */
  private ResourceTypeListActivity injectResourceTypeListActivity(
      ResourceTypeListActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ResourceTypeListActivity_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    ResourceTypeListActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ResourceTypeListActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * Same four setters and order as the other two booking filter fragments.
   */
  private BookingTimeSlotFilterFragment injectBookingTimeSlotFilterFragment(
      BookingTimeSlotFilterFragment instance) {
    BookingTimeSlotFilterFragment_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    BookingTimeSlotFilterFragment_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    BookingTimeSlotFilterFragment_MembersInjector.injectBookingsRepository(instance, provideBookingRepositoryProvider.get());
    BookingTimeSlotFilterFragment_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    return instance;
  }

  /**
   * Venue, booking and user repositories, with the user one set through injectUserRepo.
   */
  private MultiResourceSelectionActivity injectMultiResourceSelectionActivity(
      MultiResourceSelectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    MultiResourceSelectionActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    MultiResourceSelectionActivity_MembersInjector.injectBookingRepository(instance, provideBookingRepositoryProvider.get());
    MultiResourceSelectionActivity_MembersInjector.injectUserRepo(instance, provideUserRepositoryProvider.get());
    return instance;
  }

  /**
   * Application and a second VenueRepository reference.
   */
  private WorkspaceSelectorActivity injectWorkspaceSelectorActivity(
      WorkspaceSelectorActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    WorkspaceSelectorActivity_MembersInjector.injectApp(instance, providePrilatiaApplicationProvider.get());
    WorkspaceSelectorActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    return instance;
  }

  /**
   * Service helper; venue then booking repository, like the booking-extend service.
   */
  private BookingDetailSetUpService injectBookingDetailSetUpService(
      BookingDetailSetUpService instance) {
    BookingDetailSetUpService_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    BookingDetailSetUpService_MembersInjector.injectBookingRepository(instance, provideBookingRepositoryProvider.get());
    return instance;
  }

  /**
   * Base fields plus UserRepository and ConnectRepository.
   */
  private ChatActivity injectChatActivity(ChatActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDatabaseProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilsProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    ChatActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
    ChatActivity_MembersInjector.injectConnectRepository(instance, provideConnectRepositoryProvider.get());
    return instance;
  }

  /**
   * Single ConnectRepository setter, the instance the connect fragments and view models also use.
   */
  private ConnectService injectConnectService(ConnectService instance) {
    ConnectService_MembersInjector.injectConnectRepository(instance, provideConnectRepositoryProvider.get());
    return instance;
  }

  /**
   * The view model comes from getDirectoryListViewModel, so each injection creates a new one.
   * Re-injecting the same fragment replaces its view model with a fresh object around the shared
   * repository.
   */
  private DirectoryListFragment injectDirectoryListFragment(DirectoryListFragment instance) {
    DirectoryListFragment_MembersInjector.injectViewModel(instance, getDirectoryListViewModel());
    return instance;
  }

  private ChatConversationsListFragment injectChatConversationsListFragment(
      ChatConversationsListFragment instance) {
    // Same as the directory fragment: each call creates a new ChatConversationsViewModel rather
    // than reusing one.
    ChatConversationsListFragment_MembersInjector.injectViewModel(instance, getChatConversationsViewModel());
    return instance;
  }

  /**
   * Collects the four modules before a component exists. Only AppModule is required; build() fills
   * the other three with fresh instances.
   */
  public static final class Builder {
    /**
     * Required. build() fails if this is still null.
     */
    private AppModule appModule;

    /**
     * Optional; replaced by a new PersistenceModule in build() when unset.
     */
    private PersistenceModule persistenceModule;

    /**
     * Optional; defaulted in build() like the persistence module.
     */
    private NetworkModule networkModule;

    /**
     * Optional; defaulted in build() like the other two.
     */
    private DataModule dataModule;

    /**
     * Private, so builder() is the only way to get a Builder.
     */
    private Builder() {
    }

    /**
     * Rejects null through Preconditions.checkNotNull, which throws NullPointerException. Once
     * set, a module can be replaced by a later call but not cleared.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same null check. Supplying a module here overrides the default that build() would otherwise
     * create.
     */
    public Builder persistenceModule(PersistenceModule persistenceModule) {
      this.persistenceModule = Preconditions.checkNotNull(persistenceModule);
      return this;
    }

    /**
     * Same null check. The given module backs the HTTP clients, Gson, Retrofit, Apollo,
     * AuthManager, Picasso and ImageLoader.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * Same null check. This module provides every repository factory and MeasurementsStorage.
     */
    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * Validates, fills defaults, then constructs the component; providers are wired inside the
     * constructor.
     */
    public AppComponent build() {
      // Throws IllegalStateException naming AppModule when it was never set. No other module is
      // checked this way.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The default is stored back into the builder, so a second build() on the same Builder
      // reuses this module object.
      if (persistenceModule == null) {
        this.persistenceModule = new PersistenceModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // Each call makes a new component with its own provider fields. Two components from one
      // builder share module objects but not cached instances, so each holds its own
      // VenueRepository, OkHttpClient and so on.
      return new DaggerAppComponent(this);
    }
  }
}
