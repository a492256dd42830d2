/*
 * A Dagger Factory that produces a ChatConversationsViewModel by passing a ConnectRepository to
 * ChatModule's provider method. Each get() asks the provider for a repository and calls the module
 * method again, so the result is whatever that method returns on each call.
 */
package prilatia.net.optixapp.connect.chat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import prilatia.net.optixapp.connect.data.ConnectRepository;

public final class ChatModule_ProvideChatConversationsViewModelFactory implements Factory<ChatConversationsViewModel> {
  private final ChatModule module;

  private final Provider<ConnectRepository> repositoryProvider;

  public ChatModule_ProvideChatConversationsViewModelFactory(ChatModule module,
      Provider<ConnectRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ChatConversationsViewModel get() {
    return provideChatConversationsViewModel(module, repositoryProvider.get());
  }

  public static ChatModule_ProvideChatConversationsViewModelFactory create(ChatModule module,
      Provider<ConnectRepository> repositoryProvider) {
    return new ChatModule_ProvideChatConversationsViewModelFactory(module, repositoryProvider);
  }

  /**
   * Both get() and callers that already hold a module use this static path. A null from the module
   * method becomes a NullPointerException carrying the given message.
   */
  public static ChatConversationsViewModel provideChatConversationsViewModel(ChatModule instance,
      ConnectRepository repository) {
    return Preconditions.checkNotNull(instance.provideChatConversationsViewModel(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
