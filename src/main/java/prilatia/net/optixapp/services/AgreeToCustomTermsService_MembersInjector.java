/*
 * Sets the user and venue repository fields of AgreeToCustomTermsService from two providers. Each
 * provider is read once per injectMembers call and its result written through a static setter that
 * can also be used alone.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class AgreeToCustomTermsService_MembersInjector implements MembersInjector<AgreeToCustomTermsService> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  /**
   * Providers are stored, not called; repositories are obtained only when injectMembers runs.
   */
  public AgreeToCustomTermsService_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<AgreeToCustomTermsService> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new AgreeToCustomTermsService_MembersInjector(userRepositoryProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(AgreeToCustomTermsService instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Direct assignment to the service's package-visible field; nothing is checked.
   */
  public static void injectUserRepository(AgreeToCustomTermsService instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(AgreeToCustomTermsService instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
