/*
 * Provides a ResourceTypeListActivity with five dependencies held as providers. injectMembers
 * resolves each provider and fills the three base-activity fields via
 * GenericActivity_MembersInjector, then the bookings repository, venue repository and application
 * fields through the setters here. The venue repository provider is therefore consulted twice per
 * injection.
 */
package prilatia.net.optixapp.bookings.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ResourceTypeListActivity_MembersInjector implements MembersInjector<ResourceTypeListActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public ResourceTypeListActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<ResourceTypeListActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new ResourceTypeListActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, bookingsRepositoryProvider, appProvider);
  }

  /**
   * Order matters only for the repeated venue lookup. The base field gets the first get() result
   * and the activity's own venueRepository gets the second.
   */
  @Override
  public void injectMembers(ResourceTypeListActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    // A separate get() call from the one two lines up. If the provider creates a new object per
    // call, the base and activity fields end up with different VenueRepository instances.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  public static void injectBookingsRepository(ResourceTypeListActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  /**
   * Direct field write on the activity, which requires that field to be reachable from this
   * package.
   */
  public static void injectVenueRepository(ResourceTypeListActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectApp(ResourceTypeListActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
