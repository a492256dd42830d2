/*
 * Fills the injectable fields of a PlanActivity through Dagger's MembersInjector contract. The
 * injector keeps six providers from construction, and nothing is fetched from them until
 * injectMembers runs. Each injectMembers call takes one instance from each provider and writes it
 * into the activity. The three fields handled by GenericActivity_MembersInjector are written
 * first, then the four fields declared on PlanActivity. Each static inject method writes a single
 * field, so other code can set one dependency without building the injector.
 */
package prilatia.net.optixapp.activities.plans;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PlanActivity_MembersInjector implements MembersInjector<PlanActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  public PlanActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
  }

  /**
   * Factory entry point that only hands the providers to the constructor; no provider is queried
   * here.
   */
  public static MembersInjector<PlanActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    return new PlanActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, plansRepositoryProvider, teamRepositoryProvider);
  }

  /**
   * Base-level fields are assigned before the PlanActivity ones, and each provider's get() is
   * called at this moment rather than when the injector was built.
   */
  @Override
  public void injectMembers(PlanActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    // venueRepositoryProvider.get() runs a second time here for PlanActivity's own venueRepository
    // field; whether both fields end up with the same object depends on how that provider is
    // scoped.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
    injectTeamRepository(instance, teamRepositoryProvider.get());
  }

  /**
   * Each static inject method is a plain field assignment, so the target field must be accessible
   * from this package and a null argument is stored as is.
   */
  public static void injectUserRepository(PlanActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(PlanActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectPlansRepository(PlanActivity instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }

  public static void injectTeamRepository(PlanActivity instance,
      TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }
}
