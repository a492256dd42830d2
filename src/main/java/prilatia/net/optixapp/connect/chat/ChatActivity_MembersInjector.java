package prilatia.net.optixapp.connect.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Fills the fields of a ChatActivity that the activity cannot receive through its constructor,
 * because the platform creates activities itself.
 */
public final class ChatActivity_MembersInjector implements MembersInjector<ChatActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConnectRepository> connectRepositoryProvider;

  /**
   * Each provider is stored rather than resolved here, so a fresh get() happens on every
   * injectMembers call and scoping stays with the providers.
   */
  public ChatActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectRepository> connectRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.connectRepositoryProvider = connectRepositoryProvider;
  }

  public static MembersInjector<ChatActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectRepository> connectRepositoryProvider) {
    return new ChatActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, userRepositoryProvider, connectRepositoryProvider);
  }

  /**
   * The three fields declared on the generic base activity are set first through that class's own
   * injector, then the two that belong to ChatActivity.
   */
  @Override
  public void injectMembers(ChatActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectConnectRepository(instance, connectRepositoryProvider.get());
  }

  /**
   * Static so other injectors can set this one field without building a whole injector.
   */
  public static void injectUserRepository(ChatActivity instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectConnectRepository(ChatActivity instance,
      ConnectRepository connectRepository) {
    instance.connectRepository = connectRepository;
  }
}
