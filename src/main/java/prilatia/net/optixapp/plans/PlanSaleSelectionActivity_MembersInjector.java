/*
 * Fills the dependencies of a PlanSaleSelectionActivity by assigning values from six providers
 * directly to its fields. The constructor or create stores the providers without calling them.
 * Later, injectMembers calls get on each provider and assigns the results. The fields handled by
 * the shared GenericActivity injector are filled first, then the four fields belonging to this
 * activity. Each static inject method sets exactly one field and can also be called on its own.
 */
package prilatia.net.optixapp.plans;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PlanSaleSelectionActivity_MembersInjector implements MembersInjector<PlanSaleSelectionActivity> {
  /**
   * Providers are stored instead of values, so no dependency is obtained until injectMembers runs.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  public PlanSaleSelectionActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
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

  /**
   * Returns a new injector that holds the same six providers, passed in the constructor's order.
   */
  public static MembersInjector<PlanSaleSelectionActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    return new PlanSaleSelectionActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        userRepositoryProvider,
        paymentRepositoryProvider,
        plansRepositoryProvider);
  }

  @Override
  public void injectMembers(PlanSaleSelectionActivity instance) {
    // These three calls set the fields covered by the GenericActivity injector on the same
    // instance, before this class sets its own.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // The venue provider is read a second time here, for the activity's own venueRepository field.
    // If that provider hands out a new object on each get, this field and the one set through
    // GenericActivity refer to different instances.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
  }

  /**
   * The assignment reaches the field directly from this package, so venueRepository in the
   * activity cannot be made private without breaking this method.
   */
  public static void injectVenueRepository(
      PlanSaleSelectionActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  /**
   * Like the other setters, this one assigns whatever it is given, including null, with no check.
   */
  public static void injectUserRepository(
      PlanSaleSelectionActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPaymentRepository(
      PlanSaleSelectionActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(
      PlanSaleSelectionActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }
}
