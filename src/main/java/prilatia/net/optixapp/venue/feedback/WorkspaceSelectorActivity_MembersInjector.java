/*
 * Dagger members injector that fills a WorkspaceSelectorActivity's injected fields from four
 * providers it holds. injectMembers first sets the fields the activity inherits from
 * GenericActivity, through that class's static injector methods, and then sets the activity's own
 * app and venueRepository fields.
 */
package prilatia.net.optixapp.venue.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class WorkspaceSelectorActivity_MembersInjector implements MembersInjector<WorkspaceSelectorActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  public WorkspaceSelectorActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
  }

  /**
   * Static factory that simply wraps the four providers; no provider is queried until
   * injectMembers runs.
   */
  public static MembersInjector<WorkspaceSelectorActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider) {
    return new WorkspaceSelectorActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepositoryProvider, appProvider);
  }

  @Override
  public void injectMembers(WorkspaceSelectorActivity instance) {
    // Inherited GenericActivity fields are set before the subclass's own fields, so base-class
    // state is in place first.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    // The venue repository provider is asked a second time here, for the subclass's own field.
    // Whether both fields get the same object depends on how that provider is bound.
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * A static setter lets other code set this one field with no injector instance, the same way
   * this class uses GenericActivity_MembersInjector.
   */
  public static void injectApp(WorkspaceSelectorActivity instance,
      PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectVenueRepository(WorkspaceSelectorActivity instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
