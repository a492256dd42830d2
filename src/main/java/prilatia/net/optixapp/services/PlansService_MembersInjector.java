/*
 * Gives a PlansService its planRepository for Dagger: injectMembers takes a value from the stored
 * provider each time it runs and passes it to the static setter, which assigns the field directly,
 * so that field must not be private.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.plans.PlansRepository;

public final class PlansService_MembersInjector implements MembersInjector<PlansService> {
  private final Provider<PlansRepository> planRepositoryProvider;

  public PlansService_MembersInjector(Provider<PlansRepository> planRepositoryProvider) {
    this.planRepositoryProvider = planRepositoryProvider;
  }

  public static MembersInjector<PlansService> create(
      Provider<PlansRepository> planRepositoryProvider) {
    return new PlansService_MembersInjector(planRepositoryProvider);
  }

  @Override
  public void injectMembers(PlansService instance) {
    injectPlanRepository(instance, planRepositoryProvider.get());
  }

  public static void injectPlanRepository(PlansService instance,
      PlansRepository planRepository) {
    instance.planRepository = planRepository;
  }
}
