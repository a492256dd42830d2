/*
 * Sets the venue, feed and user repository fields of a FeedDetailSetUpService. injectMembers reads
 * each of the three providers once and passes the result to a static setter that writes the
 * service's field directly. The service is not built here, so it must already exist before
 * injectMembers is called on it.
 */
package prilatia.net.optixapp.feed.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class FeedDetailSetUpService_MembersInjector implements MembersInjector<FeedDetailSetUpService> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public FeedDetailSetUpService_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<FeedDetailSetUpService> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new FeedDetailSetUpService_MembersInjector(venueRepositoryProvider, feedRepositoryProvider, userRepositoryProvider);
  }

  /**
   * The order is venue, then feed, then user repository; if one provider's get() throws, only the
   * fields before it have been written.
   */
  @Override
  public void injectMembers(FeedDetailSetUpService instance) {
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectFeedRepository(instance, feedRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  /**
   * Writes the value unchanged, null included, and replaces any repository that was set before.
   */
  public static void injectVenueRepository(FeedDetailSetUpService instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectFeedRepository(FeedDetailSetUpService instance,
      FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }

  public static void injectUserRepository(FeedDetailSetUpService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
