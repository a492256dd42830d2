/*
 * Fills the injectable fields of OnboardingSectionsOverviewActivity from six providers. The
 * database, persistence helper and venue repository are set on the base activity through
 * GenericActivity_MembersInjector. The activity's own venue, payment, user and plans repository
 * fields are then set through this class's static setters. Nothing is resolved while the injector
 * is being built; every provider is read inside injectMembers.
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

public final class OnboardingSectionsOverviewActivity_MembersInjector implements MembersInjector<OnboardingSectionsOverviewActivity> {
  /**
   * Only the providers are held here, so one injector can serve several activity instances and
   * read fresh values from the providers for each.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  public OnboardingSectionsOverviewActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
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
   * Static factory that builds the injector from the same six providers and returns it as a
   * MembersInjector.
   */
  public static MembersInjector<OnboardingSectionsOverviewActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    return new OnboardingSectionsOverviewActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, paymentRepositoryProvider, userRepositoryProvider, plansRepositoryProvider);
  }

  /**
   * Fields declared in the base class are filled before the subclass fields. The venue provider is
   * read twice, first for the base field and then for this activity's own venueRepository, so both
   * fields point at one object only if that provider keeps returning the same instance.
   */
  @Override
  public void injectMembers(OnboardingSectionsOverviewActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
  }

  /**
   * Direct field assignment requires venueRepository to be non-private within this package; a
   * caller can use this setter alone to replace just that field.
   */
  public static void injectVenueRepository(OnboardingSectionsOverviewActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectPaymentRepository(OnboardingSectionsOverviewActivity instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectUserRepository(OnboardingSectionsOverviewActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  /**
   * Like the other setters, this does no null check, so a null from plansRepositoryProvider is
   * stored as is.
   */
  public static void injectPlansRepository(OnboardingSectionsOverviewActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }
}
