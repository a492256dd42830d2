/*
 * Builds a ProductsRepository on demand from the application, Retrofit, the venue manager and the
 * Apollo client, each taken from its own provider and handed to the DataModule's provider method.
 * The constructor and create only store the module and the providers. The work happens in get,
 * which hands off to the static provideProductsRepository, so code that already holds concrete
 * values can call that method and skip the providers.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvideProductsRepositoryFactory implements Factory<ProductsRepository> {
    private final DataModule module;

    private final Provider<PrilatiaApplication> appProvider;

    private final Provider<Retrofit> retrofitProvider;

    private final Provider<VenueManager> venueManagerProvider;

    private final Provider<ApolloClient> apolloProvider;

    public DataModule_ProvideProductsRepositoryFactory(DataModule module, Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider, Provider<VenueManager> venueManagerProvider, Provider<ApolloClient> apolloProvider) {
        this.module = module;

        this.appProvider = appProvider;

        this.retrofitProvider = retrofitProvider;

        this.venueManagerProvider = venueManagerProvider;

        this.apolloProvider = apolloProvider;
    }

    /**
     * Each call resolves all four providers afresh, left to right, and calls the module again.
     * Nothing is cached here, so any single-instance behaviour must come from the providers or
     * from whatever wraps this factory.
     */
    public ProductsRepository get() {
        return provideProductsRepository(module,
                appProvider.get(), retrofitProvider.get(),
                venueManagerProvider.get(), apolloProvider.get());
    }

    public static DataModule_ProvideProductsRepositoryFactory create(DataModule module, Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider, Provider<VenueManager> venueManagerProvider, Provider<ApolloClient> apolloProvider) {
        return new DataModule_ProvideProductsRepositoryFactory(module, appProvider, retrofitProvider, venueManagerProvider, apolloProvider);
    }

    public static ProductsRepository provideProductsRepository(DataModule instance, PrilatiaApplication app, Retrofit retrofit, VenueManager venueManager, ApolloClient apolloClient) {
        // A null result from the module becomes a NullPointerException carrying this message, so a
        // faulty provider method fails here rather than at some later use site.
        return Preconditions.checkNotNull(instance.provideProductsRepository(app, retrofit, venueManager, apolloClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
