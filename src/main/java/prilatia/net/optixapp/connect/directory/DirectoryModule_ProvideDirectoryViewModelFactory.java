/*
 * Adapts DirectoryModule's provider method to the Factory interface. get fetches a
 * ConnectRepository from its provider and passes it to the module instance held here. Every result
 * passes a null check, so a module method that returns null fails at once instead of being
 * injected.
 */
package prilatia.net.optixapp.connect.directory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.connect.data.ConnectRepository;

public final class DirectoryModule_ProvideDirectoryViewModelFactory implements Factory<DirectoryListViewModel> {
  private final DirectoryModule module;

  private final Provider<ConnectRepository> connectRepositoryProvider;

  public DirectoryModule_ProvideDirectoryViewModelFactory(DirectoryModule module,
      Provider<ConnectRepository> connectRepositoryProvider) {
    this.module = module;
    this.connectRepositoryProvider = connectRepositoryProvider;
  }

  @Override
  public DirectoryListViewModel get() {
    // This factory caches nothing itself; every get call runs the module method again.
    return provideDirectoryViewModel(module, connectRepositoryProvider.get());
  }

  public static DirectoryModule_ProvideDirectoryViewModelFactory create(DirectoryModule module,
      Provider<ConnectRepository> connectRepositoryProvider) {
    return new DirectoryModule_ProvideDirectoryViewModelFactory(module, connectRepositoryProvider);
  }

  public static DirectoryListViewModel provideDirectoryViewModel(DirectoryModule instance,
      ConnectRepository connectRepository) {
    // Throws a NullPointerException with this message if the module returns null, because the
    // method is not marked Nullable.
    return Preconditions.checkNotNull(instance.provideDirectoryViewModel(connectRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
