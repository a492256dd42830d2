/*
 * Sets the teamRepository and paymentRepository fields of an UnverifiedPaymentService for Dagger.
 * create stores one provider per field. On every call, injectMembers pulls a value from each
 * provider and passes it to the matching static setter, team first, then payment.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.teams.TeamRepository;

public final class UnverifiedPaymentService_MembersInjector implements MembersInjector<UnverifiedPaymentService> {
  private final Provider<TeamRepository> teamRepositoryProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public UnverifiedPaymentService_MembersInjector(
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    this.teamRepositoryProvider = teamRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  public static MembersInjector<UnverifiedPaymentService> create(
      Provider<TeamRepository> teamRepositoryProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new UnverifiedPaymentService_MembersInjector(teamRepositoryProvider, paymentRepositoryProvider);
  }

  @Override
  public void injectMembers(UnverifiedPaymentService instance) {
    // Each setter assigns only its own field, so the two calls do not depend on each other.
    injectTeamRepository(instance, teamRepositoryProvider.get());
    injectPaymentRepository(instance, paymentRepositoryProvider.get());
  }

  public static void injectTeamRepository(UnverifiedPaymentService instance,
      TeamRepository teamRepository) {
    // These direct field writes require both fields to stay non-private and reachable from this
    // package.
    instance.teamRepository = teamRepository;
  }

  public static void injectPaymentRepository(UnverifiedPaymentService instance,
      PaymentRepository paymentRepository) {
    instance.paymentRepository = paymentRepository;
  }
}
