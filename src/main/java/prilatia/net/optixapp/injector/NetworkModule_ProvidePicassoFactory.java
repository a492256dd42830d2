/*
 * Yields a Picasso instance by resolving the application and an OkHttpClient from their providers
 * and handing both to NetworkModule.providePicasso. Which client Picasso receives depends entirely
 * on the Provider<OkHttpClient> passed to the constructor. The result is null-checked before it is
 * returned.
 */
package prilatia.net.optixapp.injector;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import prilatia.net.optixapp.PrilatiaApplication;

public final class NetworkModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final NetworkModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public NetworkModule_ProvidePicassoFactory(
      NetworkModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Picasso get() {
    // The application is resolved before the client, matching the module method's parameter order.
    // Both are resolved again on each call.
    return providePicasso(module, appProvider.get(), okHttpClientProvider.get());
  }

  public static NetworkModule_ProvidePicassoFactory create(
      NetworkModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvidePicassoFactory(module, appProvider, okHttpClientProvider);
  }

  /**
   * Static entry point that callers can use with already-resolved arguments. It applies the same
   * null check as get().
   */
  public static Picasso providePicasso(
      NetworkModule instance, PrilatiaApplication app, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(
        instance.providePicasso(app, okHttpClient),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
