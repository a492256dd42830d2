/*
 * Supplies a CanvasTabFragment with its bookings, venue and user repositories, an in-memory canvas
 * cache and an auth manager. The five providers are captured at construction and stay fixed for
 * the injector's lifetime. Each injectMembers call resolves every provider and passes the value to
 * a matching static setter that writes the fragment field directly, in declaration order from the
 * bookings repository to the auth manager.
 */
package prilatia.net.optixapp.canvas.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class CanvasTabFragment_MembersInjector implements MembersInjector<CanvasTabFragment> {
  /**
   * Providers are held instead of values so each dependency is resolved only when injectMembers
   * runs for a given fragment.
   */
  private final Provider<BookingsRepository> bookingRepoProvider;

  private final Provider<VenueRepository> venueRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<CanvasMemoryCache> canvasMemoryCacheProvider;

  private final Provider<AuthManager> authManagerProvider;

  public CanvasTabFragment_MembersInjector(Provider<BookingsRepository> bookingRepoProvider,
      Provider<VenueRepository> venueRepoProvider, Provider<UserRepository> userRepoProvider,
      Provider<CanvasMemoryCache> canvasMemoryCacheProvider,
      Provider<AuthManager> authManagerProvider) {
    this.bookingRepoProvider = bookingRepoProvider;
    this.venueRepoProvider = venueRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.canvasMemoryCacheProvider = canvasMemoryCacheProvider;
    this.authManagerProvider = authManagerProvider;
  }

  /**
   * Equivalent to calling the constructor with the same providers; the result is typed only as
   * MembersInjector.
   */
  public static MembersInjector<CanvasTabFragment> create(
      Provider<BookingsRepository> bookingRepoProvider,
      Provider<VenueRepository> venueRepoProvider, Provider<UserRepository> userRepoProvider,
      Provider<CanvasMemoryCache> canvasMemoryCacheProvider,
      Provider<AuthManager> authManagerProvider) {
    return new CanvasTabFragment_MembersInjector(bookingRepoProvider, venueRepoProvider,
        userRepoProvider, canvasMemoryCacheProvider, authManagerProvider);
  }

  @Override
  public void injectMembers(CanvasTabFragment instance) {
    // The steps run in sequence with no recovery, so if any get() throws, the fields after it stay
    // unassigned.
    injectBookingRepo(instance, bookingRepoProvider.get());
    injectVenueRepo(instance, venueRepoProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectCanvasMemoryCache(instance, canvasMemoryCacheProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
  }

  public static void injectBookingRepo(CanvasTabFragment instance,
      BookingsRepository bookingRepo) {
    instance.bookingRepo = bookingRepo;
  }

  public static void injectVenueRepo(CanvasTabFragment instance, VenueRepository venueRepo) {
    instance.venueRepo = venueRepo;
  }

  public static void injectUserRepo(CanvasTabFragment instance, UserRepository userRepo) {
    instance.userRepo = userRepo;
  }

  /**
   * Writes straight to the fragment field, which therefore has to be visible to this package.
   */
  public static void injectCanvasMemoryCache(CanvasTabFragment instance,
      CanvasMemoryCache canvasMemoryCache) {
    instance.canvasMemoryCache = canvasMemoryCache;
  }

  public static void injectAuthManager(CanvasTabFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }
}
