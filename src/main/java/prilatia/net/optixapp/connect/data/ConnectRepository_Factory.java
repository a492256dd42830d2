/*
 * Builds ConnectRepository instances for the dependency graph by taking an application, a remote
 * data store, a local data store and a memory cache from four providers. get assembles a fresh
 * repository from whatever the providers return at that moment. create wraps ready providers into
 * a factory, and newInstance builds a repository straight from values already in hand.
 */
package prilatia.net.optixapp.connect.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;

public final class ConnectRepository_Factory implements Factory<ConnectRepository> {
  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<RemoteDataStore> apiServiceProvider;

  private final Provider<LocalDataStore> storageProvider;

  private final Provider<ConnectMemoryCache> memoryCacheProvider;

  public ConnectRepository_Factory(Provider<PrilatiaApplication> appProvider,
      Provider<RemoteDataStore> apiServiceProvider, Provider<LocalDataStore> storageProvider,
      Provider<ConnectMemoryCache> memoryCacheProvider) {
    this.appProvider = appProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.storageProvider = storageProvider;
    this.memoryCacheProvider = memoryCacheProvider;
  }

  @Override
  public ConnectRepository get() {
    // Each call asks all four providers again, so whether dependencies are shared between
    // repositories depends on how those providers are scoped. The argument order must match the
    // ConnectRepository constructor.
    return new ConnectRepository(appProvider.get(), apiServiceProvider.get(), storageProvider.get(), memoryCacheProvider.get());
  }

  public static ConnectRepository_Factory create(Provider<PrilatiaApplication> appProvider,
      Provider<RemoteDataStore> apiServiceProvider, Provider<LocalDataStore> storageProvider,
      Provider<ConnectMemoryCache> memoryCacheProvider) {
    return new ConnectRepository_Factory(appProvider, apiServiceProvider, storageProvider, memoryCacheProvider);
  }

  public static ConnectRepository newInstance(PrilatiaApplication app,
      RemoteDataStore apiService, LocalDataStore storage, ConnectMemoryCache memoryCache) {
    return new ConnectRepository(app, apiService, storage, memoryCache);
  }
}
