/*
 * Dagger members injector for MainPaymentMethodsActivity that draws on seven providers.
 * injectMembers sets fields layer by layer: first the three GenericActivity fields, then the
 * bookings repository, venue repository and application through
 * ActiveBookingActivity_MembersInjector, and last the activity's own payment and team
 * repositories.
 */
package prilatia.net.optixapp.payments.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.bookings.active.ActiveBookingActivity_MembersInjector;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class MainPaymentMethodsActivity_MembersInjector
    implements MembersInjector<MainPaymentMethodsActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * Feeds only the ActiveBookingActivity layer in injectMembers; MainPaymentMethodsActivity's own
   * code does not read a bookings repository.
   */
  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  public MainPaymentMethodsActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
    this.appProvider = appProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
  }

  /**
   * Static factory with the constructor's seven-argument order; the providers are stored and not
   * called until injectMembers runs.
   */
  public static MembersInjector<MainPaymentMethodsActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    return new MainPaymentMethodsActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        bookingsRepositoryProvider,
        appProvider,
        paymentRepositoryProvider,
        teamRepositoryProvider);
  }

  @Override
  public void injectMembers(MainPaymentMethodsActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    ActiveBookingActivity_MembersInjector.injectBookingsRepository(instance, bookingsRepositoryProvider.get());
    // Second get() on venueRepositoryProvider after the GenericActivity one; the two inherited
    // venue fields hold the same object only if the provider returns a shared instance.
    ActiveBookingActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // The application instance is injected for ActiveBookingActivity; it is separate from the
    // PrilatiaApplication.instance call the activity makes itself.
    ActiveBookingActivity_MembersInjector.injectApp(instance, appProvider.get());
    // These are the activity's own fields, and onCreate hands both to its view model right after
    // calling inject, so they must be set by then.
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectTeamRepository(instance, teamRepositoryProvider.get());
  }

  public static void injectPaymentRepository(
      MainPaymentMethodsActivity instance, PaymentRepository paymentRepository) {
    // Assigns the package-visible @Inject field declared on MainPaymentMethodsActivity; making
    // that field private would break this assignment, and the same holds for teamRepository below.
    instance.paymentRepository = paymentRepository;
  }

  public static void injectTeamRepository(
      MainPaymentMethodsActivity instance, TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }
}
