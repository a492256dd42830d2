/*
 * Sets the feed and venue repository fields of an existing FeedListDownloaderService, reading each
 * provider once per injectMembers call and writing the result straight into the service's field
 * through a public static setter.
 */
package prilatia.net.optixapp.feed.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class FeedListDownloaderService_MembersInjector implements MembersInjector<FeedListDownloaderService> {
  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public FeedListDownloaderService_MembersInjector(
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<FeedListDownloaderService> create(
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new FeedListDownloaderService_MembersInjector(feedRepositoryProvider, venueRepositoryProvider);
  }

  /**
   * The feed repository is written before the venue repository, so a failure from the venue
   * provider leaves the feed field already set.
   */
  @Override
  public void injectMembers(FeedListDownloaderService instance) {
    injectFeedRepository(instance, feedRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Stores the argument as given, overwriting any earlier value, with no check for null.
   */
  public static void injectFeedRepository(FeedListDownloaderService instance,
      FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }

  public static void injectVenueRepository(FeedListDownloaderService instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
