/*
 * Dagger members injector that fills the activity's injected fields from four providers.
 * injectMembers first sets the three fields inherited from the base activity through that class's
 * own injector, then this class's venueRepository and app fields. Provider.get is called once per
 * field, so the inherited and the subclass repository fields share one instance only if the
 * binding hands back the same object each time.
 */
package prilatia.net.optixapp.venue.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ReportFeedbackSummaryActivity_MembersInjector implements MembersInjector<ReportFeedbackSummaryActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public ReportFeedbackSummaryActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<ReportFeedbackSummaryActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new ReportFeedbackSummaryActivity_MembersInjector(
        optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(ReportFeedbackSummaryActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Static setters write the activity's package-visible fields directly and can be used without an
   * injector instance.
   */
  public static void injectVenueRepository(
      ReportFeedbackSummaryActivity instance, VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectApp(
      ReportFeedbackSummaryActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
