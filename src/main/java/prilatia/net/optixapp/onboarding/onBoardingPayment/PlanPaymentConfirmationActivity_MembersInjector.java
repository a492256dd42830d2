/*
 * Generated Dagger injector that fills the activity's @Inject fields from providers. injectMembers
 * first sets the base GenericActivity fields through that class's injector, then this class's own
 * repository fields, and the activity reads those fields right after calling inject in onCreate.
 * The static inject methods assign the package-private fields directly, which works because this
 * class shares the activity's package.
 */
package prilatia.net.optixapp.onboarding.onBoardingPayment;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class PlanPaymentConfirmationActivity_MembersInjector implements MembersInjector<PlanPaymentConfirmationActivity> {
  // One provider for each injected field across the activity and its base class; get is only
  // called at injection time, not when the injector is built.
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  public PlanPaymentConfirmationActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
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

  // Static factory that takes the providers in the same order as the constructor and returns the
  // injector behind the MembersInjector interface.
  public static MembersInjector<PlanPaymentConfirmationActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    return new PlanPaymentConfirmationActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider
    );
  }

  @Override
  public void injectMembers(PlanPaymentConfirmationActivity instance) {
    // Base-class fields are set first; the venue provider is asked twice, once for the base
    // class's field and once for this class's own field of the same type.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
  }

  // Each of these assigns exactly one field and can be called on its own, so injectMembers and any
  // other caller share the same assignment code.
  public static void injectVenueRepository(PlanPaymentConfirmationActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(PlanPaymentConfirmationActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPaymentRepository(PlanPaymentConfirmationActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(PlanPaymentConfirmationActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }
}
