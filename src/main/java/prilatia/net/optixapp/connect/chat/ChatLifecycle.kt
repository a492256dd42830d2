/*
 * Defines the contract between the chat screen and its view model, which pushes messages, names
 * and errors to the View.
 */
package prilatia.net.optixapp.connect.chat

import android.os.Bundle

import prilatia.net.optixapp.utilities.Lifecycle

interface ChatLifecycle {

    interface View : Lifecycle.View {
        fun showMessages(messages: List<ChatMessage>)
        fun addNewMessage(chatMessage: ChatMessage)
        fun showPersonName(id: Int, name: String, image: String?)
        fun showError(code: Int, message: String, detail: String)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun sendMessage(message: String)
        fun loadMessages()
        fun restoreState(savedState: Bundle?)
        fun storeState(outState: Bundle)
    }

}
