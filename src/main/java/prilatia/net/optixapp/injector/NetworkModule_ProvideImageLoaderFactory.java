/*
 * Supplies an ImageLoader to the dependency graph by resolving an application, a Picasso instance,
 * a VenueManager and an AuthManager from their providers and passing them to
 * NetworkModule.provideImageLoader. The constructor and create() only store references, so no
 * provider is touched until get() runs. The graph can therefore wire this factory before its
 * dependencies are built. get() hands the resolved values to the static provideImageLoader. That
 * method rejects a null result from the module.
 */
package prilatia.net.optixapp.injector;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.utilities.ImageLoader;
import prilatia.net.optixapp.venue.VenueManager;

public final class NetworkModule_ProvideImageLoaderFactory
    implements Factory<ImageLoader> {
  private final NetworkModule module;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<Picasso> picassoProvider;

  private final Provider<VenueManager> venueManagerProvider;

  private final Provider<AuthManager> authManagerProvider;

  public NetworkModule_ProvideImageLoaderFactory(
      NetworkModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Picasso> picassoProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<AuthManager> authManagerProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.picassoProvider = picassoProvider;
    this.venueManagerProvider = venueManagerProvider;
    this.authManagerProvider = authManagerProvider;
  }

  @Override
  public ImageLoader get() {
    // Every call resolves all four providers again, in the module method's parameter order.
    // Whether the same loader comes back each time depends on how this factory is scoped by its
    // caller.
    return provideImageLoader(
        module, appProvider.get(), picassoProvider.get(), venueManagerProvider.get(), authManagerProvider.get());
  }

  public static NetworkModule_ProvideImageLoaderFactory create(
      NetworkModule module,
      Provider<PrilatiaApplication> appProvider,
      Provider<Picasso> picassoProvider,
      Provider<VenueManager> venueManagerProvider,
      Provider<AuthManager> authManagerProvider) {
    return new NetworkModule_ProvideImageLoaderFactory(
        module, appProvider, picassoProvider, venueManagerProvider, authManagerProvider);
  }

  /**
   * Static, so a caller that already holds resolved arguments can build the loader without a
   * factory instance. A null from the module throws here instead of reaching an injection site.
   */
  public static ImageLoader provideImageLoader(
      NetworkModule instance,
      PrilatiaApplication app,
      Picasso picasso,
      VenueManager venueManager,
      AuthManager authManager) {
    return Preconditions.checkNotNull(
        instance.provideImageLoader(app, picasso, venueManager, authManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
