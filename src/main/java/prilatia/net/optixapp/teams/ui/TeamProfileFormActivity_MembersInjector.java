/*
 * Fills a TeamProfileFormActivity's injected fields from four providers. The three fields
 * inherited from GenericActivity are set first through GenericActivity_MembersInjector's static
 * helpers, then teamRepository directly. Each provider is queried on every injectMembers call, so
 * whether instances are shared depends on the component's scoping.
 */
package prilatia.net.optixapp.teams.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class TeamProfileFormActivity_MembersInjector implements MembersInjector<TeamProfileFormActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  public TeamProfileFormActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
  }

  public static MembersInjector<TeamProfileFormActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    return new TeamProfileFormActivity_MembersInjector(optixDbProvider, persistenceUtilProvider,
        venueRepositoryProvider, teamRepositoryProvider);
  }

  @Override
  public void injectMembers(TeamProfileFormActivity instance) {
    // Base-class fields are filled before the subclass field, the same order as the constructor
    // parameters.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectTeamRepository(instance, teamRepositoryProvider.get());
  }

  public static void injectTeamRepository(TeamProfileFormActivity instance,
      TeamRepository teamRepository) {
    // Writes the field directly, which works because teamRepository is package-private and this
    // class is in the same package.
    instance.teamRepository = teamRepository;
  }
}
