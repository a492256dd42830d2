/*
 * Fills the two repository fields of UserDetailsOnboardingFragment from providers kept since
 * construction. injectMembers asks each provider once per call and writes the user repository
 * before the venue repository.
 */
package prilatia.net.optixapp.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Dagger members injector for UserDetailsOnboardingFragment; it fills the userRepository and
 * venueRepository fields.
 */
public final class UserDetailsOnboardingFragment_MembersInjector implements MembersInjector<UserDetailsOnboardingFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public UserDetailsOnboardingFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<UserDetailsOnboardingFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new UserDetailsOnboardingFragment_MembersInjector(userRepositoryProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(UserDetailsOnboardingFragment instance) {
    // Each get() runs at injection time, so the fragment keeps whatever instance the binding
    // supplies at that moment.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Direct field write with no null check; the static methods can set one field without a full
   * injectMembers call.
   */
  public static void injectUserRepository(UserDetailsOnboardingFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(UserDetailsOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
