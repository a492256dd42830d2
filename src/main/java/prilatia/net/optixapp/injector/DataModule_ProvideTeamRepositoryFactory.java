/*
 * Produces a TeamRepository from six dependencies: the application, Retrofit, the auth manager,
 * the venue manager, the memory cache and the time source. Construction just stores one provider
 * for each dependency. get resolves them in that order and forwards them, with the module, to the
 * static provideTeamRepository, which calls DataModule and rejects a null result.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvideTeamRepositoryFactory implements Factory<TeamRepository> {
    private final DataModule module;
    private final Provider<PrilatiaApplication> appProvider;
    private final Provider<Retrofit> retrofitProvider;
    private final Provider<AuthManager> authManagerProvider;
    private final Provider<VenueManager> venueManagerProvider;
    private final Provider<MemoryCache> memoryCacheProvider;
    private final Provider<TimeSource> timeSourceProvider;

    /**
     * This positional order matches create and the static method. Every parameter has a distinct
     * type, so a mismatched order would fail to compile rather than silently swap two values.
     */
    public DataModule_ProvideTeamRepositoryFactory(DataModule module, Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider, Provider<AuthManager> authManagerProvider, Provider<VenueManager> venueManagerProvider, Provider<MemoryCache> memoryCacheProvider, Provider<TimeSource> timeSourceProvider) {
        this.module = module;
        this.appProvider = appProvider;
        this.retrofitProvider = retrofitProvider;
        this.authManagerProvider = authManagerProvider;
        this.venueManagerProvider = venueManagerProvider;
        this.memoryCacheProvider = memoryCacheProvider;
        this.timeSourceProvider = timeSourceProvider;
    }

    /**
     * All six providers are queried on every call, and DataModule.provideTeamRepository runs each
     * time. This class keeps no repository between calls, so sharing one instance is left to the
     * providers or to whatever wraps the factory.
     */
    public TeamRepository get() {
        return provideTeamRepository(module,
                appProvider.get(), retrofitProvider.get(),
                authManagerProvider.get(), venueManagerProvider.get(),
                memoryCacheProvider.get(), timeSourceProvider.get());
    }

    public static DataModule_ProvideTeamRepositoryFactory create(DataModule module, Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider, Provider<AuthManager> authManagerProvider, Provider<VenueManager> venueManagerProvider, Provider<MemoryCache> memoryCacheProvider, Provider<TimeSource> timeSourceProvider) {
        return new DataModule_ProvideTeamRepositoryFactory(module, appProvider, retrofitProvider, authManagerProvider, venueManagerProvider, memoryCacheProvider, timeSourceProvider);
    }

    public static TeamRepository provideTeamRepository(DataModule instance, PrilatiaApplication app, Retrofit retrofit, AuthManager authManager, VenueManager venueManager, MemoryCache memoryCache, TimeSource timeSource) {
        // A null from the module is turned into a NullPointerException with this message, so the
        // failure shows up where the repository is built rather than where it is first used.
        return Preconditions.checkNotNull(instance.provideTeamRepository(app, retrofit, authManager, venueManager, memoryCache, timeSource), "Cannot return null from a non-@Nullable @Provides method");
    }
}
