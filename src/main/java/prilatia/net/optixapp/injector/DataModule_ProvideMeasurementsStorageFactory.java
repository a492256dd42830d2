/*
 * Wraps DataModule.provideMeasurementsStorage as a Factory that needs only the application
 * provider, since the module builds the time source and location provider itself. get() resolves
 * the application, calls the module method and rejects a null result.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.geolocation.monitoring.MeasurementsStorage;

public final class DataModule_ProvideMeasurementsStorageFactory implements Factory<MeasurementsStorage> {
  private final DataModule module;

  private final Provider<PrilatiaApplication> appProvider;

  public DataModule_ProvideMeasurementsStorageFactory(DataModule module,
      Provider<PrilatiaApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public MeasurementsStorage get() {
    // Only the application is pulled from the graph here; the storage's other collaborators are
    // created inside the module method.
    return provideMeasurementsStorage(module, appProvider.get());
  }

  public static DataModule_ProvideMeasurementsStorageFactory create(DataModule module,
      Provider<PrilatiaApplication> appProvider) {
    return new DataModule_ProvideMeasurementsStorageFactory(module, appProvider);
  }

  public static MeasurementsStorage provideMeasurementsStorage(DataModule instance,
      PrilatiaApplication app) {
    // Throws with this message if the module ever returns null.
    return Preconditions.checkNotNull(instance.provideMeasurementsStorage(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
