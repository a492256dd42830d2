/*
 * Fills in the dependencies of an existing BookingEditActivity. The constructor and create only
 * keep the six providers. injectMembers pulls one value from each provider and hands it to
 * GenericActivity_MembersInjector for the base-class fields, then to the static setters below for
 * the activity's own fields. The static setters assign the fields directly, so the fields must be
 * reachable from this package.
 */
package prilatia.net.optixapp.bookings.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.venue.VenueRepository;

public final class BookingEditActivity_MembersInjector implements MembersInjector<BookingEditActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<TimeSource> timeSourceProvider;

  /**
   * The parameter order puts bookingsRepositoryProvider before appProvider, which is the reverse
   * of the booking-detail injector, so arguments cannot be copied between the two positionally.
   */
  public BookingEditActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<TimeSource> timeSourceProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.appProvider = appProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  /**
   * Same parameter order as the constructor, which it calls with nothing else added.
   */
  public static MembersInjector<BookingEditActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<TimeSource> timeSourceProvider) {
    return new BookingEditActivity_MembersInjector(optixDbProvider, persistenceUtilProvider,
        venueRepositoryProvider, bookingsRepositoryProvider, appProvider, timeSourceProvider);
  }

  @Override
  public void injectMembers(BookingEditActivity instance) {
    // The three base-class fields are written before any subclass field, keeping the javax.inject
    // order of supertype members before subtype members.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    // This is a second get() on venueRepositoryProvider for this class's own venueRepository
    // field, and an unscoped provider would return a different object than the one given to the
    // base class.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectTimeSource(instance, timeSourceProvider.get());
  }

  public static void injectBookingsRepository(BookingEditActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectVenueRepository(BookingEditActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  /**
   * Each setter is a single assignment, so calling it again later replaces the earlier value.
   */
  public static void injectApp(BookingEditActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectTimeSource(BookingEditActivity instance, TimeSource timeSource) {
    instance.timeSource = timeSource;
  }
}
