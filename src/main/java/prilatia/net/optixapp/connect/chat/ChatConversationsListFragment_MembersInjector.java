package prilatia.net.optixapp.connect.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the view model field, which is package-visible so that this injector can assign it
 * directly.
 */
public final class ChatConversationsListFragment_MembersInjector implements MembersInjector<ChatConversationsListFragment> {
  private final Provider<ChatConversationsViewModel> viewModelProvider;

  public ChatConversationsListFragment_MembersInjector(
      Provider<ChatConversationsViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  public static MembersInjector<ChatConversationsListFragment> create(
      Provider<ChatConversationsViewModel> viewModelProvider) {
    return new ChatConversationsListFragment_MembersInjector(viewModelProvider);
  }

  @Override
  public void injectMembers(ChatConversationsListFragment instance) {
    // A new value is fetched from the provider each time, so scoping decides whether fragments
    // share one view model.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(ChatConversationsListFragment instance,
      ChatConversationsViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
