/*
 * Yields the SharedPreferences file that PersistenceModule.provideDefaultPrefs opens from the
 * application in private mode. The application is resolved from its provider on each get(). The
 * result passes a null check before it is returned.
 */
package prilatia.net.optixapp.injector;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;

public final class PersistenceModule_ProvideDefaultPrefsFactory
    implements Factory<SharedPreferences> {
  private final PersistenceModule module;

  private final Provider<PrilatiaApplication> appProvider;

  public PersistenceModule_ProvideDefaultPrefsFactory(
      PersistenceModule module, Provider<PrilatiaApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideDefaultPrefs(module, appProvider.get());
  }

  public static PersistenceModule_ProvideDefaultPrefsFactory create(
      PersistenceModule module, Provider<PrilatiaApplication> appProvider) {
    return new PersistenceModule_ProvideDefaultPrefsFactory(module, appProvider);
  }

  /**
   * Android's getSharedPreferences returns the same object for the same name within a process, so
   * repeated calls share one underlying file.
   */
  public static SharedPreferences provideDefaultPrefs(
      PersistenceModule instance, PrilatiaApplication app) {
    return Preconditions.checkNotNull(
        instance.provideDefaultPrefs(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
