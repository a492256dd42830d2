/*
 * Dagger member injector for WelcomeLandingActivity. It keeps three providers and, in
 * injectMembers, fills the activity's fields from them. The fields inherited from GenericActivity
 * go through that class's injector. The activity's own venueRepository is then set by
 * injectVenueRepository from the same provider, through a separate get() call.
 */
package prilatia.net.optixapp.activities.more;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class WelcomeLandingActivity_MembersInjector implements MembersInjector<WelcomeLandingActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public WelcomeLandingActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  /**
   * Same as the constructor; the providers are only read when injectMembers runs.
   */
  public static MembersInjector<WelcomeLandingActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new WelcomeLandingActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(WelcomeLandingActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so venueRepository on WelcomeLandingActivity must be visible from
   * this package.
   */
  public static void injectVenueRepository(WelcomeLandingActivity instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
