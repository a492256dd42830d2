/*
 * Fills a PlanDetailOnboardingFragment's user, venue and plans repository fields from three
 * providers. The constructor and create only store the providers; injectMembers then calls get()
 * on each in that order and passes every result to a static setter that assigns the field. The
 * setters are public and static, so one field can be set without the others.
 */
package prilatia.net.optixapp.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PlanDetailOnboardingFragment_MembersInjector implements MembersInjector<PlanDetailOnboardingFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  public PlanDetailOnboardingFragment_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
  }

  public static MembersInjector<PlanDetailOnboardingFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    return new PlanDetailOnboardingFragment_MembersInjector(userRepositoryProvider, venueRepositoryProvider, plansRepositoryProvider);
  }

  /**
   * Fields are set one by one, user, venue, plans; if a provider throws part way, earlier fields
   * keep their new values and later ones stay unchanged.
   */
  @Override
  public void injectMembers(PlanDetailOnboardingFragment instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
  }

  public static void injectUserRepository(PlanDetailOnboardingFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(PlanDetailOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectPlansRepository(PlanDetailOnboardingFragment instance,
      PlansRepository plansRepository) {
    // Direct field write, so the fragment's plansRepository must be visible from this package.
    instance.plansRepository = plansRepository;
  }
}
