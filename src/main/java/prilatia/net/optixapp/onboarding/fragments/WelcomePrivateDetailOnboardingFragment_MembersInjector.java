/*
 * Writes the userRepository and venueRepository fields of WelcomePrivateDetailOnboardingFragment
 * from two providers stored at construction; create is a static factory taking the same arguments
 * in the same order.
 */
package prilatia.net.optixapp.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Dagger members injector for WelcomePrivateDetailOnboardingFragment; it fills the userRepository and
 * venueRepository fields.
 */
public final class WelcomePrivateDetailOnboardingFragment_MembersInjector implements MembersInjector<WelcomePrivateDetailOnboardingFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public WelcomePrivateDetailOnboardingFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<WelcomePrivateDetailOnboardingFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new WelcomePrivateDetailOnboardingFragment_MembersInjector(userRepositoryProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(WelcomePrivateDetailOnboardingFragment instance) {
    // The fields are filled in a fixed order, user repository first, each from one get() call made
    // at injection time.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  /**
   * Assigns the field directly, which works because a Kotlin lateinit property exposes a backing
   * field with the property's visibility; a null argument would make later reads of the property
   * throw as if it were unset.
   */
  public static void injectUserRepository(WelcomePrivateDetailOnboardingFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(WelcomePrivateDetailOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
