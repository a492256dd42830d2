/*
 * Creates a DirectoryListViewModel from a ConnectRepository, fetching the repository from its
 * provider each time get runs. create wraps a provider, and newInstance builds from a repository
 * already in hand.
 */
package prilatia.net.optixapp.connect.directory;

import dagger.internal.Factory;

import javax.inject.Provider;

import prilatia.net.optixapp.connect.data.ConnectRepository;

public final class DirectoryListViewModel_Factory implements Factory<DirectoryListViewModel> {
  private final Provider<ConnectRepository> connectRepositoryProvider;

  public DirectoryListViewModel_Factory(
      Provider<ConnectRepository> connectRepositoryProvider) {
    this.connectRepositoryProvider = connectRepositoryProvider;
  }

  @Override
  public DirectoryListViewModel get() {
    // Nothing is cached here, so two calls to get return two separate view models.
    return new DirectoryListViewModel(connectRepositoryProvider.get());
  }

  public static DirectoryListViewModel_Factory create(
      Provider<ConnectRepository> connectRepositoryProvider) {
    return new DirectoryListViewModel_Factory(connectRepositoryProvider);
  }

  public static DirectoryListViewModel newInstance(ConnectRepository connectRepository) {
    return new DirectoryListViewModel(connectRepository);
  }
}
