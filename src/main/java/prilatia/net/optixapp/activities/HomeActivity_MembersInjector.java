/*
 * Fills the dependency fields of a HomeActivity from eleven javax.inject providers held since
 * construction. injectMembers first runs the static setters of GenericActivity_MembersInjector and
 * ActiveBookingActivity_MembersInjector on the same instance, then this class's own setters. As a
 * result, the venue repository, bookings repository and application each reach the activity
 * through more than one setter. Each setter is a plain field assignment with no null check, and
 * the static setters can also be called directly without building an injector.
 */
package prilatia.net.optixapp.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.bookings.active.ActiveBookingActivity_MembersInjector;
import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  /**
   * Each provider is kept rather than its value, so injectMembers calls get() again every time it
   * runs.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<ConnectRepository> connectRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  /**
   * Only stores the providers; no get() happens here, so every dependency is resolved later,
   * during injectMembers.
   */
  public HomeActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ConnectRepository> connectRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.appProvider = appProvider;
    this.connectRepositoryProvider = connectRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
  }

  /**
   * Positional factory matching the constructor; because all eleven provider types differ,
   * arguments given in the wrong order fail to compile instead of wiring the wrong dependency.
   */
  public static MembersInjector<HomeActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ConnectRepository> connectRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider) {
    return new HomeActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, bookingsRepositoryProvider, appProvider, connectRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider, feedRepositoryProvider, locationRepositoryProvider);
  }

  /**
   * GenericActivity setters run first, ActiveBookingActivity setters next and HomeActivity's own
   * setters last, so adding a field means adding a provider to the constructor and to create, plus
   * a setter call here.
   */
  @Override
  public void injectMembers(HomeActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    // venueRepositoryProvider.get() is called for this setter and again for two later ones; under
    // the javax.inject Provider contract the three results may be one object or three, depending
    // on how the provider is bound.
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectApp(instance, appProvider.get());
    injectConnectRepository(instance, connectRepositoryProvider.get());
    // appProvider.get() is called a second time, so this app and the one set through
    // ActiveBookingActivity_MembersInjector match only when the provider returns a shared
    // instance; the same holds for the bookings repository below.
    injectApp(instance, appProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    // FeedRepository and LocationRepository are set only through this class, not through the
    // GenericActivity or ActiveBookingActivity injectors.
    injectFeedRepository(instance, feedRepositoryProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
  }

  /**
   * Each static setter writes straight into a HomeActivity field, which must therefore be
   * reachable from this package; null is stored as given.
   */
  public static void injectConnectRepository(HomeActivity instance,
      ConnectRepository connectRepository) {
    instance.connectRepository = connectRepository;
  }

  public static void injectApp(HomeActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectUserRepository(HomeActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectBookingsRepository(HomeActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectVenueRepository(HomeActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectPaymentRepository(HomeActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(HomeActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectFeedRepository(HomeActivity instance, FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }

  public static void injectLocationRepository(HomeActivity instance,
      LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }
}
