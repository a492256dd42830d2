/*
 * A Dagger members injector for BookingDetailSetUpService. It keeps one Provider per injected
 * field, and injectMembers asks each Provider for an instance at call time, then assigns it. The
 * static inject methods set a single field directly, so the target fields cannot be private.
 */
package prilatia.net.optixapp.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Sets venueRepository and bookingRepository on BookingDetailSetUpService. These are direct field writes, so neither field may be private.
 */
public final class BookingDetailSetUpService_MembersInjector implements MembersInjector<BookingDetailSetUpService> {
  /**
   * Providers are stored rather than instances, so each injectMembers call gets whatever its
   * binding yields at that moment.
   */
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingRepositoryProvider;

  public BookingDetailSetUpService_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }

  /**
   * Static factory that takes the same two providers as the constructor.
   */
  public static MembersInjector<BookingDetailSetUpService> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingRepositoryProvider) {
    return new BookingDetailSetUpService_MembersInjector(venueRepositoryProvider, bookingRepositoryProvider);
  }

  @Override
  public void injectMembers(BookingDetailSetUpService instance) {
    // The two assignments are independent, so their order does not matter.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectBookingRepository(instance, bookingRepositoryProvider.get());
  }

  public static void injectVenueRepository(BookingDetailSetUpService instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectBookingRepository(BookingDetailSetUpService instance,
      BookingsRepository bookingRepository) {
    instance.bookingRepository = bookingRepository;
  }
}
