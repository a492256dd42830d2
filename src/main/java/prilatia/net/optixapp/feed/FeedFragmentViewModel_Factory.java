/*
 * Builds FeedFragmentViewModel objects for Dagger from five providers. The factory holds the
 * providers, and each get() call pulls one value from every provider and passes them to the
 * view-model constructor in a fixed order. create() and the constructor produce the same factory,
 * while newInstance() skips the providers for callers that already hold the values.
 */
package prilatia.net.optixapp.feed;

import dagger.internal.Factory;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class FeedFragmentViewModel_Factory implements Factory<FeedFragmentViewModel> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  /**
   * Supplies a boxed Boolean that get() unboxes into the constructor's boolean argument, so a
   * provider returning null makes get() throw NullPointerException.
   */
  private final Provider<Boolean> disableInitialLoadingProvider;

  public FeedFragmentViewModel_Factory(Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider, Provider<PrilatiaApplication> appProvider,
      Provider<Boolean> disableInitialLoadingProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.appProvider = appProvider;
    this.disableInitialLoadingProvider = disableInitialLoadingProvider;
  }

  /**
   * Returns a new FeedFragmentViewModel on every call; whether the repositories and application
   * inside it are shared between calls depends only on how their providers are bound.
   */
  @Override
  public FeedFragmentViewModel get() {
    return new FeedFragmentViewModel(venueRepositoryProvider.get(), userRepositoryProvider.get(),
        feedRepositoryProvider.get(), appProvider.get(), disableInitialLoadingProvider.get());
  }

  public static FeedFragmentViewModel_Factory create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider, Provider<PrilatiaApplication> appProvider,
      Provider<Boolean> disableInitialLoadingProvider) {
    return new FeedFragmentViewModel_Factory(venueRepositoryProvider, userRepositoryProvider, feedRepositoryProvider, appProvider, disableInitialLoadingProvider);
  }

  public static FeedFragmentViewModel newInstance(VenueRepository venueRepository,
      UserRepository userRepository, FeedRepository feedRepository, PrilatiaApplication app,
      boolean disableInitialLoading) {
    return new FeedFragmentViewModel(venueRepository, userRepository, feedRepository, app, disableInitialLoading);
  }
}
