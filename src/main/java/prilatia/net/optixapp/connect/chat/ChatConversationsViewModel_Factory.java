package prilatia.net.optixapp.connect.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

import prilatia.net.optixapp.connect.data.ConnectRepository;

/**
 * Builds the conversations view model from its repository. newInstance is static so the object can
 * be built without a Provider.
 */
public final class ChatConversationsViewModel_Factory implements Factory<ChatConversationsViewModel> {
  private final Provider<ConnectRepository> connectRepositoryProvider;

  public ChatConversationsViewModel_Factory(
      Provider<ConnectRepository> connectRepositoryProvider) {
    this.connectRepositoryProvider = connectRepositoryProvider;
  }

  @Override
  public ChatConversationsViewModel get() {
    return newInstance(connectRepositoryProvider.get());
  }

  public static ChatConversationsViewModel_Factory create(
      Provider<ConnectRepository> connectRepositoryProvider) {
    return new ChatConversationsViewModel_Factory(connectRepositoryProvider);
  }

  public static ChatConversationsViewModel newInstance(ConnectRepository connectRepository) {
    return new ChatConversationsViewModel(connectRepository);
  }
}
