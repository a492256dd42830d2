/*
 * Fills a FeedLocationSelectionActivity's fields from three providers. The database and
 * persistence values go through GenericActivity_MembersInjector, and a single venue repository
 * provider serves both the GenericActivity_MembersInjector venue setter and this class's venueRepo
 * field.
 */
package prilatia.net.optixapp.feed.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueRepository;

public final class FeedLocationSelectionActivity_MembersInjector implements MembersInjector<FeedLocationSelectionActivity> {
  private final Provider<OptixDb> optixDbProvider;

  private final Provider<PersistenceUtil> persistenceUtilProvider;

  /**
   * The single source for both venue assignments in injectMembers; no other provider supplies
   * venueRepo.
   */
  private final Provider<VenueRepository> venueRepoAndVenueRepositoryProvider;

  public FeedLocationSelectionActivity_MembersInjector(Provider<OptixDb> optixDbProvider,
      Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepoAndVenueRepositoryProvider) {
    this.optixDbProvider = optixDbProvider;
    this.persistenceUtilProvider = persistenceUtilProvider;
    this.venueRepoAndVenueRepositoryProvider = venueRepoAndVenueRepositoryProvider;
  }

  public static MembersInjector<FeedLocationSelectionActivity> create(
      Provider<OptixDb> optixDbProvider, Provider<PersistenceUtil> persistenceUtilProvider,
      Provider<VenueRepository> venueRepoAndVenueRepositoryProvider) {
    return new FeedLocationSelectionActivity_MembersInjector(optixDbProvider, persistenceUtilProvider, venueRepoAndVenueRepositoryProvider);
  }

  @Override
  public void injectMembers(FeedLocationSelectionActivity instance) {
    GenericActivity_MembersInjector.injectOptixDb(instance, optixDbProvider.get());
    GenericActivity_MembersInjector.injectPersistenceUtil(instance, persistenceUtilProvider.get());
    GenericActivity_MembersInjector.injectVenueRepository(instance, venueRepoAndVenueRepositoryProvider.get());
    // Calls get() again rather than reusing the value passed on the line above, so each of the two
    // venue fields receives its own call's result; they differ whenever the binding hands out a
    // new instance per call.
    injectVenueRepo(instance, venueRepoAndVenueRepositoryProvider.get());
  }

  /**
   * Stores the argument unchanged, null included, overwriting any earlier value.
   */
  public static void injectVenueRepo(FeedLocationSelectionActivity instance,
      VenueRepository venueRepo) {
    instance.venueRepo = venueRepo;
  }
}
