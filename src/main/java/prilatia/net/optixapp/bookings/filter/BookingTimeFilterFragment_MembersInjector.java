/*
 * Fills the four dependency fields of a BookingTimeFilterFragment from stored providers: venue,
 * user and bookings repositories and the application object. It takes the same four providers, in
 * the same order, as the injector for BookingMoreFilterFragment. injectMembers resolves each
 * provider with get at call time and writes the result directly into a package-visible field. The
 * static inject methods set one field each without any provider.
 */
package prilatia.net.optixapp.bookings.filter;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class BookingTimeFilterFragment_MembersInjector
    implements MembersInjector<BookingTimeFilterFragment> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  /**
   * Nothing is resolved or checked at construction; a null provider throws only once injectMembers
   * runs.
   */
  public BookingTimeFilterFragment_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.appProvider = appProvider;
  }

  /**
   * Thin factory over the constructor, returning the Dagger MembersInjector type; arguments pass
   * through positionally in the same order.
   */
  public static MembersInjector<BookingTimeFilterFragment> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new BookingTimeFilterFragment_MembersInjector(
        venueRepositoryProvider, userRepositoryProvider, bookingsRepositoryProvider, appProvider);
  }

  /**
   * Writes all four fields on every call, overwriting earlier values; a null instance throws a
   * NullPointerException on the first assignment.
   */
  @Override
  public void injectMembers(BookingTimeFilterFragment instance) {
    instance.venueRepository = venueRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.bookingsRepository = bookingsRepositoryProvider.get();
    instance.app = appProvider.get();
  }

  /**
   * Sets only venueRepository from the argument; no provider is consulted and the value is not
   * checked.
   */
  public static void injectVenueRepository(
      BookingTimeFilterFragment instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(
      BookingTimeFilterFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectBookingsRepository(
      BookingTimeFilterFragment instance, BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }

  public static void injectApp(
      BookingTimeFilterFragment instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
