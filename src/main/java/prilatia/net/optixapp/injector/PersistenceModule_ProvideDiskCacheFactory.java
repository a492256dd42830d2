/*
 * Yields a DiskCache from PersistenceModule.provideDiskCache, which places it in the application's
 * cache directory. The application is resolved through its provider on every get(). A null result
 * from the module is turned into an exception.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.persistence.DiskCache;

public final class PersistenceModule_ProvideDiskCacheFactory implements Factory<DiskCache> {
  private final PersistenceModule module;

  private final Provider<PrilatiaApplication> appProvider;

  public PersistenceModule_ProvideDiskCacheFactory(
      PersistenceModule module, Provider<PrilatiaApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public DiskCache get() {
    // Each call builds a new DiskCache unless a scoping wrapper caches this factory's result.
    return provideDiskCache(module, appProvider.get());
  }

  public static PersistenceModule_ProvideDiskCacheFactory create(
      PersistenceModule module, Provider<PrilatiaApplication> appProvider) {
    return new PersistenceModule_ProvideDiskCacheFactory(module, appProvider);
  }

  /**
   * Static form for callers that already hold the application. It applies the same null check.
   */
  public static DiskCache provideDiskCache(PersistenceModule instance, PrilatiaApplication app) {
    return Preconditions.checkNotNull(
        instance.provideDiskCache(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
