package prilatia.net.optixapp.connect.chat

import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Contract between the conversation list and its view model.
 */
interface ChatConversationsLifecycle {

    interface View : Lifecycle.View {
        /**
         * The list may be null. JvmSuppressWildcards keeps the Java signature as a plain List of
         * ChatConversation.
         */
        fun showConversations(conversations: List<@JvmSuppressWildcards ChatConversation>?)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun loadConversations()
    }
}
