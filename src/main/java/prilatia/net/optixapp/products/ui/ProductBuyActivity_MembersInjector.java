/*
 * Fills the dependencies of a ProductBuyActivity from six providers. The constructor or create
 * only stores the providers. When injectMembers runs, it calls get on each provider. The first
 * three results go through the GenericActivity injector. The app, products repository, user
 * repository and the activity's own venue repository are then assigned directly by the static
 * setters below, each of which sets one field.
 */
package prilatia.net.optixapp.products.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ProductBuyActivity_MembersInjector implements MembersInjector<ProductBuyActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * Supplies the PrilatiaApplication object, which is placed in the activity's app field.
   */
  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ProductBuyActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ProductsRepository> productsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * Returns a new injector over the same six providers, in constructor order.
   */
  public static MembersInjector<ProductBuyActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ProductsRepository> productsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ProductBuyActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        appProvider,
        productsRepositoryProvider,
        userRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductBuyActivity instance) {
    // The GenericActivity fields are set first, then the fields declared in this injector, all on
    // the same instance.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    // This is the second get on the venue provider, made for the activity's own venueRepository
    // field. If the provider returns a fresh object on each call, this field and the one set
    // through GenericActivity will not be the same instance.
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Assigns the field directly from this package, so app cannot be private in the activity.
   */
  public static void injectApp(ProductBuyActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectProductsRepository(ProductBuyActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }

  /**
   * Sets the user repository without any null check; whatever the provider returned is stored.
   */
  public static void injectUserRepository(ProductBuyActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(ProductBuyActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
