/*
 * Assembles a UserRepository from the application, Retrofit, a persistence utility, the auth
 * manager, the venue manager and the Apollo client. The fields hold providers rather than values,
 * so nothing is resolved until get is called. get then fetches each value and passes it, with the
 * module, to the static provideUserRepository, which forwards to DataModule and refuses a null
 * result.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueManager;

/**
 * Creates and provides the UserRepository to the application.
 */
public final class DataModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
    private final DataModule module;

    /**
     * Despite the short names, app, retrofit, util, authManager and venueManager are each a
     * Provider, not the dependency itself; call get on them to obtain the value.
     */
    private final Provider<PrilatiaApplication> app;

    private final Provider<Retrofit> retrofit;

    private final Provider<PersistenceUtil> util;

    private final Provider<AuthManager> authManager;

    private final Provider<VenueManager> venueManager;

    private final Provider<ApolloClient> apolloProvider;

    public DataModule_ProvideUserRepositoryFactory(DataModule module,
                                                   Provider<PrilatiaApplication> app,
                                                   Provider<Retrofit> retrofit,
                                                   Provider<PersistenceUtil> util,
                                                   Provider<AuthManager> authManager,
                                                   Provider<VenueManager> venueManager,
                                                   Provider<ApolloClient> apolloProvider) {


        this.module = module;
        this.app = app;
        this.retrofit = retrofit;
        this.util = util;
        this.authManager = authManager;
        this.venueManager = venueManager;
        this.apolloProvider = apolloProvider;
    }

    /**
     * The six providers are resolved left to right in the same order provideUserRepository
     * declares its parameters, and the module method runs on every call with no caching here.
     */
    public UserRepository get() {
        return provideUserRepository(module,
                app.get(), retrofit.get(),
                util.get(), authManager.get(),
                venueManager.get(), apolloProvider.get());
    }

    public static DataModule_ProvideUserRepositoryFactory create(DataModule module, Provider<PrilatiaApplication> app, Provider<Retrofit> retrofit, Provider<PersistenceUtil> util, Provider<AuthManager> authManager, Provider<VenueManager> venueManager, Provider<ApolloClient> apolloProvider) {
        return new DataModule_ProvideUserRepositoryFactory(module, app, retrofit, util, authManager, venueManager, apolloProvider);
    }

    public static UserRepository provideUserRepository(DataModule instance, PrilatiaApplication app, Retrofit retrofit, PersistenceUtil util, AuthManager authManager, VenueManager venueManager, ApolloClient apolloClient) {
        // A null returned by the module becomes a NullPointerException with this message, so a
        // provider method that returns nothing fails at construction time.
        return Preconditions.checkNotNull(instance.provideUserRepository(app, retrofit, util, authManager, venueManager, apolloClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
