/*
 * A Dagger module that builds the app's data-layer repositories and a location measurements store
 * from clients, caches and managers already bound in the object graph. Each @Provides method takes
 * its inputs as parameters, constructs one object and returns it; @Singleton asks a matching
 * scoped component to keep that first instance and hand it to every injection site. Some methods
 * also build helper objects inline (remote, local and memory layers, an API wrapper, time-aware
 * caches) that are not bound themselves, so they exist only inside the repository that receives
 * them.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo.ApolloClient;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.bookings.BookingsRepository;
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.connect.data.ConnectAPI;
import prilatia.net.optixapp.connect.data.ConnectDatabase;
import prilatia.net.optixapp.connect.data.ConnectMemoryCache;
import prilatia.net.optixapp.connect.data.ConnectRemoteServer;
import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.feed.FeedMemoryCache;
import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.geolocation.monitoring.MeasurementsStorage;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.persistence.DiskCache;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.plans.PlansApi;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.resourceAssignments.ResourceAssignmentsRepository;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.teams.TeamsMemoryCache;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.TimeSource;
import prilatia.net.optixapp.utilities.rx.RxLocationProvider;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Installing this module also installs PersistenceModule and NetworkModule, so a component that
 * lists only DataModule still gets their bindings as inputs for the methods below.
 */
@Module(
    includes = {
        PersistenceModule.class,
        NetworkModule.class,
    }
)
public class DataModule {
    @Provides
    @Singleton
    public VenueRepository provideVenueRepository(
            PrilatiaApplication app,
            Retrofit retrofit,
            ApolloClient apolloClient,
            VenueManager venueManager,
            AuthManager authManager,
            MemoryCache memoryCache,
            DiskCache diskCache,
            CanvasMemoryCache canvasMemoryCache) {
        // Arguments follow VenueRepository's constructor order (managers before the two network
        // clients), not this method's parameter order; keep them matched to the constructor if
        // either signature changes.
        return new VenueRepository(app, venueManager, authManager, retrofit, apolloClient, memoryCache, diskCache, canvasMemoryCache);
    }

    @Provides
    @Singleton
    public UserRepository provideUserRepository(
            PrilatiaApplication app,
            Retrofit retrofit,
            PersistenceUtil persistenceUtil,
            AuthManager authManager,
            VenueManager venueManager,
            ApolloClient apolloClient) {

        // Only the app, Retrofit, preferences utility, both managers and the Apollo client reach
        // UserRepository; it receives no cache.
        return new UserRepository(app, retrofit, persistenceUtil, authManager, venueManager, apolloClient);
    }

    @Provides
    @Singleton
    public LocationRepository provideLocationsRepository(PrilatiaApplication app,
                                                  Retrofit retrofit,
                                                  Gson gson,
                                                  VenueManager venueManager) {
        // Gson is passed in alongside Retrofit, so the repository gets the graph's shared Gson
        // instance.
        return new LocationRepository(app, retrofit, gson, venueManager);
    }

    @Provides
    @Singleton
    public ConnectRepository provideConnectRepository(PrilatiaApplication app,
                                                      OptixDb optixDb,
                                                      PersistenceUtil persistenceUtil,
                                                      Retrofit retrofit,
                                                      MemoryCache memoryCache,
                                                      TimeSource timeSource) {
        // Retrofit.create returns a proxy that implements ConnectAPI over the shared Retrofit
        // configuration; because of @Singleton it is expected to be built once with the
        // repository.
        ConnectRemoteServer remote = new ConnectRemoteServer(retrofit.create(ConnectAPI.class));
        // The local layer pairs the database with the preferences utility; this instance is owned
        // by the repository and is not injectable elsewhere.
        ConnectDatabase local = new ConnectDatabase(optixDb, persistenceUtil);
        // The memory layer wraps the shared MemoryCache with the graph's TimeSource, giving the
        // repository its remote, local and in-memory sources in that argument order.
        ConnectMemoryCache cache = new ConnectMemoryCache(memoryCache, timeSource);
        return new ConnectRepository(app, remote, local, cache);
    }

    @Provides
    @Singleton
    public MeasurementsStorage provideMeasurementsStorage(PrilatiaApplication app) {
        // A new TimeSource is built here rather than taking the graph's one, so replacing the
        // bound TimeSource (for example in tests) does not affect this storage; the location
        // provider is likewise private to it.
        return new MeasurementsStorage(app, new TimeSource(), new RxLocationProvider(app));
    }

    @Provides
    @Singleton
    public BookingsRepository provideBookingRepository(
            PrilatiaApplication app,
            Retrofit retrofit,
            MemoryCache memoryCache,
            AuthManager authManager,
            VenueManager venueManager,
            ApolloClient apolloClient) {
        // BookingsRepository gets the shared MemoryCache directly, unlike the feed and teams
        // repositories, which receive a time-aware wrapper.
        return new BookingsRepository(app, retrofit, memoryCache, authManager, venueManager, apolloClient);
    }


    @Provides
    @Singleton
    public TeamRepository provideTeamRepository(
            PrilatiaApplication app,
            Retrofit retrofit,
            AuthManager authManager,
            VenueManager venueManager,
            MemoryCache memoryCache,
            TimeSource timeSource) {
        // The wrapper shares the underlying MemoryCache with the other repositories but adds the
        // TimeSource; only TeamRepository holds it.
        TeamsMemoryCache cache = new TeamsMemoryCache(memoryCache, timeSource);
        return new TeamRepository(app, retrofit, authManager, venueManager, cache);
    }

    @Provides
    @Singleton
    public FeedRepository provideFeedRepository(
            Retrofit retrofit,
            VenueManager venueManager,
            AuthManager authManager,
            MemoryCache memoryCache,
            TimeSource timeSource) {
        // FeedRepository takes no application context, and its constructor wants authManager
        // before venueManager, the reverse of this method's parameter order.
        return new FeedRepository(retrofit, authManager, venueManager,  new FeedMemoryCache(memoryCache, timeSource));
    }


    @Provides
    @Singleton
    public PlansRepository providePlansRepository(
            PrilatiaApplication app,
            Retrofit retrofit,
            AuthManager authManager,
            VenueManager venueManager) {
        // PlansApi bundles Retrofit with both managers, and the repository also receives
        // authManager on its own, so the same AuthManager instance is reachable through both
        // paths.
        return new PlansRepository(
                new PlansApi(retrofit, authManager, venueManager),
                authManager);
    }

    @Provides
    @Singleton
    public PaymentRepository providePaymentRepository(
            PrilatiaApplication app,
            Retrofit retrofit,
            AuthManager authManager,
            VenueManager venueManager,
            ApolloClient apolloClient) {
        // Passes the Apollo client as well as Retrofit, so the repository can use either client.
        return new PaymentRepository(app, retrofit, authManager, venueManager, apolloClient);
    }

    @Provides
    @Singleton
    public ProductsRepository provideProductsRepository(
            PrilatiaApplication app,
            Retrofit retrofit,
            VenueManager venueManager,
            ApolloClient apolloClient
    ) {
        // Unlike most repositories here, this one receives no AuthManager.
        return new ProductsRepository(app, retrofit, venueManager, apolloClient);
    }

    @Provides
    @Singleton
    public ResourceAssignmentsRepository provideResourceAssignmentsRepository(
            PrilatiaApplication app,
            Retrofit retrofit,
            VenueManager venueManager,
            ApolloClient apolloClient) {
        // Same inputs as the products repository: app, Retrofit, venue manager and Apollo client,
        // with no auth manager or cache.
        return new ResourceAssignmentsRepository(app, retrofit, venueManager, apolloClient);
    }
}
