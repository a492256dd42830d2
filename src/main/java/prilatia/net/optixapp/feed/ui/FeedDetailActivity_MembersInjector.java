/*
 * Fills a FeedDetailActivity's fields. injectMembers first passes the database, persistence and
 * venue repository values to GenericActivity_MembersInjector's setters, then writes the feed
 * repository through this class's own setter. Each of the four providers is read once per call,
 * and a second call replaces every field with new provider results.
 */
package prilatia.net.optixapp.feed.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class FeedDetailActivity_MembersInjector implements MembersInjector<FeedDetailActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  public FeedDetailActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  public static MembersInjector<FeedDetailActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    return new FeedDetailActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, feedRepositoryProvider);
  }

  /**
   * The GenericActivity_MembersInjector setters run before the feed repository is written. If any
   * provider throws partway, the fields before it stay set and the rest keep their old values.
   */
  @Override
  public void injectMembers(FeedDetailActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  /**
   * Public and static, so the feed repository can be set on its own; it stores the argument
   * unchanged, null included.
   */
  public static void injectFeedRepository(FeedDetailActivity instance,
      FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }
}
