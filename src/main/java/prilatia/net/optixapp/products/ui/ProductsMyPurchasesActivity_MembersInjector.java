/*
 * Fills the dependencies of a ProductsMyPurchasesActivity from five providers. The constructor or
 * create keeps the providers, and injectMembers calls get on each one when it runs. The database,
 * persistence and venue values are set through the GenericActivity injector. The app, products
 * repository and the activity's own venue field are then set by the static setters here, each of
 * which assigns exactly one field.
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

public final class ProductsMyPurchasesActivity_MembersInjector implements MembersInjector<ProductsMyPurchasesActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * Supplies the PrilatiaApplication object stored in the activity's app field.
   */
  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  public ProductsMyPurchasesActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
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
   * Returns a new injector over the same five providers, in constructor order.
   */
  public static MembersInjector<ProductsMyPurchasesActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new ProductsMyPurchasesActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        appProvider,
        productsRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductsMyPurchasesActivity instance) {
    // The base fields are filled before this activity's own fields.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
    // The venue provider is read a second time for the activity's own venueRepository. If each get
    // returns a new object, this field and the base one differ.
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Assigns from this package, so app must not be private in the activity.
   */
  public static void injectApp(ProductsMyPurchasesActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectProductsRepository(ProductsMyPurchasesActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }

  /**
   * Stores the repository as given, with no null check.
   */
  public static void injectVenueRepository(ProductsMyPurchasesActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
