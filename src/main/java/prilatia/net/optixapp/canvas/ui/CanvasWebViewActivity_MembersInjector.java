/*
 * Injects a CanvasWebViewActivity with a database helper, a persistence utility, a venue
 * repository and an in-memory canvas cache. injectMembers first sets the three fields handled by
 * GenericActivity_MembersInjector's static setters. It then sets this activity's own canvas cache
 * and venue repository with the local setters. The venue repository provider is therefore read for
 * two assignments in one injection.
 */
package prilatia.net.optixapp.canvas.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class CanvasWebViewActivity_MembersInjector implements MembersInjector<CanvasWebViewActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<CanvasMemoryCache> canvasMemoryCacheProvider;

  public CanvasWebViewActivity_MembersInjector(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<CanvasMemoryCache> canvasMemoryCacheProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.canvasMemoryCacheProvider = canvasMemoryCacheProvider;
  }

  public static MembersInjector<CanvasWebViewActivity> create(Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider, Provider<VenueRepository> venueRepositoryProvider, Provider<CanvasMemoryCache> canvasMemoryCacheProvider) {
    return new CanvasWebViewActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, canvasMemoryCacheProvider);
  }

  @Override
  public void injectMembers(CanvasWebViewActivity instance) {
    // The fields handled by the GenericActivity setters are written before the activity-specific
    // ones.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    // venueRepositoryProvider.get() is called here and again below; an unscoped provider may
    // return two distinct VenueRepository objects, a scoped one the same object twice.
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectCanvasMemoryCache(instance, canvasMemoryCacheProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Static setters assign the field directly and can be used alone to set one dependency.
   */
  public static void injectCanvasMemoryCache(CanvasWebViewActivity instance,
      CanvasMemoryCache canvasMemoryCache) {
    instance.canvasMemoryCache = canvasMemoryCache;
  }

  public static void injectVenueRepository(CanvasWebViewActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
