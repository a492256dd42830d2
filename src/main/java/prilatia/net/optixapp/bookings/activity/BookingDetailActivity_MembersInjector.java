/*
 * Fills in the dependencies of an existing BookingDetailActivity. The six providers are stored
 * when this object is built, and they are only asked for values inside injectMembers. That method
 * first sets the fields handled by GenericActivity_MembersInjector and then the activity's own
 * fields, using the static inject methods below. Those static setters assign the activity's fields
 * directly, so the fields must stay visible to this package.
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

public final class BookingDetailActivity_MembersInjector implements MembersInjector<BookingDetailActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<TimeSource> timeSourceProvider;

  /**
   * Only stores the providers and calls no get(), so a provider that cannot yet supply a value
   * does not fail until injectMembers runs.
   */
  public BookingDetailActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<TimeSource> timeSourceProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  /**
   * Static factory whose parameter order matches the constructor, so callers must pass the six
   * providers in exactly this order.
   */
  public static MembersInjector<BookingDetailActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<TimeSource> timeSourceProvider) {
    return new BookingDetailActivity_MembersInjector(optixDbProvider, persistenceUtilProvider,
        venueRepositoryProvider, appProvider, bookingsRepositoryProvider, timeSourceProvider);
  }

  @Override
  public void injectMembers(BookingDetailActivity instance) {
    // Base-class fields are set first, following the javax.inject rule that supertype members are
    // injected before subtype members.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    // venueRepositoryProvider.get() is called a second time here for this class's own field, so
    // both fields hold the same object only if that provider returns one instance each time.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectTimeSource(instance, timeSourceProvider.get());
  }

  /**
   * Plain assignment with no null check, so passing null leaves the field null.
   */
  public static void injectApp(BookingDetailActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectBookingsRepository(BookingDetailActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectVenueRepository(BookingDetailActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectTimeSource(BookingDetailActivity instance, TimeSource timeSource) {
    instance.timeSource = timeSource;
  }
}
