/*
 * A Dagger module that builds a new ChatConversationsViewModel from the injected ConnectRepository
 * on every request, since the provider has no scope.
 */
package prilatia.net.optixapp.connect.chat;

import dagger.Module;
import dagger.Provides;

import prilatia.net.optixapp.connect.data.ConnectRepository;

@Module
public class ChatModule {

    @Provides
    public ChatConversationsViewModel provideChatConversationsViewModel(final ConnectRepository repository) {
        return new ChatConversationsViewModel(repository);
    }
}
