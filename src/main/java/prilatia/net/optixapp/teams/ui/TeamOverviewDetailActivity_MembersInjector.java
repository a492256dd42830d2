/*
 * Injects a TeamOverviewDetailActivity with five values: the three inherited from GenericActivity
 * plus a team repository and a payment repository. The providers are captured by the constructor
 * or the static create factory. On each injectMembers call, every provider's get() is invoked and
 * its result assigned. The inherited fields are written through GenericActivity_MembersInjector,
 * and the two declared fields through this class's static setters. Whether two activities receive
 * the same repository instance is decided by each provider's scoping, not here.
 */
package prilatia.net.optixapp.teams.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class TeamOverviewDetailActivity_MembersInjector implements MembersInjector<TeamOverviewDetailActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public TeamOverviewDetailActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  public static MembersInjector<TeamOverviewDetailActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new TeamOverviewDetailActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, teamRepositoryProvider, paymentRepositoryProvider);
  }

  @Override
  public void injectMembers(TeamOverviewDetailActivity instance) {
    // The order is parent fields, then the team repository, then the payment repository. All of
    // them remain null until this returns.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectTeamRepository(instance, teamRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
  }

  /**
   * Assigns the package-visible teamRepository field as given, with no null check.
   */
  public static void injectTeamRepository(TeamOverviewDetailActivity instance, TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }

  /**
   * Assigns paymentRepository directly; like the team setter, it can be called on its own with any
   * value, including null.
   */
  public static void injectPaymentRepository(TeamOverviewDetailActivity instance, PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }
}
