/*
 * Fills the injectable fields of a PlanDetailActivity through Dagger's MembersInjector contract.
 * Five providers are kept from construction. Each injectMembers call pulls one instance from each
 * provider and writes it into the activity. The fields set through GenericActivity_MembersInjector
 * come first, then the three declared on PlanDetailActivity. The static inject methods assign one
 * field each and can be called on their own.
 */
package prilatia.net.optixapp.activities.plans;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PlanDetailActivity_MembersInjector implements MembersInjector<PlanDetailActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  public PlanDetailActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
  }

  /**
   * Only passes the providers to the constructor; no instances are created until injectMembers is
   * called.
   */
  public static MembersInjector<PlanDetailActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    return new PlanDetailActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, plansRepositoryProvider);
  }

  /**
   * Order is base fields first, then the activity's own; every get() happens at injection time,
   * once per field.
   */
  @Override
  public void injectMembers(PlanDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    // The venue provider is asked again for the activity's own venueRepository field, so the two
    // fields share an object only if the provider returns the same one each time.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
  }

  /**
   * Direct field writes with no checks; whatever is passed, including null, becomes the field's
   * value.
   */
  public static void injectUserRepository(PlanDetailActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(PlanDetailActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectPlansRepository(PlanDetailActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }
}
