/*
 * Injects SimpleActiveBookingActivity by running the same steps as ActiveBookingActivity's
 * injector, because the subclass adds no injected fields of its own. It sets the GenericActivity
 * fields first and then the ActiveBookingActivity fields, reusing the static methods of both
 * parent injectors. Five providers are stored at construction and read only when injectMembers
 * runs.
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

public final class SimpleActiveBookingActivity_MembersInjector implements MembersInjector<SimpleActiveBookingActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public SimpleActiveBookingActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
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

  public static MembersInjector<SimpleActiveBookingActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new SimpleActiveBookingActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, bookingsRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(SimpleActiveBookingActivity instance) {
    // The order follows the class hierarchy, base class first, so all of ActiveBookingActivity's
    // fields are set before onCreate uses them.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    // The venue repository provider is read here and again two lines below, once for each class's
    // field, so the two fields may or may not hold the same instance depending on the provider's
    // scope.
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectApp(instance, appProvider.get());
  }
}
