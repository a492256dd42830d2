/*
 * Fills the dependency fields of a VenueLocationSelectionActivity from six Dagger providers.
 * Callers obtain an instance through create or the constructor, then call injectMembers for each
 * activity; that call asks each provider for a value and writes it directly into the activity's
 * fields. Three values go through GenericActivity_MembersInjector's static helpers for the
 * base-class fields, and the rest through this class's own static setters. Those setters are
 * public, so other generated code can assign a single field without building an injector.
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

public final class VenueLocationSelectionActivity_MembersInjector implements MembersInjector<VenueLocationSelectionActivity> {

  /**
   * Each provider is stored unresolved, so get() is called only when a new activity is injected.
   */
  private final Provider<OptixDb> optixDbProvider;
  private final Provider<PersistenceUtil> persistenceUtilProvider;
  private final Provider<VenueRepository> venueRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AuthManager> authManagerProvider;
  private final Provider<PrilatiaApplication> appProvider;

  public VenueLocationSelectionActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.authManagerProvider = authManagerProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<VenueLocationSelectionActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new VenueLocationSelectionActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        userRepositoryProvider,
        authManagerProvider,
        appProvider);
  }

  @Override
  public void injectMembers(VenueLocationSelectionActivity instance) {
    // The base-class fields are assigned first, then this class's fields.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // The venue repository provider is asked a second time here. The base-class field and this
    // field hold the same object only if the provider returns the same instance on each call.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Assigns the field directly, so the activity's field must be visible to this package.
   */
  public static void injectVenueRepository(VenueLocationSelectionActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(VenueLocationSelectionActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectAuthManager(VenueLocationSelectionActivity instance,
      AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectApp(VenueLocationSelectionActivity instance,
      PrilatiaApplication app) {
    instance.app = app;
  }
}
