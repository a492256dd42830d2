/*
 * Assigns the four injected fields of SkillsOnboardingFragment from providers kept since
 * construction. injectMembers asks each provider once per call and writes the fields in a fixed
 * order: app, user repository, venue repository, team repository. Each static inject method writes
 * one field directly, which works because a Kotlin lateinit property exposes its backing field
 * with the property's visibility.
 */
package prilatia.net.optixapp.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.teams.TeamRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Dagger members injector for SkillsOnboardingFragment; it fills the app and the user, venue and
 * team repositories.
 */
public final class SkillsOnboardingFragment_MembersInjector implements MembersInjector<SkillsOnboardingFragment> {
  private final Provider<PrilatiaApplication> appProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<TeamRepository> teamRepositoryProvider;

  public SkillsOnboardingFragment_MembersInjector(Provider<PrilatiaApplication> appProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    this.appProvider = appProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.teamRepositoryProvider = teamRepositoryProvider;
  }

  /**
   * Static factory that takes the same arguments in the same order as the constructor; each call
   * returns a new injector over the given providers.
   */
  public static MembersInjector<SkillsOnboardingFragment> create(
      Provider<PrilatiaApplication> appProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<TeamRepository> teamRepositoryProvider) {
    return new SkillsOnboardingFragment_MembersInjector(appProvider, userRepositoryProvider, venueRepositoryProvider, teamRepositoryProvider);
  }

  @Override
  public void injectMembers(SkillsOnboardingFragment instance) {
    // Each get() runs at injection time, so whether the fragment gets a shared or a fresh instance
    // depends on how each provider is bound.
    injectApp(instance, appProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectTeamRepository(instance, teamRepositoryProvider.get());
  }

  /**
   * Plain field assignment with no null check; a null argument would make later reads of the
   * lateinit property throw as if it were never set.
   */
  public static void injectApp(SkillsOnboardingFragment instance, PrilatiaApplication app) {
    instance.app = app;
  }

  public static void injectUserRepository(SkillsOnboardingFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(SkillsOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectTeamRepository(SkillsOnboardingFragment instance,
      TeamRepository teamRepository) {
    instance.teamRepository = teamRepository;
  }
}
