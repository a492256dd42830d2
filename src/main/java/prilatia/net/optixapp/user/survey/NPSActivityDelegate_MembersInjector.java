/*
 * Dagger members injector for NPSActivityDelegate: injectMembers takes one UserRepository from the
 * provider and writes it straight to the delegate's lateinit field, which is why that field cannot
 * be private.
 */
package prilatia.net.optixapp.user.survey;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;

public final class NPSActivityDelegate_MembersInjector implements MembersInjector<NPSActivityDelegate> {
  private final Provider<UserRepository> userRepositoryProvider;

  public NPSActivityDelegate_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<NPSActivityDelegate> create(Provider<UserRepository> userRepositoryProvider) {
    return new NPSActivityDelegate_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(NPSActivityDelegate instance) {
    // The provider is asked on each call, so instances are shared only if its binding is scoped.
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(NPSActivityDelegate instance, UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
