/*
 * Fills a MainActivity's dependency fields from seven providers held since construction.
 * injectMembers runs the three GenericActivity_MembersInjector setters first and then this class's
 * five own setters, each a direct field assignment without null checks. The static setters can
 * also be used on their own to set a single field.
 */
package prilatia.net.optixapp.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * Stores providers only; each is queried during injectMembers, once per setter that needs it.
   */
  public MainActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<AuthManager> authManagerProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * Positional factory; the seven provider types all differ, so a misordered argument fails to
   * compile.
   */
  public static MembersInjector<MainActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<AuthManager> authManagerProvider) {
    return new MainActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider, authManagerProvider);
  }

  /**
   * The GenericActivity setters go first and MainActivity's own last; anything the activity reads
   * before this call has not received these values.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // venueRepositoryProvider.get() is called a second time for MainActivity's own field; the
    // GenericActivity-level value and this one are the same object only if the provider hands out
    // a shared instance.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    // AuthManager is injected here but not in HomeActivity's injector, which has no auth manager
    // provider.
    injectAuthManager(instance, authManagerProvider.get());
  }

  public static void injectVenueRepository(MainActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(MainActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPaymentRepository(MainActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(MainActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  /**
   * Like the other setters, a plain assignment to a field that must be visible in this package;
   * passing null stores null.
   */
  public static void injectAuthManager(MainActivity instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
