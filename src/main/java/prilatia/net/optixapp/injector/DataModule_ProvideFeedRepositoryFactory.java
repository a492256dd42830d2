/*
 * Bridges DataModule.provideFeedRepository to Dagger's Factory type. It holds the module plus
 * providers for Retrofit, both managers, the memory cache and the time source, and no application
 * provider because the module method takes none. get() resolves every provider at request time and
 * forwards the values, failing fast if the module returns null.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvideFeedRepositoryFactory implements Factory<FeedRepository> {
  private final DataModule module;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Declared before the auth provider to mirror the module method's parameter order, which get()
   * relies on.
   */
  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<MemoryCache> memoryCacheProvider;

  private final Provider<TimeSource> timeSourceProvider;

  public DataModule_ProvideFeedRepositoryFactory(
      DataModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<MemoryCache> memoryCacheProvider,
      Provider<TimeSource> timeSourceProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.authManagerProvider = authManagerProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  @Override
  public FeedRepository get() {
    // Values go to the module in Retrofit, venue, auth, cache, time-source order; the module
    // itself swaps venue and auth when calling the FeedRepository constructor.
    return provideFeedRepository(module, retrofitProvider.get(), venueManagerProvider.get(), authManagerProvider.get(), memoryCacheProvider.get(), timeSourceProvider.get());
  }

  public static DataModule_ProvideFeedRepositoryFactory create(
      DataModule module,
      Provider<Retrofit> retrofitProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<MemoryCache> memoryCacheProvider,
      Provider<TimeSource> timeSourceProvider) {
    // Only stores the providers; nothing is resolved until get().
    return new DataModule_ProvideFeedRepositoryFactory(module, retrofitProvider, venueManagerProvider, authManagerProvider, memoryCacheProvider, timeSourceProvider);
  }

  public static FeedRepository provideFeedRepository(
      DataModule instance,
      Retrofit retrofit,
      VenueManager venueManager,
      AuthManager authManager,
      MemoryCache memoryCache,
      TimeSource timeSource) {
    // A null from the module triggers a NullPointerException with this message rather than a null
    // binding.
    return Preconditions.checkNotNull(instance.provideFeedRepository(retrofit, venueManager, authManager, memoryCache, timeSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
