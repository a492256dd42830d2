/*
 * Supplies LocationRepository instances to the component by calling
 * DataModule.provideLocationsRepository. The module and four providers (app, Retrofit, Gson, venue
 * manager) are stored at construction and resolved only inside get(), which forwards them in the
 * module method's order. The result goes through a null check so a null can never be injected.
 */
package prilatia.net.optixapp.injector;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.geolocation.LocationRepository;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvideLocationsRepositoryFactory implements Factory<LocationRepository> {
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Retrofit> retrofitProvider;

  /**
   * Provides the Gson instance the module forwards to the repository alongside Retrofit.
   */
  private final Provider<Gson> gsonProvider;

  private final Provider<VenueManager> venueManagerProvider;

  public DataModule_ProvideLocationsRepositoryFactory(
      DataModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider,
      Provider<VenueManager> venueManagerProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.retrofitProvider = retrofitProvider;
    this.gsonProvider = gsonProvider;
    this.venueManagerProvider = venueManagerProvider;
  }

  @Override
  public LocationRepository get() {
    // Each call resolves the four providers fresh and creates a new repository; any
    // single-instance behaviour has to come from outside this method.
    return provideLocationsRepository(module, appProvider.get(), retrofitProvider.get(), gsonProvider.get(), venueManagerProvider.get());
  }

  public static DataModule_ProvideLocationsRepositoryFactory create(
      DataModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<Gson> gsonProvider,
      Provider<VenueManager> venueManagerProvider) {
    // Storing the providers here keeps construction lazy until get() is called.
    return new DataModule_ProvideLocationsRepositoryFactory(module, appProvider, retrofitProvider, gsonProvider, venueManagerProvider);
  }

  public static LocationRepository provideLocationsRepository(
      DataModule instance,
      PrilatiaApplication app,
      Retrofit retrofit,
      Gson gson,
      VenueManager venueManager) {
    // checkNotNull rejects a null module result with this message instead of passing it on.
    return Preconditions.checkNotNull(instance.provideLocationsRepository(app, retrofit, gson, venueManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
