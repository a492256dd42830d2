package prilatia.net.optixapp.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Sets venueRepository and bookingRepository on NotificationBookingExtendService. These are direct field writes, so neither field may be private.
 */
public final class NotificationBookingExtendService_MembersInjector implements MembersInjector<NotificationBookingExtendService> {
  /**
   * Each provider is asked for a value on every injectMembers call, not once at construction.
   */
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingRepositoryProvider;

  public NotificationBookingExtendService_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
  }

  public static MembersInjector<NotificationBookingExtendService> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingRepositoryProvider) {
    return new NotificationBookingExtendService_MembersInjector(venueRepositoryProvider, bookingRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationBookingExtendService instance) {
    // Both fields are set on each call, and neither depends on the other, so their order does not
    // matter.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectBookingRepository(instance, bookingRepositoryProvider.get());
  }

  public static void injectVenueRepository(NotificationBookingExtendService instance,
      VenueRepository venueRepository) {
    // A direct write to the package-visible field, which must stay non-private and in this
    // package.
    instance.venueRepository = venueRepository;
  }

  public static void injectBookingRepository(NotificationBookingExtendService instance,
      BookingsRepository bookingRepository) {
    instance.bookingRepository = bookingRepository;
  }
}
