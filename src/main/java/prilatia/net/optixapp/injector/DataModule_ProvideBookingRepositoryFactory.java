/*
 * Adapts DataModule.provideBookingRepository to Dagger's Factory interface so the component can
 * build a BookingsRepository on request. It keeps the module instance and one Provider per
 * dependency; get() resolves each provider at call time, hands the values to the module method and
 * rejects a null result. The static helpers let callers build the factory or call the module
 * method directly with the same null check.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvideBookingRepositoryFactory implements Factory<BookingsRepository> {
  /**
   * The module whose provide method does the actual construction; every get() call goes through
   * this same instance.
   */
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<MemoryCache> memoryCacheProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<ApolloClient> apolloProvider;

  public DataModule_ProvideBookingRepositoryFactory(
      DataModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<MemoryCache> memoryCacheProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<ApolloClient> apolloProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.retrofitProvider = retrofitProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.authManagerProvider = authManagerProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.apolloProvider = apolloProvider;
  }

  /**
   * Resolves all six providers on each call, in the module method's parameter order, and builds a
   * new repository; this method does no caching itself, so reuse must come from whatever holds the
   * factory.
   */
  @Override
  public BookingsRepository get() {
    return provideBookingRepository(module, appProvider.get(), retrofitProvider.get(), memoryCacheProvider.get(), authManagerProvider.get(), venueManagerProvider.get(), apolloProvider.get());
  }

  /**
   * Plain constructor call; the providers are stored, not resolved, so nothing is built until
   * get() runs.
   */
  public static DataModule_ProvideBookingRepositoryFactory create(
      DataModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<MemoryCache> memoryCacheProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<ApolloClient> apolloProvider) {
    return new DataModule_ProvideBookingRepositoryFactory(module, appProvider, retrofitProvider, memoryCacheProvider, authManagerProvider, venueManagerProvider, apolloProvider);
  }

  public static BookingsRepository provideBookingRepository(
      DataModule instance,
      PrilatiaApplication app,
      Retrofit retrofit,
      MemoryCache memoryCache,
      AuthManager authManager,
      VenueManager venueManager,
      ApolloClient apolloClient) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null,
    // so a null repository never enters the graph.
    return Preconditions.checkNotNull(instance.provideBookingRepository(app, retrofit, memoryCache, authManager, venueManager, apolloClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
