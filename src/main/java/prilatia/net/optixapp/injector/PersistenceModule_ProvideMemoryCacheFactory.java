/*
 * Yields a MemoryCache from PersistenceModule.provideMemoryCache, which needs no dependencies, so
 * the factory holds only the module.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import prilatia.net.optixapp.persistence.MemoryCache;

public final class PersistenceModule_ProvideMemoryCacheFactory implements Factory<MemoryCache> {
  private final PersistenceModule module;

  public PersistenceModule_ProvideMemoryCacheFactory(PersistenceModule module) {
    this.module = module;
  }

  @Override
  public MemoryCache get() {
    // Each call builds a new MemoryCache via the module. Sharing one instance needs a scoping
    // wrapper around this factory.
    return provideMemoryCache(module);
  }

  public static PersistenceModule_ProvideMemoryCacheFactory create(PersistenceModule module) {
    return new PersistenceModule_ProvideMemoryCacheFactory(module);
  }

  /**
   * A null from the module throws with this message.
   */
  public static MemoryCache provideMemoryCache(PersistenceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMemoryCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
