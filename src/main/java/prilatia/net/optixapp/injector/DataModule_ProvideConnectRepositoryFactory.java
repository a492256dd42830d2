/*
 * Lets the component build a ConnectRepository through DataModule.provideConnectRepository. The
 * factory stores the module and a Provider for each of the six inputs, and get() resolves them
 * only when a repository is requested, then passes them on in the module method's order. A null
 * from the module is turned into an exception instead of being returned.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.persistence.MemoryCache;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.utilities.TimeSource;

public final class DataModule_ProvideConnectRepositoryFactory implements Factory<ConnectRepository> {
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  /**
   * Supplies the OptixDb that the module hands to the local database layer.
   */
  private final Provider<OptixDb> dbProvider;

  /**
   * Despite its name, this provider yields the PersistenceUtil that the module pairs with the
   * database.
   */
  private final Provider<PersistenceUtil> prefsProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<MemoryCache> memoryCacheProvider;

  private final Provider<TimeSource> timeSourceProvider;

  public DataModule_ProvideConnectRepositoryFactory(
      DataModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<OptixDb> dbProvider,
      Provider<PersistenceUtil> prefsProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<MemoryCache> memoryCacheProvider,
      Provider<TimeSource> timeSourceProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.dbProvider = dbProvider;
    this.prefsProvider = prefsProvider;
    this.retrofitProvider = retrofitProvider;
    this.memoryCacheProvider = memoryCacheProvider;
    this.timeSourceProvider = timeSourceProvider;
  }

  @Override
  public ConnectRepository get() {
    // Each provider is resolved per call, so the values reflect the graph at the moment of the
    // request; argument order must stay app, db, preferences utility, Retrofit, cache, time source
    // to line up with the module method.
    return provideConnectRepository(module, appProvider.get(), dbProvider.get(), prefsProvider.get(), retrofitProvider.get(), memoryCacheProvider.get(), timeSourceProvider.get());
  }

  public static DataModule_ProvideConnectRepositoryFactory create(
      DataModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<OptixDb> dbProvider,
      Provider<PersistenceUtil> prefsProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<MemoryCache> memoryCacheProvider,
      Provider<TimeSource> timeSourceProvider) {
    // Creates the factory without touching any provider, so building it has no side effects on the
    // graph.
    return new DataModule_ProvideConnectRepositoryFactory(module, appProvider, dbProvider, prefsProvider, retrofitProvider, memoryCacheProvider, timeSourceProvider);
  }

  public static ConnectRepository provideConnectRepository(
      DataModule instance,
      PrilatiaApplication app,
      OptixDb optixDb,
      PersistenceUtil persistenceUtil,
      Retrofit retrofit,
      MemoryCache memoryCache,
      TimeSource timeSource) {
    // If the module method returns null, checkNotNull throws with this message, so callers of
    // get() never see a null repository.
    return Preconditions.checkNotNull(instance.provideConnectRepository(app, optixDb, persistenceUtil, retrofit, memoryCache, timeSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
