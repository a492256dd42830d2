/*
 * Fills the injected fields of ActiveBookingActivity from five providers. The GenericActivity
 * fields are set first through that class's injector, then bookingsRepository, venueRepository and
 * app. The venue repository provider is read twice, once for GenericActivity's field and once for
 * ActiveBookingActivity's own field, so whether both fields share one instance depends on how that
 * provider is scoped. The static inject methods are public so
 * SimpleActiveBookingActivity_MembersInjector can reuse them for the subclass.
 */
package prilatia.net.optixapp.bookings.active;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ActiveBookingActivity_MembersInjector implements MembersInjector<ActiveBookingActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public ActiveBookingActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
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

  public static MembersInjector<ActiveBookingActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new ActiveBookingActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, bookingsRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(ActiveBookingActivity instance) {
    // Superclass fields are set before this class's own, and a fresh get() is made for each field.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Writes the field directly, which works because the field is package-visible in
   * ActiveBookingActivity.
   */
  public static void injectBookingsRepository(ActiveBookingActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectVenueRepository(ActiveBookingActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectApp(ActiveBookingActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
