/*
 * Fills a SearchVenueActivity's injected fields for Dagger from eight javax.inject Providers held
 * in final fields. injectMembers first sets the database, persistence and venue repository fields
 * through GenericActivity_MembersInjector. It then sets the activity's own venue, user, payment
 * and plans repositories, the application and the AuthManager. SearchVenueActivity calls
 * getAppComponent().inject(this) at the start of onCreate, so all of these are set before it
 * builds its view model from them.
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

public final class SearchVenueActivity_MembersInjector
    implements MembersInjector<SearchVenueActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<AuthManager> authManagerProvider;

  public SearchVenueActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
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
  public static MembersInjector<SearchVenueActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<PrilatiaApplication> appProvider, Provider<AuthManager> authManagerProvider) {
    return new SearchVenueActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider, appProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(SearchVenueActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    // venueRepositoryProvider.get() is called twice here: once for the field the GenericActivity
    // injector sets, and once for the venueRepository field that SearchVenueActivity declares
    // itself. Whether both fields get one instance depends on how the binding is scoped, since an
    // unscoped Provider may return a new object on each get().
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    // The application goes in before the AuthManager; the activity's onCreate passes both to the
    // view model together with the repositories.
    injectApp(instance, appProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  /**
   * Each static inject method sets one package-visible field directly on an activity that already
   * exists, so a field can be set without an injector instance.
   */
  public static void injectVenueRepository(SearchVenueActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(SearchVenueActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPaymentRepository(SearchVenueActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(SearchVenueActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectApp(SearchVenueActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  /**
   * showNextActivity reads this field for the logged-in flag it passes on in the login flow.
   */
  public static void injectAuthManager(SearchVenueActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
