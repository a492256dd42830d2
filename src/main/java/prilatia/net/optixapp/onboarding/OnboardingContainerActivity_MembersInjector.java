/*
 * Fills the injectable fields of OnboardingContainerActivity from six providers. injectMembers
 * first sets the fields of the shared activity base through GenericActivity_MembersInjector. It
 * then sets this activity's own venue, payment, user and plans repositories through the static
 * setters below. Each call to injectMembers calls get on every provider, so whether the activity
 * receives shared or new objects depends on how each provider is scoped.
 */
package prilatia.net.optixapp.onboarding;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class OnboardingContainerActivity_MembersInjector implements MembersInjector<OnboardingContainerActivity> {
  /**
   * The providers themselves are stored rather than their values, so nothing is resolved until
   * injectMembers runs.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  public OnboardingContainerActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
  }

  /**
   * Static factory equivalent to the constructor; it returns the injector through its
   * MembersInjector interface.
   */
  public static MembersInjector<OnboardingContainerActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    return new OnboardingContainerActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, paymentRepositoryProvider, userRepositoryProvider, plansRepositoryProvider);
  }

  /**
   * Base-class fields are set before the subclass fields. venueRepositoryProvider is asked twice,
   * once for the base field and once for this class's own venueRepository, so the two fields hold
   * the same object only if that provider returns the same instance each time.
   */
  @Override
  public void injectMembers(OnboardingContainerActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, so venueRepository must stay visible to this package; these static
   * setters also let a caller set one field without building the injector.
   */
  public static void injectVenueRepository(OnboardingContainerActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectPaymentRepository(OnboardingContainerActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectUserRepository(OnboardingContainerActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPlansRepository(OnboardingContainerActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }
}
