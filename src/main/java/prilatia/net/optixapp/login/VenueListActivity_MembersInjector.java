/*
 * Fills a VenueListActivity's injected fields for Dagger from eight javax.inject Providers given
 * to the constructor and kept in final fields. injectMembers first sets the database, persistence
 * and venue repository through GenericActivity_MembersInjector. It then sets the activity's own
 * venue, user, payment and plans repositories, the application and the AuthManager. It uses the
 * same providers and order as SearchVenueActivity_MembersInjector, so a new dependency needs a
 * provider field, a constructor and create parameter, and a call in injectMembers.
 */
package prilatia.net.optixapp.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class VenueListActivity_MembersInjector implements MembersInjector<VenueListActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<AuthManager> authManagerProvider;

  public VenueListActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<AuthManager> authManagerProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.appProvider = appProvider;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * Static factory that only forwards the eight providers to the constructor, in the same order.
   */
  public static MembersInjector<VenueListActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<PrilatiaApplication> appProvider, Provider<AuthManager> authManagerProvider) {
    return new VenueListActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider, appProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(VenueListActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    // The venue repository is fetched twice: once for the field set through
    // GenericActivity_MembersInjector, and once for VenueListActivity's own venueRepository field.
    // With an unscoped binding, each get() may yield a separate object.
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  /**
   * Each static inject method sets one package-visible field directly on an existing activity,
   * without an injector instance.
   */
  public static void injectVenueRepository(VenueListActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(VenueListActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPaymentRepository(VenueListActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(VenueListActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  /**
   * The application is set after the four repositories and before the AuthManager, matching
   * injectMembers above.
   */
  public static void injectApp(VenueListActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectAuthManager(VenueListActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
