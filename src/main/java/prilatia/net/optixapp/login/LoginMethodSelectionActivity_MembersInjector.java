/*
 * Builds the injector for LoginMethodSelectionActivity. It holds providers for the database,
 * persistence utility and venue repository, and passes each value to the setters in
 * GenericActivity_MembersInjector. It has no setters of its own, so all it fills are the fields
 * those shared setters assign.
 */
package prilatia.net.optixapp.login;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Keeps the three providers unread until injectMembers runs.
 */
public final class LoginMethodSelectionActivity_MembersInjector implements MembersInjector<LoginMethodSelectionActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public LoginMethodSelectionActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  /**
   * Static factory that returns a new injector for the given providers without changing them.
   */
  public static MembersInjector<LoginMethodSelectionActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new LoginMethodSelectionActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider);
  }

  /**
   * Calls each provider once per injection, in the order database, persistence utility, venue
   * repository. The activity calls inject on the application component in onCreate right after
   * setting its layout.
   */
  @Override
  public void injectMembers(LoginMethodSelectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
  }
}
