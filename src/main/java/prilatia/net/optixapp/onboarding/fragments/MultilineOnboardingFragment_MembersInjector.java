/*
 * Fills a MultilineOnboardingFragment's user and venue repository fields. The providers given to
 * the constructor or create are only queried inside injectMembers, once per call, and each result
 * goes through a static setter that assigns the field on the instance.
 */
package prilatia.net.optixapp.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class MultilineOnboardingFragment_MembersInjector implements MembersInjector<MultilineOnboardingFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public MultilineOnboardingFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<MultilineOnboardingFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new MultilineOnboardingFragment_MembersInjector(userRepositoryProvider, venueRepositoryProvider);
  }

  /**
   * Calling this again on the same fragment asks both providers again and overwrites both fields
   * with what they return.
   */
  @Override
  public void injectMembers(MultilineOnboardingFragment instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectUserRepository(MultilineOnboardingFragment instance,
      UserRepository userRepository) {
    // Assigns the field directly, so it must be non-private and reachable from this package.
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(MultilineOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
