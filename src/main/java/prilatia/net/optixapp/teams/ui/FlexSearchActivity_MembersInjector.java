/*
 * Fills FlexSearchActivity's @Inject fields from Dagger providers. The three GenericActivity
 * fields go through GenericActivity_MembersInjector, then app, teamRepository and userRepository
 * go through the static methods below. The providers are stored once, and get() is called on each
 * of them every time injectMembers runs. The static methods assign the fields directly, which
 * works only because those fields are not private and this class is in the activity's package.
 */
package prilatia.net.optixapp.teams.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class FlexSearchActivity_MembersInjector implements MembersInjector<FlexSearchActivity> {
  /**
   * One provider per injected field, in the order that injectMembers uses them.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public FlexSearchActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Same as calling the constructor, but returned as a MembersInjector.
   */
  public static MembersInjector<FlexSearchActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FlexSearchActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider, teamRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(FlexSearchActivity instance) {
    // Superclass fields first, then this class's own.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectTeamRepository(instance, teamRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Public and static, so this one field can be set on its own without the other providers.
   */
  public static void injectApp(FlexSearchActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectTeamRepository(FlexSearchActivity instance, TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }

  public static void injectUserRepository(FlexSearchActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
