/*
 * Fills the dependency fields of a RecurrenceCustomActivity from four providers given at
 * construction. The constructor or the static create factory stores the providers. Each call to
 * injectMembers then takes one value from each provider. It sets three fields through the shared
 * GenericActivity_MembersInjector setters and sets bookingsRepository through this class's own
 * setter.
 */
package prilatia.net.optixapp.bookings.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class RecurrenceCustomActivity_MembersInjector implements MembersInjector<RecurrenceCustomActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  public RecurrenceCustomActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
  }

  public static MembersInjector<RecurrenceCustomActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    return new RecurrenceCustomActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, bookingsRepositoryProvider);
  }

  /**
   * Calls get() on each provider once per injection, in the same order as the constructor
   * parameters, so each injected activity gets whatever its provider returns at that moment.
   */
  @Override
  public void injectMembers(RecurrenceCustomActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
  }

  /**
   * Assigns the field directly rather than through a setter method, so bookingsRepository on the
   * activity must not be private. Being static, it can also be called with a ready repository and
   * no provider at all.
   */
  public static void injectBookingsRepository(RecurrenceCustomActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }
}
