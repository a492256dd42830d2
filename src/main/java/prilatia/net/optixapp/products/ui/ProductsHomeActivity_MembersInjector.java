/*
 * Fills the dependencies of a ProductsHomeActivity from five providers. The providers are stored
 * first, and injectMembers calls get on each one only at injection time. The database, persistence
 * and venue values are set through the GenericActivity injector. After that, the app, the
 * activity's own venue field and the products repository are assigned by the static setters, each
 * of which sets one field.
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

public final class ProductsHomeActivity_MembersInjector implements MembersInjector<ProductsHomeActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * Supplies the PrilatiaApplication object stored in the activity's app field.
   */
  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  public ProductsHomeActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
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
   * Returns a new injector with the same five providers, in constructor order.
   */
  public static MembersInjector<ProductsHomeActivity> create(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    return new ProductsHomeActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        appProvider,
        productsRepositoryProvider);
  }

  @Override
  public void injectMembers(ProductsHomeActivity instance) {
    // GenericActivity fields come first, then the activity's own fields.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    // This is the second venue get, made for this activity's venueRepository field. If the
    // provider makes a new object per call, it will not match the base field.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  /**
   * The direct field access from this package means app cannot be private.
   */
  public static void injectApp(ProductsHomeActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectVenueRepository(ProductsHomeActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  /**
   * Stores the repository as given, with no null check.
   */
  public static void injectProductsRepository(ProductsHomeActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}
