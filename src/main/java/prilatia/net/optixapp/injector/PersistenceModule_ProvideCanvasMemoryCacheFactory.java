/*
 * Yields a CanvasMemoryCache by resolving a MemoryCache from its provider and passing it to
 * PersistenceModule.provideCanvasMemoryCache. The factory keeps no instance of its own. Each get()
 * runs the module method again, so single-instance behaviour relies on scoping applied around this
 * factory.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.canvas.data.CanvasMemoryCache;
import prilatia.net.optixapp.persistence.MemoryCache;

public final class PersistenceModule_ProvideCanvasMemoryCacheFactory
    implements Factory<CanvasMemoryCache> {
  private final PersistenceModule module;

  private final Provider<MemoryCache> cacheProvider;

  public PersistenceModule_ProvideCanvasMemoryCacheFactory(
      PersistenceModule module, Provider<MemoryCache> cacheProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public CanvasMemoryCache get() {
    // The MemoryCache is resolved on each call, before the module builds the wrapper.
    return provideCanvasMemoryCache(module, cacheProvider.get());
  }

  public static PersistenceModule_ProvideCanvasMemoryCacheFactory create(
      PersistenceModule module, Provider<MemoryCache> cacheProvider) {
    return new PersistenceModule_ProvideCanvasMemoryCacheFactory(module, cacheProvider);
  }

  public static CanvasMemoryCache provideCanvasMemoryCache(
      PersistenceModule instance, MemoryCache cache) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideCanvasMemoryCache(cache),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
