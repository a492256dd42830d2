/*
 * Fills a FeedLikeActivity's fields in the same order as the other activity injectors: the
 * database, persistence and venue repository through GenericActivity_MembersInjector, then the
 * feed repository through injectFeedRepository below. Each provider is read exactly once per
 * injectMembers call.
 */
package prilatia.net.optixapp.feed.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class FeedLikeActivity_MembersInjector implements MembersInjector<FeedLikeActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * Used only by injectFeedRepository; the other three providers serve the
   * GenericActivity_MembersInjector setters.
   */
  private final Provider<FeedRepository> feedRepositoryProvider;

  public FeedLikeActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  public static MembersInjector<FeedLikeActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    return new FeedLikeActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, feedRepositoryProvider);
  }

  /**
   * The activity must already be constructed, since nothing here creates it, and any exception
   * from a provider's get() stops the remaining assignments.
   */
  @Override
  public void injectMembers(FeedLikeActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so the activity's feedRepository must be visible from this package;
   * the passed value replaces any earlier one.
   */
  public static void injectFeedRepository(FeedLikeActivity instance,
      FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }
}
