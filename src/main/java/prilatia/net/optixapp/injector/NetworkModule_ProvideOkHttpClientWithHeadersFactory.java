/*
 * Yields an OkHttpClient built by NetworkModule.provideOkHttpClientWithHeaders from an AuthManager
 * fetched through its provider on each get() call. The module's result is null-checked, so a null
 * becomes an exception with a fixed message rather than an injected null.
 */
package prilatia.net.optixapp.injector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import prilatia.net.optixapp.user.AuthManager;

public final class NetworkModule_ProvideOkHttpClientWithHeadersFactory
    implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<AuthManager> authManagerProvider;

  public NetworkModule_ProvideOkHttpClientWithHeadersFactory(
      NetworkModule module, Provider<AuthManager> authManagerProvider) {
    this.module = module;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public OkHttpClient get() {
    // The AuthManager is resolved at request time, not at construction time.
    return provideOkHttpClientWithHeaders(module, authManagerProvider.get());
  }

  public static NetworkModule_ProvideOkHttpClientWithHeadersFactory create(
      NetworkModule module, Provider<AuthManager> authManagerProvider) {
    return new NetworkModule_ProvideOkHttpClientWithHeadersFactory(module, authManagerProvider);
  }

  public static OkHttpClient provideOkHttpClientWithHeaders(
      NetworkModule instance, AuthManager authManager) {
    // checkNotNull throws NullPointerException carrying this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideOkHttpClientWithHeaders(authManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
