/*
 * Fills a PlanOnboardingFragment's four repository fields, venue, user, payment and plans, from
 * matching providers. Construction and create only keep the providers; each injectMembers call
 * asks every provider once and routes the value through a static setter that writes the field
 * straight onto the fragment. Since the setters are public and static, a single field can be set
 * on its own.
 */
package prilatia.net.optixapp.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PlanOnboardingFragment_MembersInjector implements MembersInjector<PlanOnboardingFragment> {
  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  /**
   * Parameters run venue, user, payment, plans, unlike the two-provider injectors that take user
   * first; the distinct types keep a mixed-up call from compiling.
   */
  public PlanOnboardingFragment_MembersInjector(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
  }

  public static MembersInjector<PlanOnboardingFragment> create(
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    return new PlanOnboardingFragment_MembersInjector(venueRepositoryProvider, userRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider);
  }

  @Override
  public void injectMembers(PlanOnboardingFragment instance) {
    // Set in constructor order; if, say, the payment provider throws, venue and user are already
    // set while payment and plans keep their old values.
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
  }

  public static void injectVenueRepository(PlanOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectUserRepository(PlanOnboardingFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPaymentRepository(PlanOnboardingFragment instance,
      PaymentRepository paymentRepository) {
    // Plain assignment with no null check, so a null from the provider is stored as is.
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(PlanOnboardingFragment instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }
}
