/*
 * Yields an OptixDb built by PersistenceModule.provideOptixDatabase from the application, which is
 * resolved through its provider on each get(). The module's result is null-checked before it is
 * returned.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.utilities.OptixDb;

public final class PersistenceModule_ProvideOptixDatabaseFactory implements Factory<OptixDb> {
  private final PersistenceModule module;

  private final Provider<PrilatiaApplication> appProvider;

  public PersistenceModule_ProvideOptixDatabaseFactory(
      PersistenceModule module, Provider<PrilatiaApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public OptixDb get() {
    // Every call constructs a new OptixDb. Only scoping around this factory makes the database
    // helper a single shared instance.
    return provideOptixDatabase(module, appProvider.get());
  }

  public static PersistenceModule_ProvideOptixDatabaseFactory create(
      PersistenceModule module, Provider<PrilatiaApplication> appProvider) {
    return new PersistenceModule_ProvideOptixDatabaseFactory(module, appProvider);
  }

  /**
   * Static form for callers holding the application already. A null from the module throws here.
   */
  public static OptixDb provideOptixDatabase(PersistenceModule instance, PrilatiaApplication app) {
    return Preconditions.checkNotNull(
        instance.provideOptixDatabase(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
