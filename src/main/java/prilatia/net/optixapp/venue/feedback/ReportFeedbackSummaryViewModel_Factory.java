/*
 * Dagger factory for the summary view model, holding providers for the application and the venue
 * repository. get builds a new view model on each call from the providers' current values, create
 * wraps a pair of providers, and newInstance builds a view model straight from objects already in
 * hand.
 */
package prilatia.net.optixapp.venue.feedback;

import dagger.internal.Factory;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ReportFeedbackSummaryViewModel_Factory implements Factory<ReportFeedbackSummaryViewModel> {
  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<VenueRepository> repositoryProvider;

  public ReportFeedbackSummaryViewModel_Factory(
      Provider<PrilatiaApplication> appProvider, Provider<VenueRepository> repositoryProvider) {
    this.appProvider = appProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ReportFeedbackSummaryViewModel get() {
    // Each call asks both providers again and returns a separate view model.
    return new ReportFeedbackSummaryViewModel(appProvider.get(), repositoryProvider.get());
  }

  public static ReportFeedbackSummaryViewModel_Factory create(
      Provider<PrilatiaApplication> appProvider, Provider<VenueRepository> repositoryProvider) {
    return new ReportFeedbackSummaryViewModel_Factory(appProvider, repositoryProvider);
  }

  /** Proxies {@link ReportFeedbackSummaryViewModel#ReportFeedbackSummaryViewModel} */
  public static ReportFeedbackSummaryViewModel newInstance(
      PrilatiaApplication app, VenueRepository repository) {
    // No providers are involved; the given objects go straight to the constructor.
    return new ReportFeedbackSummaryViewModel(app, repository);
  }
}
