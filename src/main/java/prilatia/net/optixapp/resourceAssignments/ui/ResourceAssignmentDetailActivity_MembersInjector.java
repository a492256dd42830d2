/*
 * Fills the dependency fields of a ResourceAssignmentDetailActivity from five providers.
 * injectMembers first sets the three fields inherited from the generic activity through
 * GenericActivity_MembersInjector. It then sets the activity's own app, assignments repository and
 * venue repository fields, each through a static setter that can also be called on its own. The
 * venue repository provider feeds two fields: the inherited one and venueRepo.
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

public final class ResourceAssignmentDetailActivity_MembersInjector
    implements MembersInjector<ResourceAssignmentDetailActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  /**
   * This provider is read twice per injection, once for the inherited field and once for
   * venueRepo. The two fields hold the same object only if this provider returns the same instance
   * on each get call.
   */
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<ResourceAssignmentsRepository> assignmentsRepositoryProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until injectMembers
   * runs.
   */
  public ResourceAssignmentDetailActivity_MembersInjector(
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
   * Static factory that does nothing beyond the constructor.
   */
  public static MembersInjector<ResourceAssignmentDetailActivity> create(
      Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PrilatiaApplication> appProvider,
      Provider<ResourceAssignmentsRepository> assignmentsRepositoryProvider) {
    return new ResourceAssignmentDetailActivity_MembersInjector(
        optixDbProvider,
        persistenceUtilProvider,
        venueRepositoryProvider,
        appProvider,
        assignmentsRepositoryProvider);
  }

  @Override
  public void injectMembers(ResourceAssignmentDetailActivity instance) {
    // Each get call happens at injection time, so a provider that builds new objects gives every
    // activity instance fresh ones.
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepositoryProvider.get());
    injectApp(instance, appProvider.get());
    injectAssignmentsRepository(instance, assignmentsRepositoryProvider.get());
    injectVenueRepo(instance, venueRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible to this class in the same package. Any
   * value, including null, is stored as passed.
   */
  public static void injectApp(ResourceAssignmentDetailActivity instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectAssignmentsRepository(ResourceAssignmentDetailActivity instance,
      ResourceAssignmentsRepository assignmentsRepository) {
    instance.assignmentsRepository = assignmentsRepository;
  }

  public static void injectVenueRepo(ResourceAssignmentDetailActivity instance,
      VenueRepository venueRepo) {
    instance.venueRepo = venueRepo;
  }
}
