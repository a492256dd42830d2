/*
 * Sets seven repository fields on a MenuFragment from providers passed in at construction.
 * injectMembers asks each provider for a value on every call and assigns it in a fixed order:
 * connect, location, bookings, venue, user, payment, plans. Each assignment is also a public
 * static method, so a single field can be set without the other providers. The fields are written
 * directly, so MenuFragment must keep them visible to this package.
 */
package prilatia.net.optixapp.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  /**
   * Providers are kept rather than values, so each injection asks for its own value.
   */
  private final Provider<ConnectRepository> connectRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<BookingsRepository> bookingRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  public MenuFragment_MembersInjector(
      Provider<ConnectRepository> connectRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<BookingsRepository> bookingRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    this.connectRepositoryProvider = connectRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
  }

  /**
   * Static factory that passes its seven providers, in the same order, to the constructor.
   */
  public static MembersInjector<MenuFragment> create(
      Provider<ConnectRepository> connectRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<BookingsRepository> bookingRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    return new MenuFragment_MembersInjector(
        connectRepositoryProvider,
        locationRepositoryProvider,
        bookingRepositoryProvider,
        venueRepositoryProvider,
        userRepositoryProvider,
        paymentRepositoryProvider,
        plansRepositoryProvider);
  }

  /**
   * Calls get on every provider each time it runs, so whether two fragments share a repository
   * depends on the providers, not on this class. If a provider throws, the fields before it are
   * already set and the rest stay untouched.
   */
  @Override
  public void injectMembers(MenuFragment instance) {
    injectConnectRepository(instance, connectRepositoryProvider.get());
    injectLocationRepository(instance, locationRepositoryProvider.get());
    injectBookingRepository(instance, bookingRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
  }

  /**
   * Assigns the value as given, null included, with no check; the other static inject methods
   * below work the same way.
   */
  public static void injectConnectRepository(
      MenuFragment instance, ConnectRepository connectRepository) {
    instance.connectRepository = connectRepository;
  }

  public static void injectLocationRepository(
      MenuFragment instance, LocationRepository locationRepository) {
    instance.locationRepository = locationRepository;
  }

  public static void injectBookingRepository(
      MenuFragment instance, BookingsRepository bookingRepository) {
    instance.bookingRepository = bookingRepository;
  }

  public static void injectVenueRepository(
      MenuFragment instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(MenuFragment instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPaymentRepository(
      MenuFragment instance, PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(
      MenuFragment instance, PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }
}
