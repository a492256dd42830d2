/*
 * Injects a ResourceBookingConfirmationActivity with the database helper, persistence helper,
 * venue repository, application object and bookings repository. Providers are kept from the
 * constructor or create. injectMembers first fills the GenericActivity fields via that class's
 * injector, then the application, bookings repository and the activity's own venue repository in
 * that order. The venue repository provider is asked once for each of its two destination fields.
 */
package prilatia.net.optixapp.bookings.activity.comfirmation;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ResourceBookingConfirmationActivity_MembersInjector implements MembersInjector<ResourceBookingConfirmationActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  public ResourceBookingConfirmationActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
  }

  public static MembersInjector<ResourceBookingConfirmationActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    return new ResourceBookingConfirmationActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider, bookingsRepositoryProvider);
  }

  /**
   * Order follows the constructor parameters, with the activity's venueRepository set last by a
   * second get() on the same provider. The two venue fields share an instance only if that
   * provider hands back the same object each time.
   */
  @Override
  public void injectMembers(ResourceBookingConfirmationActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Plain field assignment with no checks. The app field on the activity must be accessible from
   * this package.
   */
  public static void injectApp(ResourceBookingConfirmationActivity instance,
      PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectBookingsRepository(ResourceBookingConfirmationActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  /**
   * Separate from GenericActivity_MembersInjector.injectVenueRepository. This writes the field as
   * seen through a ResourceBookingConfirmationActivity reference.
   */
  public static void injectVenueRepository(ResourceBookingConfirmationActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
