/*
 * Injects a UserProfileViewActivity with a database helper, a persistence utility, a venue
 * repository and a user repository. injectMembers first applies GenericActivity_MembersInjector's
 * setters for the three fields that injector handles. It then applies this class's own setters for
 * the user repository and the venue repository, so the venue provider is read twice per injection.
 */
package prilatia.net.optixapp.connect;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class UserProfileViewActivity_MembersInjector implements MembersInjector<UserProfileViewActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The four providers stay fixed for the injector's lifetime and are resolved only inside
   * injectMembers.
   */
  public UserProfileViewActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<UserProfileViewActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new UserProfileViewActivity_MembersInjector(optixDbProvider, persistenceUtilProvider,
        venueRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(UserProfileViewActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    // With an unscoped provider, this get() and the one two steps below may yield separate
    // VenueRepository objects.
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // If a get() throws partway, fields set earlier keep their values and the later ones stay
    // unassigned.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectUserRepository(UserProfileViewActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  /**
   * Writes the activity field directly, so it must be visible to this package.
   */
  public static void injectVenueRepository(UserProfileViewActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
