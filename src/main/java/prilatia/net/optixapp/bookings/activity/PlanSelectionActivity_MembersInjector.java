/*
 * Fills in the dependencies of an existing PlanSelectionActivity from five providers. The
 * constructor and create only keep the providers. injectMembers fetches one value from each,
 * setting the database, persistence and venue fields through GenericActivity_MembersInjector and
 * then the team and bookings fields through the static setters below. There is no application
 * provider here, and the venue provider is read only once.
 */
package prilatia.net.optixapp.bookings.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PlanSelectionActivity_MembersInjector implements MembersInjector<PlanSelectionActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  private final Provider<BookingsRepository> bookingsRepositoryProvider;

  /**
   * The constructor only stores the providers, so get() is first called when injectMembers runs.
   */
  public PlanSelectionActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
    this.bookingsRepositoryProvider = bookingsRepositoryProvider;
  }

  /**
   * Forwards the five providers to the constructor in the same order, so callers must supply them
   * in that order.
   */
  public static MembersInjector<PlanSelectionActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<BookingsRepository> bookingsRepositoryProvider) {
    return new PlanSelectionActivity_MembersInjector(optixDbProvider, persistenceUtilProvider,
        venueRepositoryProvider, teamRepositoryProvider, bookingsRepositoryProvider);
  }

  @Override
  public void injectMembers(PlanSelectionActivity instance) {
    // Base-class members are injected first, in line with the javax.inject ordering of supertype
    // members before subtype members.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    // The team field is set before the bookings field, but neither value depends on the other.
    injectTeamRepository(instance, teamRepositoryProvider.get());
    injectBookingsRepository(instance, bookingsRepositoryProvider.get());
  }

  /**
   * Direct field assignment, so the field must be visible to this package, and a null argument is
   * stored as null.
   */
  public static void injectTeamRepository(PlanSelectionActivity instance,
      TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }

  public static void injectBookingsRepository(PlanSelectionActivity instance,
      BookingsRepository bookingsRepository) {
    instance.bookingsRepository = bookingsRepository;
  }
}
