/*
 * Fills the venueRepository and userRepository fields of a WorkspacesSyncService under Dagger's
 * MembersInjector contract. The two Providers are held and asked for a value each time
 * injectMembers runs, so the instance receives whatever they yield then. Each static inject method
 * writes a single field and can be used without an injector instance.
 */
package prilatia.net.optixapp.venue;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;

public final class WorkspacesSyncService_MembersInjector implements MembersInjector<WorkspacesSyncService> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public WorkspacesSyncService_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  /**
   * A static factory that does the same as the constructor.
   */
  public static MembersInjector<WorkspacesSyncService> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new WorkspacesSyncService_MembersInjector(venueRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(WorkspacesSyncService instance) {
    // Injection order is the venue repository first, then the user repository.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectVenueRepository(WorkspacesSyncService instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(WorkspacesSyncService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
