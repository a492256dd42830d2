/*
 * Dagger members injector for MyProfileActivity, storing a provider for each of OptixDb,
 * PersistenceUtil, VenueRepository and UserRepository. injectMembers first fills the
 * GenericActivity fields via GenericActivity_MembersInjector, then the two repositories declared
 * in MyProfileActivity.
 */
package prilatia.net.optixapp.user.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class MyProfileActivity_MembersInjector implements MembersInjector<MyProfileActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public MyProfileActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Static factory that just calls the constructor with the same four providers.
   */
  public static MembersInjector<MyProfileActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MyProfileActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(MyProfileActivity instance) {
    // Each get() is a fresh request to its provider, so whether this activity shares an OptixDb or
    // PersistenceUtil with others depends on the bindings' scope.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    // The venue provider is called again for MyProfileActivity's own venueRepository, separate
    // from the GenericActivity field set above; one object lands in both only when the binding is
    // scoped.
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Writes the package-private field directly, so the field must stay visible to this package.
   */
  public static void injectUserRepository(MyProfileActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(MyProfileActivity instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
