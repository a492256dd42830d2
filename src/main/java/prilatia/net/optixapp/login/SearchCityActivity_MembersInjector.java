/*
 * Fills a SearchCityActivity's injected fields for Dagger from four javax.inject Providers held in
 * final fields. injectMembers first passes the database, persistence and venue repository
 * instances to GenericActivity_MembersInjector, which sets the fields it handles on the activity.
 * It then sets the activity's own app field through injectApp. Each Provider.get() runs at
 * injection time, so the activity receives whatever the bindings supply at that moment.
 */
package prilatia.net.optixapp.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class SearchCityActivity_MembersInjector implements MembersInjector<SearchCityActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public SearchCityActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
  }

  /**
   * Static factory that only forwards the four providers to the constructor, in the same order.
   */
  public static MembersInjector<SearchCityActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new SearchCityActivity_MembersInjector(
        optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(SearchCityActivity instance) {
    // The GenericActivity fields are filled before the activity's own field, in the same order as
    // in the other injectors in this package.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(
        instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(
        instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
  }

  /**
   * Static, so the app field can be set directly on an existing activity without building an
   * injector.
   */
  public static void injectApp(SearchCityActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }
}
