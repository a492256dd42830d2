/*
 * Fills the userRepository field of a MemberStatusCheckService for Dagger: create wraps a
 * provider, and injectMembers asks that provider for a repository on each call and hands it to the
 * static setter.
 */
package prilatia.net.optixapp.services;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.user.UserRepository;

public final class MemberStatusCheckService_MembersInjector implements MembersInjector<MemberStatusCheckService> {
  private final Provider<UserRepository> userRepositoryProvider;

  public MemberStatusCheckService_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<MemberStatusCheckService> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new MemberStatusCheckService_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(MemberStatusCheckService instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(MemberStatusCheckService instance,
      UserRepository userRepository) {
    // Writes straight to the field, so the field must stay non-private and reachable from this
    // package.
    instance.userRepository = userRepository;
  }
}
