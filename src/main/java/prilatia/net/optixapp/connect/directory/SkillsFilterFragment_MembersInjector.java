/*
 * Fills a SkillsFilterFragment's user repository and connect repository fields from two providers
 * when the fragment is injected. injectMembers calls each provider's get once per injection: the
 * user repository is set first, then the connect repository. The static inject methods let a
 * caller assign ready instances directly. Because they write the fields directly, both fields must
 * be visible within this package.
 */
package prilatia.net.optixapp.connect.directory;

import dagger.MembersInjector;

import javax.inject.Provider;

import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.user.UserRepository;

public final class SkillsFilterFragment_MembersInjector implements MembersInjector<SkillsFilterFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConnectRepository> connectRepositoryProvider;

  public SkillsFilterFragment_MembersInjector(Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectRepository> connectRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.connectRepositoryProvider = connectRepositoryProvider;
  }

  public static MembersInjector<SkillsFilterFragment> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConnectRepository> connectRepositoryProvider) {
    return new SkillsFilterFragment_MembersInjector(userRepositoryProvider, connectRepositoryProvider);
  }

  @Override
  public void injectMembers(SkillsFilterFragment instance) {
    // Each dependency comes from a separate get call, so sharing between objects depends on how
    // each provider is scoped.
    injectUserRepository(instance, userRepositoryProvider.get());
    injectConnectRepository(instance, connectRepositoryProvider.get());
  }

  public static void injectUserRepository(SkillsFilterFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectConnectRepository(SkillsFilterFragment instance,
      ConnectRepository connectRepository) {
    instance.connectRepository = connectRepository;
  }
}
