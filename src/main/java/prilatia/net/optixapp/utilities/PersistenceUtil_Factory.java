package prilatia.net.optixapp.utilities;

import dagger.internal.Factory;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;

/**
 * Dagger factory; each get() builds a new instance, and with it re-runs the preference migration.
 */
public final class PersistenceUtil_Factory implements Factory<PersistenceUtil> {
  private final Provider<PrilatiaApplication> appProvider;

  public PersistenceUtil_Factory(Provider<PrilatiaApplication> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public PersistenceUtil get() {
    // The application is fetched from the provider on each call, not cached.
    return new PersistenceUtil(appProvider.get());
  }

  public static PersistenceUtil_Factory create(Provider<PrilatiaApplication> appProvider) {
    return new PersistenceUtil_Factory(appProvider);
  }

  public static PersistenceUtil newInstance(PrilatiaApplication app) {
    return new PersistenceUtil(app);
  }
}
