/*
 * Dagger members injector that fills a VenueLocationProfileActivity's injected fields from six
 * providers. injectMembers first sets the fields inherited from GenericActivity through
 * GenericActivity_MembersInjector. It then sets the activity's own user repository, venue
 * repository, application and auth manager, in that order. The static inject methods let each
 * field be set on its own without an injector instance.
 */
package prilatia.net.optixapp.venue.venueLocation;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class VenueLocationProfileActivity_MembersInjector implements MembersInjector<VenueLocationProfileActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<AuthManager> authManagerProvider;

  /**
   * Stores the providers without calling them, so nothing is created until injectMembers runs.
   */
  public VenueLocationProfileActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PrilatiaApplication> appProvider, Provider<AuthManager> authManagerProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.appProvider = appProvider;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * Factory that takes the six providers in the same order as the constructor and passes them
   * straight through.
   */
  public static MembersInjector<VenueLocationProfileActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<AuthManager> authManagerProvider) {
    return new VenueLocationProfileActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, appProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(VenueLocationProfileActivity instance) {
    // Base-class fields are injected first, so GenericActivity state exists before the subclass's
    // own fields are set.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    // The venue repository provider is queried again for the subclass field. Whether this returns
    // the same object as the base-class field depends on that provider's binding.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  /**
   * Each static setter assigns one field directly, so the field must stay visible to this package.
   */
  public static void injectUserRepository(VenueLocationProfileActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(VenueLocationProfileActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectApp(VenueLocationProfileActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectAuthManager(VenueLocationProfileActivity instance,
      AuthManager authManager) {
    instance.authManager = authManager;
  }
}
