/*
 * Dagger members injector that fills a PaymentMethodsActivity from five providers. injectMembers
 * applies the three GenericActivity base-class injections first. It then sets the activity's own
 * team, payment and venue repository fields through the static helpers, which component code can
 * also call on their own.
 */
package prilatia.net.optixapp.payments.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PaymentMethodsActivity_MembersInjector
    implements MembersInjector<PaymentMethodsActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public PaymentMethodsActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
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

  /**
   * Static factory with the constructor's argument order; no provider is called until
   * injectMembers runs.
   */
  public static MembersInjector<PaymentMethodsActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new PaymentMethodsActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        teamRepositoryProvider,
        paymentRepositoryProvider);
  }

  /**
   * Each get() call happens at injection time, so every new activity instance receives whatever
   * its providers return at that moment.
   */
  @Override
  public void injectMembers(PaymentMethodsActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectTeamRepository(instance, teamRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    // venueRepositoryProvider is queried a second time, so the base-class venue field and the
    // activity's own one match only if the provider hands out a shared instance.
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectTeamRepository(
      PaymentMethodsActivity instance, TeamRepository teamRepository) {
    // Plain field assignment from this package, so the activity's teamRepository must stay visible
    // to this class; the same holds for the two helpers below.
    instance.teamRepository = teamRepository;
  }

  public static void injectPaymentRepository(
      PaymentMethodsActivity instance, PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectVenueRepository(
      PaymentMethodsActivity instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
