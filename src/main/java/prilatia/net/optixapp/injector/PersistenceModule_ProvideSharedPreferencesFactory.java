/*
 * Yields the "presence" SharedPreferences file, which is the binding
 * PersistenceModule.provideSharedPreferences carries. The application is resolved through its
 * provider on each get(), and the module result is null-checked. Despite the generic class name,
 * this factory never serves the "default" file.
 */
package prilatia.net.optixapp.injector;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;

public final class PersistenceModule_ProvideSharedPreferencesFactory
    implements Factory<SharedPreferences> {
  private final PersistenceModule module;

  private final Provider<PrilatiaApplication> appProvider;

  public PersistenceModule_ProvideSharedPreferencesFactory(
      PersistenceModule module, Provider<PrilatiaApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    // Each call asks the application for the file by name again.
    return provideSharedPreferences(module, appProvider.get());
  }

  public static PersistenceModule_ProvideSharedPreferencesFactory create(
      PersistenceModule module, Provider<PrilatiaApplication> appProvider) {
    return new PersistenceModule_ProvideSharedPreferencesFactory(module, appProvider);
  }

  /**
   * Static form taking the application directly. A null from the module throws with this message.
   */
  public static SharedPreferences provideSharedPreferences(
      PersistenceModule instance, PrilatiaApplication app) {
    return Preconditions.checkNotNull(
        instance.provideSharedPreferences(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
