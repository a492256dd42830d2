/*
 * Connects DataModule.providePaymentRepository to Dagger's Factory interface. The factory keeps
 * the module and providers for the app, Retrofit, auth manager, venue manager and Apollo client,
 * resolves them each time get() is called and forwards them in the module method's order. The
 * module's result must be non-null or the call throws.
 */
package prilatia.net.optixapp.injector;

import com.apollographql.apollo.ApolloClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.venue.VenueManager;

public final class DataModule_ProvidePaymentRepositoryFactory implements Factory<PaymentRepository> {
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<AuthManager> authManagerProvider;

  private final Provider<VenueManager> venueManagerProvider;

  /**
   * Yields the Apollo client that the repository receives in addition to Retrofit.
   */
  private final Provider<ApolloClient> apolloProvider;

  public DataModule_ProvidePaymentRepositoryFactory(
      DataModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<ApolloClient> apolloProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.retrofitProvider = retrofitProvider;
    this.authManagerProvider = authManagerProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.apolloProvider = apolloProvider;
  }

  @Override
  public PaymentRepository get() {
    // Resolves five providers per call and builds a fresh repository; no caching happens at this
    // level.
    return providePaymentRepository(module, appProvider.get(), retrofitProvider.get(), authManagerProvider.get(), venueManagerProvider.get(), apolloProvider.get());
  }

  public static DataModule_ProvidePaymentRepositoryFactory create(
      DataModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<AuthManager> authManagerProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<ApolloClient> apolloProvider) {
    // Creating the factory only stores references; no repository exists until get().
    return new DataModule_ProvidePaymentRepositoryFactory(module, appProvider, retrofitProvider, authManagerProvider, venueManagerProvider, apolloProvider);
  }

  public static PaymentRepository providePaymentRepository(
      DataModule instance,
      PrilatiaApplication app,
      Retrofit retrofit,
      AuthManager authManager,
      VenueManager venueManager,
      ApolloClient apolloClient) {
    // checkNotNull turns a null module result into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providePaymentRepository(app, retrofit, authManager, venueManager, apolloClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
