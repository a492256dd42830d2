/*
 * Fills the venueRepository and userRepository fields of a WorkspacesFilterSyncService under
 * Dagger's MembersInjector contract. It keeps the two Providers and calls get() on each during
 * every injectMembers call, so the instance receives whatever each provider yields at that moment.
 * The static inject methods each set one field and can also be called on their own.
 */
package prilatia.net.optixapp.venue;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;

public final class WorkspacesFilterSyncService_MembersInjector implements MembersInjector<WorkspacesFilterSyncService> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public WorkspacesFilterSyncService_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * A static factory that does the same as the constructor.
   */
  public static MembersInjector<WorkspacesFilterSyncService> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new WorkspacesFilterSyncService_MembersInjector(venueRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(WorkspacesFilterSyncService instance) {
    // The venue repository is set before the user repository, and each provider is asked again on
    // every call.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectVenueRepository(WorkspacesFilterSyncService instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(WorkspacesFilterSyncService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
