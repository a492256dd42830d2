/*
 * Dagger factory for OptixDb. get asks the provider for the application on each call and builds a
 * new helper from it, create wraps a provider, and newInstance builds one directly from an
 * application.
 */
package prilatia.net.optixapp.utilities;

import dagger.internal.Factory;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;

public final class OptixDb_Factory implements Factory<OptixDb> {
    private final Provider<PrilatiaApplication> appProvider;

    public OptixDb_Factory(Provider<PrilatiaApplication> appProvider) {
        this.appProvider = appProvider;
    }

    @Override
    public OptixDb get() {
        return new OptixDb(appProvider.get());
    }

    public static OptixDb_Factory create(Provider<PrilatiaApplication> appProvider) {
        return new OptixDb_Factory(appProvider);
    }

    public static OptixDb newInstance(PrilatiaApplication app) {
        return new OptixDb(app);
    }
}
