/*
 * Supplies a SearchInviteesActivity with its dependencies by pulling one value from each of six
 * providers. The providers are handed in once, through the constructor or the static create
 * factory, and kept in final fields; injectMembers then reads every one of them each time it is
 * called. The three values the activity inherits are set through GenericActivity_MembersInjector,
 * and the other three are assigned straight onto the activity's fields, which the static inject
 * methods can also set one at a time.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class SearchInviteesActivity_MembersInjector
    implements MembersInjector<SearchInviteesActivity> {
  /**
   * Providers are kept in the same order as the constructor parameters; only the first three feed
   * the inherited activity fields.
   */
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public SearchInviteesActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appProvider = appProvider;
  }

  /**
   * Same as calling the constructor, returned as the MembersInjector interface type.
   */
  public static MembersInjector<SearchInviteesActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new SearchInviteesActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        teamRepositoryProvider,
        userRepositoryProvider,
        appProvider);
  }

  @Override
  public void injectMembers(SearchInviteesActivity instance) {
    // Inherited members are filled first, through the base class's own static helpers, so this
    // class never writes those fields itself. Each get() runs on every call, so a provider that is
    // not scoped may hand a fresh instance to each activity injected.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    instance.teamRepository = teamRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.app = appProvider.get();
  }

  /**
   * Sets one field directly from a value the caller already holds, with no provider involved.
   */
  public static void injectTeamRepository(
      SearchInviteesActivity instance, TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }

  public static void injectUserRepository(
      SearchInviteesActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectApp(SearchInviteesActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
