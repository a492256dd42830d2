/*
 * Fills seven fields of a HomepageFragment from providers. A component builds one instance through
 * create or the constructor, passing one Provider per dependency. It then calls injectMembers on
 * each fragment it is handed. That method asks every provider for a value in a fixed order and
 * passes the value to the matching static inject method, which assigns the field directly. The
 * static methods can also be called on their own to set a single field.
 */
package prilatia.net.optixapp.homepage.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class HomepageFragment_MembersInjector
    implements MembersInjector<HomepageFragment> {
  /**
   * Providers are stored rather than values, so each injectMembers call fetches again; whether it
   * gets a fresh or a shared object depends on how that binding is scoped.
   */
  private final Provider<LocationRepository> locationRepoProvider;

  private final Provider<BookingsRepository> bookingRepoProvider;

  private final Provider<VenueRepository> venueRepoProvider;

  private final Provider<UserRepository> userRepoProvider;

  private final Provider<CanvasMemoryCache> canvasMemoryCacheProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  public HomepageFragment_MembersInjector(
      Provider<LocationRepository> locationRepoProvider,
      Provider<BookingsRepository> bookingRepoProvider,
      Provider<VenueRepository> venueRepoProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<CanvasMemoryCache> canvasMemoryCacheProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    this.locationRepoProvider = locationRepoProvider;
    this.bookingRepoProvider = bookingRepoProvider;
    this.venueRepoProvider = venueRepoProvider;
    this.userRepoProvider = userRepoProvider;
    this.canvasMemoryCacheProvider = canvasMemoryCacheProvider;
    this.authManagerProvider = authManagerProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  /**
   * Static entry point used to build the injector; it only wraps the constructor.
   */
  public static MembersInjector<HomepageFragment> create(
      Provider<LocationRepository> locationRepoProvider,
      Provider<BookingsRepository> bookingRepoProvider,
      Provider<VenueRepository> venueRepoProvider,
      Provider<UserRepository> userRepoProvider,
      Provider<CanvasMemoryCache> canvasMemoryCacheProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new HomepageFragment_MembersInjector(
        locationRepoProvider,
        bookingRepoProvider,
        venueRepoProvider,
        userRepoProvider,
        canvasMemoryCacheProvider,
        authManagerProvider,
        productsRepositoryProvider);
  }

  /**
   * Fields are set in the order written. If a provider's get throws, the fields before it are
   * already assigned and the rest keep whatever values they had.
   */
  @Override
  public void injectMembers(HomepageFragment instance) {
    injectLocationRepo(instance, locationRepoProvider.get());
    injectBookingRepo(instance, bookingRepoProvider.get());
    injectVenueRepo(instance, venueRepoProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectCanvasMemoryCache(instance, canvasMemoryCacheProvider.get());
    injectAuthManager(instance, authManagerProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  public static void injectLocationRepo(
      HomepageFragment instance, LocationRepository locationRepo) {
    // Direct assignment means HomepageFragment must declare this field non-private and reachable
    // from this package; making it private or renaming it stops this class from compiling.
    instance.locationRepo = locationRepo;
  }

  public static void injectBookingRepo(
      HomepageFragment instance, BookingsRepository bookingRepo) {
    instance.bookingRepo = bookingRepo;
  }

  public static void injectVenueRepo(
      HomepageFragment instance, VenueRepository venueRepo) {
    instance.venueRepo = venueRepo;
  }

  public static void injectUserRepo(HomepageFragment instance, UserRepository userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectCanvasMemoryCache(
      HomepageFragment instance, CanvasMemoryCache canvasMemoryCache) {
    instance.canvasMemoryCache = canvasMemoryCache;
  }

  public static void injectAuthManager(HomepageFragment instance, AuthManager authManager) {
    instance.authManager = authManager;
  }

  public static void injectProductsRepository(
      HomepageFragment instance, ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}
