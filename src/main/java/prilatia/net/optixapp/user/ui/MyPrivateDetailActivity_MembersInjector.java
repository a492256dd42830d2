/*
 * Dagger members injector for MyPrivateDetailActivity, holding one provider per dependency.
 * injectMembers fills the GenericActivity fields first through that class's injector, then this
 * activity's userRepository and venueRepository.
 */
package prilatia.net.optixapp.user.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class MyPrivateDetailActivity_MembersInjector implements MembersInjector<MyPrivateDetailActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Providers are only stored here; nothing is fetched until injectMembers runs.
   */
  public MyPrivateDetailActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<MyPrivateDetailActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new MyPrivateDetailActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(MyPrivateDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    // The venue provider is asked a second time: GenericActivity keeps its own venueRepository,
    // set above, and this fills the one declared in MyPrivateDetailActivity; both hold one object
    // only if the binding is scoped.
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Static setters write the package-private fields directly, which is why those fields in the
   * activity are not private.
   */
  public static void injectUserRepository(MyPrivateDetailActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  /**
   * Sets only the field declared in MyPrivateDetailActivity, not the GenericActivity one.
   */
  public static void injectVenueRepository(MyPrivateDetailActivity instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
