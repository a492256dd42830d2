/*
 * Creates a VenueRepository from eight dependencies: the application, Retrofit, the Apollo client,
 * the venue manager, the auth manager, a MemoryCache, a DiskCache and a CanvasMemoryCache. Each
 * dependency is held as a provider and only resolved inside get. get passes the resolved values
 * with the module to the static provideVenueRepository, which calls DataModule and turns a null
 * result into an exception. The static method can also be used on its own when the eight values
 * are already available.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.persistence.DiskCache;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueRepository;

public final class DataModule_ProvideVenueRepositoryFactory implements Factory<VenueRepository> {
    private final DataModule module;

    private final Provider<PrilatiaApplication> appProvider;

    private final Provider<Retrofit> retrofitProvider;

    private final Provider<ApolloClient> apolloProvider;

    private final Provider<VenueManager> venueManagerProvider;

    private final Provider<AuthManager> authManagerProvider;

    private final Provider<MemoryCache> venueMemCacheProvider;

    private final Provider<DiskCache> venueDiskCacheProvider;

    private final Provider<CanvasMemoryCache> canvasMemoryCacheProvider;

    /**
     * The Apollo client comes third, right after Retrofit, whereas the other repository factories
     * in this package take it last. create and the static method use the same order as this
     * constructor, so arguments must follow it here.
     */
    public DataModule_ProvideVenueRepositoryFactory(DataModule module, Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider, Provider<ApolloClient> apolloProvider, Provider<VenueManager> venueManagerProvider, Provider<AuthManager> authManagerProvider, Provider<MemoryCache> venueMemCacheProvider, Provider<DiskCache> venueDiskCacheProvider, Provider<CanvasMemoryCache> canvasMemoryCacheProvider) {
        this.module = module;

        this.appProvider = appProvider;

        this.retrofitProvider = retrofitProvider;

        this.apolloProvider = apolloProvider;

        this.venueManagerProvider = venueManagerProvider;
        this.authManagerProvider = authManagerProvider;
        this.venueMemCacheProvider = venueMemCacheProvider;
        this.venueDiskCacheProvider = venueDiskCacheProvider;
        this.canvasMemoryCacheProvider = canvasMemoryCacheProvider;
    }

    /**
     * All eight providers are queried on each call, in parameter order. The two venue caches and
     * the canvas cache are fetched fresh from their providers each time, so whether calls share
     * cache instances depends entirely on how those providers are scoped.
     */
    public VenueRepository get() {
        return provideVenueRepository(module,
                appProvider.get(), retrofitProvider.get(),
                apolloProvider.get(), venueManagerProvider.get(),
                authManagerProvider.get(),
                venueMemCacheProvider.get(), venueDiskCacheProvider.get(),
                canvasMemoryCacheProvider.get());
    }

    public static DataModule_ProvideVenueRepositoryFactory create(DataModule module, Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider, Provider<ApolloClient> apolloProvider, Provider<VenueManager> venueManagerProvider, Provider<AuthManager> authManagerProvider, Provider<MemoryCache> venueMemCacheProvider, Provider<DiskCache> venueDiskCacheProvider, Provider<CanvasMemoryCache> canvasMemoryCacheProvider) {
        return new DataModule_ProvideVenueRepositoryFactory(module, appProvider, retrofitProvider, apolloProvider, venueManagerProvider, authManagerProvider, venueMemCacheProvider, venueDiskCacheProvider, canvasMemoryCacheProvider);
    }

    public static VenueRepository provideVenueRepository(DataModule instance, PrilatiaApplication app, Retrofit retrofit, ApolloClient apollo, VenueManager venueManager, AuthManager authManager
            , MemoryCache venueMemCache, DiskCache venueDiskCache, CanvasMemoryCache canvasMemoryCache) {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message, stopping a missing repository before it is injected anywhere.
        return Preconditions.checkNotNull(instance.provideVenueRepository(app, retrofit, apollo, venueManager, authManager,
                venueMemCache, venueDiskCache, canvasMemoryCache), "Cannot return null from a non-@Nullable @Provides method");
    }
}
