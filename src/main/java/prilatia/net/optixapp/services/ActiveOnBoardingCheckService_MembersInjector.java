/*
 * Sets the four repository fields of ActiveOnBoardingCheckService from four providers.
 * injectMembers calls each provider once, in the order user, venue, payment, plans, and hands each
 * result to a static setter. The same setters can be called one by one to fill a single field.
 * Until injectMembers has run on an instance, that instance's repository fields stay unset.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.plans.PlansRepository;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

public final class ActiveOnBoardingCheckService_MembersInjector implements MembersInjector<ActiveOnBoardingCheckService> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VenueRepository> venueRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<PlansRepository> plansRepositoryProvider;

  /**
   * Keeps the providers without calling them, so no repository is created at construction time.
   */
  public ActiveOnBoardingCheckService_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.venueRepositoryProvider = venueRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.plansRepositoryProvider = plansRepositoryProvider;
  }

  /**
   * Static factory that only forwards to the constructor.
   */
  public static MembersInjector<ActiveOnBoardingCheckService> create(Provider<UserRepository> userRepositoryProvider,
      Provider<VenueRepository> venueRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<PlansRepository> plansRepositoryProvider) {
    return new ActiveOnBoardingCheckService_MembersInjector(userRepositoryProvider, venueRepositoryProvider, paymentRepositoryProvider, plansRepositoryProvider);
  }

  /**
   * Each get happens at injection time, so a provider that builds new objects gives each service
   * instance its own repositories.
   */
  @Override
  public void injectMembers(ActiveOnBoardingCheckService instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
    injectVenueRepository(instance, venueRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
    injectPlansRepository(instance, plansRepositoryProvider.get());
  }

  /**
   * Writes the service's package-visible field directly; any value, including null, is stored as
   * passed.
   */
  public static void injectUserRepository(ActiveOnBoardingCheckService instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectVenueRepository(ActiveOnBoardingCheckService instance,
      VenueRepository venueRepository) {
    instance.venueRepository = venueRepository;
  }

  public static void injectPaymentRepository(ActiveOnBoardingCheckService instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }

  public static void injectPlansRepository(ActiveOnBoardingCheckService instance,
      PlansRepository plansRepository) {
    instance.plansRepository = plansRepository;
  }
}
