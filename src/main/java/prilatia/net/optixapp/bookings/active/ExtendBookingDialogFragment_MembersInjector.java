/*
 * Sets the app and bookingsRepository fields of ExtendBookingDialogFragment from two providers,
 * calling get() on each provider once per injectMembers call. The create factory and the
 * constructor only store the providers; nothing is resolved until a fragment instance is injected.
 */
package prilatia.net.optixapp.bookings.active;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.BookingsRepository;

public final class ExtendBookingDialogFragment_MembersInjector implements MembersInjector<ExtendBookingDialogFragment> {
  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  public ExtendBookingDialogFragment_MembersInjector(Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    this.appProvider = appProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
  }

  public static MembersInjector<ExtendBookingDialogFragment> create(
      Provider<PrilatiaApplication> appProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    return new ExtendBookingDialogFragment_MembersInjector(appProvider, bookingsRepositoryProvider);
  }

  @Override
  public void injectMembers(ExtendBookingDialogFragment instance) {
    injectApp(instance, appProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
  }

  /**
   * Assigns the fragment's package-visible field directly, with no null check.
   */
  public static void injectApp(ExtendBookingDialogFragment instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectBookingsRepository(ExtendBookingDialogFragment instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }
}
