/*
 * Makes DataModule.providePlansRepository available as a Factory so the component can create a
 * PlansRepository on demand. It stores the module and providers for the app, Retrofit, auth
 * manager and venue manager, resolves all four inside get() and forwards them to the module, which
 * builds the API wrapper and repository. A null result is refused with an exception.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvidePlansRepositoryFactory implements Factory<PlansRepository> {
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<VenueManager> venueManagerProvider;

  public DataModule_ProvidePlansRepositoryFactory(
      DataModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<VenueManager> venueManagerProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.retrofitProvider = retrofitProvider;
    this.authManagerProvider = authManagerProvider;
    this.venueManagerProvider = venueManagerProvider;
  }

  @Override
  public PlansRepository get() {
    // All four providers are resolved on every call in app, Retrofit, auth, venue order, matching
    // the module method's parameters.
    return providePlansRepository(module, appProvider.get(), retrofitProvider.get(), authManagerProvider.get(), venueManagerProvider.get());
  }

  public static DataModule_ProvidePlansRepositoryFactory create(
      DataModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<VenueManager> venueManagerProvider) {
    // Only captures the providers; resolution waits for get().
    return new DataModule_ProvidePlansRepositoryFactory(module, appProvider, retrofitProvider, authManagerProvider, venueManagerProvider);
  }

  public static PlansRepository providePlansRepository(
      DataModule instance,
      PrilatiaApplication app,
      Retrofit retrofit,
      AuthManager authManager,
      VenueManager venueManager) {
    // A null from the module raises a NullPointerException carrying this message, so the graph
    // never holds a null plans repository.
    return Preconditions.checkNotNull(instance.providePlansRepository(app, retrofit, authManager, venueManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
