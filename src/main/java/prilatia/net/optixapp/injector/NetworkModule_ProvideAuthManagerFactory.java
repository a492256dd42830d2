/*
 * Supplies the AuthManager by reading SharedPreferences from its provider and passing them to
 * NetworkModule.provideAuthManager. get does this on every call without caching, while the static
 * method applies the null check and can be called directly with preferences already resolved.
 */
package prilatia.net.optixapp.injector;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.user.AuthManager;

public final class NetworkModule_ProvideAuthManagerFactory implements Factory<AuthManager> {
    private final NetworkModule module;

    private final Provider<SharedPreferences> prefsProvider;

    public NetworkModule_ProvideAuthManagerFactory(NetworkModule module, Provider<SharedPreferences> prefsProvider) {
        this.module = module;
        this.prefsProvider = prefsProvider;
    }

    public AuthManager get() {
        return provideAuthManager(module, prefsProvider.get());
    }

    public static NetworkModule_ProvideAuthManagerFactory create(NetworkModule module, Provider<SharedPreferences> prefsProvider) {
        return new NetworkModule_ProvideAuthManagerFactory(module, prefsProvider);
    }

    public static AuthManager provideAuthManager(NetworkModule instance, SharedPreferences prefs) {
        // A null from the module becomes a NullPointerException with this message, so no null
        // AuthManager reaches the interceptors or repositories that depend on it.
        return Preconditions.checkNotNull(instance.provideAuthManager(prefs), "Cannot return null from a non-@Nullable @Provides method");
    }
}
