/*
 * Fills AddressSearchActivity's injected fields from providers. injectMembers first sets the three
 * fields the activity gets from GenericActivity, through that class's static injectors, and then
 * its own app field. Each injectMembers call asks every provider anew, so whether instances are
 * shared depends on how each provider is bound. create builds the same injector as the
 * constructor.
 */
package prilatia.net.optixapp.activities.invoicing;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Injects AddressSearchActivity: the base GenericActivity fields plus the app.
 */
public final class AddressSearchActivity_MembersInjector implements MembersInjector<AddressSearchActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public AddressSearchActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
  }

  public static MembersInjector<AddressSearchActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new AddressSearchActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        appProvider);
  }

  @Override
  public void injectMembers(AddressSearchActivity instance) {
    // Base-class fields are set first, then the subclass's own.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Public and static, like the GenericActivity_MembersInjector setters used above, so another
   * injector can set this field without an instance of this one. The direct write needs a field
   * that is not private.
   */
  public static void injectApp(AddressSearchActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
