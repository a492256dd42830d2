/*
 * Supplies a ResourceAssignmentsRepository by resolving the application, Retrofit, venue manager
 * and Apollo client providers and passing them to DataModule.provideResourceAssignmentsRepository.
 * The constructor and create only capture references, and get does the resolving. The static
 * method holds the null check, so it can also be called directly with values already in hand.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.resourceAssignments.ResourceAssignmentsRepository;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvideResourceAssignmentsRepositoryFactory implements Factory<ResourceAssignmentsRepository> {
    private final DataModule module;

    private final Provider<PrilatiaApplication> appProvider;

    private final Provider<Retrofit> retrofitProvider;

    private final Provider<ApolloClient> apolloProvider;

    private final Provider<VenueManager> venueManagerProvider;

    /**
     * Parameters arrive with the venue manager before the Apollo client, the reverse of the field
     * order. Each is assigned by name, so field order has no effect, but callers of this
     * constructor and of create must follow this parameter order.
     */
    public DataModule_ProvideResourceAssignmentsRepositoryFactory(DataModule module, Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider, Provider<VenueManager> venueManagerProvider, Provider<ApolloClient> apolloProvider) {
        this.module = module;

        this.appProvider = appProvider;

        this.retrofitProvider = retrofitProvider;

        this.venueManagerProvider = venueManagerProvider;

        this.apolloProvider = apolloProvider;
    }

    /**
     * Every call asks each provider for a value and calls the module again. Whether repeated calls
     * share one repository depends on the providers and any wrapper, not on this class.
     */
    public ResourceAssignmentsRepository get() {
        return provideResourceAssignmentsRepository(module,
                appProvider.get(), retrofitProvider.get(),
                venueManagerProvider.get(), apolloProvider.get());
    }

    public static DataModule_ProvideResourceAssignmentsRepositoryFactory create(DataModule module, Provider<PrilatiaApplication> appProvider, Provider<Retrofit> retrofitProvider, Provider<VenueManager> venueManagerProvider, Provider<ApolloClient> apolloProvider) {
        return new DataModule_ProvideResourceAssignmentsRepositoryFactory(module, appProvider, retrofitProvider, venueManagerProvider, apolloProvider);
    }

    public static ResourceAssignmentsRepository provideResourceAssignmentsRepository(DataModule instance, PrilatiaApplication app, Retrofit retrofit, VenueManager venueManager, ApolloClient apolloClient) {
        // If the module returns null, checkNotNull throws a NullPointerException with this message
        // instead of letting null reach an injection site.
        return Preconditions.checkNotNull(instance.provideResourceAssignmentsRepository(app, retrofit, venueManager, apolloClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
