/*
 * Keeps a conversation list view filled. On attach it loads the conversations and listens on the
 * app-wide RxBus, reloading whenever an Events.ChatMessage event arrives. Both subscriptions share
 * one CompositeDisposable that is recreated on each attach and cleared on detach.
 */
package prilatia.net.optixapp.connect.chat

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.utilities.rx.RxUtils

class ChatConversationsViewModel @Inject constructor(
    private val connectRepository: ConnectRepository)
    : ChatConversationsLifecycle.ViewModel {

    private var view: ChatConversationsLifecycle.View? = null
    private var subscription = CompositeDisposable()

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as ChatConversationsLifecycle.View?
        subscription = CompositeDisposable()
        // Loads once immediately; later reloads come only from bus events.
        loadConversations()
        subscribeOnDataChanges()
    }

    override fun onViewDetached() {
        RxUtils.clear(subscription)
        view = null
    }

    /**
     * Errors are swallowed, so a failed load leaves the current list on screen.
     */
    override fun loadConversations() {
        subscription.add(connectRepository.listChatConversations()
            .subscribe({ conversations: List<ChatConversation>? -> view?.showConversations(conversations) }
            ) { })
    }

    private fun subscribeOnDataChanges() {
        subscription.add(
            RxBus.instance().observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    if (event is Events.ChatMessage) loadConversations()
                }
        )
    }

}
