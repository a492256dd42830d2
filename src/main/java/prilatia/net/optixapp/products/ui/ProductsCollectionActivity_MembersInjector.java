/*
 * Fills the dependencies of a ProductsCollectionActivity from five providers. The constructor or
 * create only stores the providers. When injectMembers runs, it calls get on each provider. The
 * database, persistence and venue values go through the GenericActivity injector, and then the
 * app, products repository and the activity's own venue field are set by the static setters here.
 * Each setter assigns exactly one field.
 */
package prilatia.net.optixapp.products.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.products.ProductsRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ProductsCollectionActivity_MembersInjector implements MembersInjector<ProductsCollectionActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * Supplies the PrilatiaApplication object placed in the activity's app field.
   */
  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  public ProductsCollectionActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  /**
   * Returns a new injector holding the same five providers, in constructor order.
   */
  public static MembersInjector<ProductsCollectionActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new ProductsCollectionActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        appProvider,
        productsRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductsCollectionActivity instance) {
    // The GenericActivity fields are filled first, then this activity's own fields.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
    // The venue provider is read again here for the activity's own venueRepository. If each get
    // yields a new object, this field and the base one differ.
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Assigns directly from this package, so app must stay visible to it and cannot be private.
   */
  public static void injectApp(ProductsCollectionActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectProductsRepository(ProductsCollectionActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }

  /**
   * Stores whatever it receives, null included, since no check is made.
   */
  public static void injectVenueRepository(ProductsCollectionActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
