/*
 * Builds the injector that fills a LoginEmailActivity's dependency fields from eight providers
 * supplied at construction. Three of those providers (database, persistence utility and venue
 * repository) feed the setters in GenericActivity_MembersInjector, and the rest feed this class's
 * own static setters. The venue repository provider feeds both paths. Every provider is read once
 * per injectMembers call, in a fixed order: the shared setters first, then the activity's own
 * fields.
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

/**
 * Holds one provider per dependency and asks each for a value only when injectMembers runs, not at
 * construction.
 */
public final class LoginEmailActivity_MembersInjector implements MembersInjector<LoginEmailActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * Keeps the providers without calling them, so no dependency is created until an activity is
   * injected.
   */
  public LoginEmailActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider, Provider<PrilatiaApplication> appProvider,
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
   * Static factory that returns a new injector wired to the given providers; it adds no checks
   * beyond the constructor.
   */
  public static MembersInjector<LoginEmailActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider, Provider<PrilatiaApplication> appProvider,
      Provider<AuthManager> authManagerProvider) {
    return new LoginEmailActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider, appProvider, authManagerProvider);
  }

  /**
   * Assigns every dependency directly on an already created instance, so it must run before the
   * activity reads any of these fields.
   */
  @Override
  public void injectMembers(LoginEmailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    // The venue repository is requested once here for the shared setter and again on the next line
    // for this activity's own field. Whether both calls return the same object depends on how the
    // provider's binding is scoped.
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  /**
   * Plain field assignment, which requires the target field to be visible from this package. The
   * other static setters below follow the same rule.
   */
  public static void injectVenueRepository(LoginEmailActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(LoginEmailActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPaymentRepository(LoginEmailActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(LoginEmailActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectApp(LoginEmailActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectAuthManager(LoginEmailActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
