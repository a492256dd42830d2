/*
 * Fills the dependency fields of a ResourceAssignmentsActivity from five providers. The first
 * three providers go to fields inherited from the generic activity, set through
 * GenericActivity_MembersInjector. The last two go to the activity's own app and assignments
 * repository fields. Unlike the detail screen's injector, this one uses the venue repository only
 * for the inherited field.
 */
package prilatia.net.optixapp.resourceAssignments.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.resourceAssignments.ResourceAssignmentsRepository;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ResourceAssignmentsActivity_MembersInjector
    implements MembersInjector<ResourceAssignmentsActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<ResourceAssignmentsRepository> assignmentsRepositoryProvider;

  /**
   * Stores the providers without calling them; no dependency is obtained until injectMembers runs.
   */
  public ResourceAssignmentsActivity_MembersInjector(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ResourceAssignmentsRepository> assignmentsRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.appProvider = appProvider;
    this.assignmentsRepositoryProvider = assignmentsRepositoryProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<ResourceAssignmentsActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ResourceAssignmentsRepository> assignmentsRepositoryProvider) {
    return new ResourceAssignmentsActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        appProvider,
        assignmentsRepositoryProvider);
  }

  @Override
  public void injectMembers(ResourceAssignmentsActivity instance) {
    // Providers are queried once each, in this order: database, persistence helper, venue
    // repository, application, assignments repository. Each activity instance receives whatever
    // its provider returns at that moment.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectAssignmentsRepository(instance, assignmentsRepositoryProvider.get());
  }

  /**
   * Direct field writes need the activity's fields to be accessible from this package. The static
   * setters let these fields be filled one at a time outside injectMembers.
   */
  public static void injectApp(ResourceAssignmentsActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectAssignmentsRepository(ResourceAssignmentsActivity instance,
      ResourceAssignmentsRepository assignmentsRepository) {
    instance.assignmentsRepository = assignmentsRepository;
  }
}
