/*
 * A Dagger Factory that builds ConnectDatabase from an OptixDb provider and a PersistenceUtil
 * provider. get() resolves both providers and constructs a new ConnectDatabase on every call.
 * newInstance builds one from dependencies already in hand, and create wraps the providers.
 */
package prilatia.net.optixapp.connect.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public final class ConnectDatabase_Factory implements Factory<ConnectDatabase> {
  private final Provider<OptixDb> optixDatabaseProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  public ConnectDatabase_Factory(Provider<OptixDb> optixDatabaseProvider,
      Provider<PersistenceUtil> persistenceUtilProvider) {
    this.optixDatabaseProvider = optixDatabaseProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
  }

  @Override
  public ConnectDatabase get() {
    // The providers are asked at call time rather than at construction, so each get() uses
    // whatever instances they return then.
    return newInstance(optixDatabaseProvider.get(), persistenceUtilProvider.get());
  }

  public static ConnectDatabase_Factory create(Provider<OptixDb> optixDatabaseProvider,
      Provider<PersistenceUtil> persistenceUtilProvider) {
    return new ConnectDatabase_Factory(optixDatabaseProvider, persistenceUtilProvider);
  }

  public static ConnectDatabase newInstance(OptixDb optixDatabase,
      PersistenceUtil persistenceUtil) {
    return new ConnectDatabase(optixDatabase, persistenceUtil);
  }
}
