/*
 * Fills OAuthLoginWebviewActivity's injected fields, setting the three base-activity fields
 * through GenericActivity_MembersInjector and the activity's own venueRepo field through a static
 * setter. A single VenueRepository provider serves both the base-class repository and venueRepo.
 * It is asked once for each field, so the two fields hold one shared object only if that provider
 * is scoped. The providers are stored at construction, and each injectMembers call asks them for
 * values again.
 */
package prilatia.net.optixapp.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class OAuthLoginWebviewActivity_MembersInjector implements MembersInjector<OAuthLoginWebviewActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepoAndVenueRepositoryProvider;

  public OAuthLoginWebviewActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepoAndVenueRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepoAndVenueRepositoryProvider = venueRepoAndVenueRepositoryProvider;
  }

  public static MembersInjector<OAuthLoginWebviewActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepoAndVenueRepositoryProvider) {
    return new OAuthLoginWebviewActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepoAndVenueRepositoryProvider);
  }

  @Override
  public void injectMembers(OAuthLoginWebviewActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepoAndVenueRepositoryProvider.get());
    // This is the second request to the same provider that supplied the base-class repository on
    // the line above.
    injectVenueRepo(instance, venueRepoAndVenueRepositoryProvider.get());
  }

  /**
   * venueRepo has no access modifier, so this setter works only from the same package.
   */
  public static void injectVenueRepo(OAuthLoginWebviewActivity instance,
      VenueRepository venueRepo) {
    instance.venueRepo = venueRepo;
  }
}
