/*
 * Fills the dependency fields of a MultiDeskBookingConfirmationActivity from eight javax.inject
 * providers. A caller builds the injector once, through create or the constructor, and then calls
 * injectMembers on each activity instance. Every injectMembers call pulls a value from each
 * provider with get at that moment. The three fields the activity shares with GenericActivity are
 * written through GenericActivity_MembersInjector's static methods, while this class's five fields
 * are assigned directly, so they must be visible from this package. The static inject methods each
 * set one field without touching any provider.
 */
package prilatia.net.optixapp.bookings.desk;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Holds providers rather than resolved values, so one injector can serve many activity instances.
 */
public final class MultiDeskBookingConfirmationActivity_MembersInjector
    implements MembersInjector<MultiDeskBookingConfirmationActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<BookingsRepository> bookingRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PlansRepository> plansRepoProvider;

  private final Provider<TeamRepository> teamsRepoProvider;

  private final Provider<PrilatiaApplication> appProvider;

  /**
   * No argument is checked here; a null provider fails with a NullPointerException only when
   * injectMembers calls get on it.
   */
  public MultiDeskBookingConfirmationActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<PlansRepository> plansRepoProvider,
      Provider<TeamRepository> teamsRepoProvider, Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.bookingRepositoryProvider = bookingRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.plansRepoProvider = plansRepoProvider;
    this.teamsRepoProvider = teamsRepoProvider;
    this.appProvider = appProvider;
  }

  /**
   * Returns the injector typed as Dagger's MembersInjector interface and behaves exactly like
   * calling the constructor with the same eight providers in the same order.
   */
  public static MembersInjector<MultiDeskBookingConfirmationActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<BookingsRepository> bookingRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PlansRepository> plansRepoProvider,
      Provider<TeamRepository> teamsRepoProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new MultiDeskBookingConfirmationActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        bookingRepositoryProvider,
        userRepositoryProvider,
        plansRepoProvider,
        teamsRepoProvider,
        appProvider);
  }

  @Override
  public void injectMembers(MultiDeskBookingConfirmationActivity instance) {
    // Fields inherited from GenericActivity are filled first, through that class's own static
    // helpers, and this class's fields after them. Because every get call happens at injection
    // time, any values the instance already held are overwritten.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // Direct field writes from here on mean that renaming or making private any of these five
    // fields on the activity breaks this injector.
    instance.bookingRepository = bookingRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
    instance.plansRepo = plansRepoProvider.get();
    instance.teamsRepo = teamsRepoProvider.get();
    instance.app = appProvider.get();
  }

  /**
   * Sets only bookingRepository from the given value, with no provider and no null check, so the
   * other fields keep whatever they held.
   */
  public static void injectBookingRepository(
      MultiDeskBookingConfirmationActivity instance, BookingsRepository bookingRepository) {
    instance.bookingRepository = bookingRepository;
  }

  public static void injectUserRepository(
      MultiDeskBookingConfirmationActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPlansRepo(
      MultiDeskBookingConfirmationActivity instance, PlansRepository plansRepo) {
    instance.plansRepo = plansRepo;
  }

  public static void injectTeamsRepo(
      MultiDeskBookingConfirmationActivity instance, TeamRepository teamsRepo) {
    instance.teamsRepo = teamsRepo;
  }

  public static void injectApp(
      MultiDeskBookingConfirmationActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
