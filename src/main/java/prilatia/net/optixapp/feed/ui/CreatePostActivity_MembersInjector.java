/*
 * Fills the fields of a CreatePostActivity in two layers. The database, persistence and venue
 * values go through GenericActivity_MembersInjector's setters, and then this class's own setters
 * write the application and the user, venue and feed repositories. Six providers feed seven
 * assignments because the venue repository provider serves both layers. The static setters write
 * the activity's fields directly and can be called one at a time without building an injector.
 */
package prilatia.net.optixapp.feed.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class CreatePostActivity_MembersInjector implements MembersInjector<CreatePostActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  /**
   * Shared by the GenericActivity_MembersInjector venue setter and this class's own
   * injectVenueRepository.
   */
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeedRepository> feedRepositoryProvider;

  public CreatePostActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.feedRepositoryProvider = feedRepositoryProvider;
  }

  public static MembersInjector<CreatePostActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedRepository> feedRepositoryProvider) {
    return new CreatePostActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider, userRepositoryProvider, feedRepositoryProvider);
  }

  /**
   * The three GenericActivity_MembersInjector calls run first, so the fields they handle are set
   * before the activity-specific ones; the remaining four are written in the order application,
   * user, venue, feed.
   */
  @Override
  public void injectMembers(CreatePostActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    // Reads venueRepositoryProvider a second time instead of reusing the value given above, so
    // each of the two venue assignments gets whatever its own call returns; with an unscoped
    // binding, they can hold different instances.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectFeedRepository(instance, feedRepositoryProvider.get());
  }

  public static void injectApp(CreatePostActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectUserRepository(CreatePostActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(CreatePostActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectFeedRepository(CreatePostActivity instance,
      FeedRepository feedRepository) {
    instance.feedRepository = feedRepository;
  }
}
