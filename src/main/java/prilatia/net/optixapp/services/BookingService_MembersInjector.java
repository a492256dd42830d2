/*
 * Sets the single bookings repository field of BookingService from one provider, read once per
 * injectMembers call.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.bookings.BookingsRepository;

public final class BookingService_MembersInjector implements MembersInjector<BookingService> {
  private final Provider<BookingsRepository> bookingRepositoryProvider;

  public BookingService_MembersInjector(Provider<BookingsRepository> bookingRepositoryProvider) {
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }

  public static MembersInjector<BookingService> create(
      Provider<BookingsRepository> bookingRepositoryProvider) {
    return new BookingService_MembersInjector(bookingRepositoryProvider);
  }

  @Override
  public void injectMembers(BookingService instance) {
    injectBookingRepository(instance, bookingRepositoryProvider.get());
  }

  /**
   * Writes the service's field directly; this can also be used outside injectMembers to set the
   * repository alone.
   */
  public static void injectBookingRepository(BookingService instance,
      BookingsRepository bookingRepository) {
    instance.bookingRepository = bookingRepository;
  }
}
