/*
 * Fills the @Inject fields of LoginOnboardingActivity through Dagger's MembersInjector contract,
 * from six providers handed in at construction. injectMembers first sets the three fields the base
 * GenericActivity needs, then this activity's own four repositories, taking one value from a
 * provider for each field. The static inject methods write a single field each and can be called
 * on their own.
 */
package prilatia.net.optixapp.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class LoginOnboardingActivity_MembersInjector implements MembersInjector<LoginOnboardingActivity> {
  /**
   * One provider per kind of dependency; the venue provider serves both the base class field and
   * the activity's own one.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  public LoginOnboardingActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
  }

  public static MembersInjector<LoginOnboardingActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    // Same as calling the constructor; the arguments keep the same order.
    return new LoginOnboardingActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginOnboardingActivity instance) {
    // Base-class fields are set through GenericActivity's injector before the activity's own.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // A second get() call fills the activity's own venueRepository; it is the same object as the
    // base class's only if the provider hands out one shared instance.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
  }

  /**
   * Writes the field directly, which needs the field to be non-private and this class to sit in
   * the activity's package.
   */
  public static void injectVenueRepository(LoginOnboardingActivity instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(LoginOnboardingActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPaymentRepository(LoginOnboardingActivity instance, PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(LoginOnboardingActivity instance, PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }
}
