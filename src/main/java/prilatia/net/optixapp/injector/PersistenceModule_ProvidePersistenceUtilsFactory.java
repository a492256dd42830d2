/*
 * Yields a PersistenceUtil built by PersistenceModule.providePersistenceUtils from the
 * application, which is resolved through its provider on each get(). The module's return value is
 * null-checked before it is handed out.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class PersistenceModule_ProvidePersistenceUtilsFactory
    implements Factory<PersistenceUtil> {
  private final PersistenceModule module;

  private final Provider<PrilatiaApplication> appProvider;

  public PersistenceModule_ProvidePersistenceUtilsFactory(
      PersistenceModule module, Provider<PrilatiaApplication> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public PersistenceUtil get() {
    // A fresh PersistenceUtil is built on each call. Single-instance behaviour comes only from
    // scoping applied around this factory.
    return providePersistenceUtils(module, appProvider.get());
  }

  public static PersistenceModule_ProvidePersistenceUtilsFactory create(
      PersistenceModule module, Provider<PrilatiaApplication> appProvider) {
    return new PersistenceModule_ProvidePersistenceUtilsFactory(module, appProvider);
  }

  /**
   * Static form taking an already-resolved application. It throws with the fixed message when the
   * module returns null.
   */
  public static PersistenceUtil providePersistenceUtils(
      PersistenceModule instance, PrilatiaApplication app) {
    return Preconditions.checkNotNull(
        instance.providePersistenceUtils(app),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
