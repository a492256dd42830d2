/*
 * Writes the Picasso and ImageLoader fields of a PrilatiaApplication. It takes the values from two
 * providers that are passed in through the constructor or create. injectMembers asks each provider
 * for a value and assigns it straight to the package-visible fields.
 */
package prilatia.net.optixapp;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.utilities.ImageLoader;

public final class PrilatiaApplication_MembersInjector implements MembersInjector<PrilatiaApplication> {
  private final Provider<Picasso> picassoProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public PrilatiaApplication_MembersInjector(Provider<Picasso> picassoProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    this.picassoProvider = picassoProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  public static MembersInjector<PrilatiaApplication> create(Provider<Picasso> picassoProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new PrilatiaApplication_MembersInjector(picassoProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(PrilatiaApplication instance) {
    // Each provider is queried at injection time, Picasso first and then ImageLoader, and whatever
    // it returns is stored as-is.
    injectPicasso(instance, picassoProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  public static void injectPicasso(PrilatiaApplication instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectImageLoader(PrilatiaApplication instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
