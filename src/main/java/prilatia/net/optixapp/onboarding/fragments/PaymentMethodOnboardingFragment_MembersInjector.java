/*
 * Fills a PaymentMethodOnboardingFragment's payment and venue repository fields from two
 * providers. create simply wraps the constructor; injectMembers pulls one value from each provider
 * and hands it to the matching static setter, which writes the fragment's field.
 */
package prilatia.net.optixapp.onboarding.fragments;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class PaymentMethodOnboardingFragment_MembersInjector implements MembersInjector<PaymentMethodOnboardingFragment> {
  /**
   * Held as providers, not values, so each injectMembers call takes whatever the provider yields
   * at that moment.
   */
  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  public PaymentMethodOnboardingFragment_MembersInjector(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
  }

  public static MembersInjector<PaymentMethodOnboardingFragment> create(
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider) {
    return new PaymentMethodOnboardingFragment_MembersInjector(paymentRepositoryProvider, venueRepositoryProvider);
  }

  @Override
  public void injectMembers(PaymentMethodOnboardingFragment instance) {
    // The payment repository is set before the venue one; a throwing payment provider leaves the
    // venue field as it was.
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
  }

  public static void injectPaymentRepository(PaymentMethodOnboardingFragment instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectVenueRepository(PaymentMethodOnboardingFragment instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }
}
