/*
 * Drives a one-to-one chat screen. restoreState reads the other person's id, name and image from a
 * Bundle, and onViewAttached shows that person, loads the message list and starts a reload that
 * repeats every ten seconds. If the name or image is missing, it fetches the person's details
 * first. All Rx work goes into one CompositeDisposable that is recreated on each attach and
 * disposed on detach, so requests and the refresh loop are dropped with the view. restoreState
 * must run before onViewAttached, or the attach throws.
 */
package prilatia.net.optixapp.connect.chat

import android.os.Bundle
import android.text.TextUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.TimeUnit

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.dataModels.UserDetail
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Uses the application to read the signed-in user and two repositories for messages and user
 * details. It holds the view only between attach and detach.
 */
class ChatActivityViewModel(
    private val app: PrilatiaApplication,
    private val connectRepository: ConnectRepository,
    private val userRepository: UserRepository)
    : ChatLifecycle.ViewModel {

    private var view: ChatLifecycle.View? = null
    /**
     * Integer.MIN_VALUE means no person is set. Both onViewAttached and assertConversationSet
     * throw while the id still has this value, for example when the Bundle lacked
     * extra:member_user_id.
     */
    private var personUserId = Integer.MIN_VALUE
    private var personName: String? = null
    private var personImage: String? = null
    /**
     * A new instance is created on every attach, because a disposed CompositeDisposable
     * immediately disposes anything added to it later.
     */
    private var disposable = CompositeDisposable()
    /**
     * When true, loadMessages puts a locally built greeting at the top of the list.
     */
    private var contactHost: Boolean = false

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as ChatLifecycle.View?
        disposable = CompositeDisposable()

        if (personUserId == Integer.MIN_VALUE)
            throw IllegalStateException("Cannot find userId and name from Bundle. Have you called restoreState() before attaching this view?")

        val n = personName
        val img = personImage
        // The person is shown at once only when both the name and the image came through the
        // Bundle. A null image alone, for example, still goes through getUserInfo.
        if (n == null || img == null) {
            getUserInfo(personUserId)
        } else {
            view?.showPersonName(personUserId, n, img)
        }
        // Loads once now, and startRefreshing then reloads after each 10-second delay.
        loadMessages()
        startRefreshing()
    }

    override fun onViewDetached() {
        // Disposes everything in the composite, including the refresh loop and any pending
        // requests.
        stopRefreshing()
        view = null
    }

    override fun restoreState(savedState: Bundle?) {
        if (savedState == null) throw IllegalArgumentException("You must start this activity with it's starter methods so it has ChatConversation object to start with.")
        // Uses the same keys as storeState, so saved state comes back here. A missing id falls
        // back to Integer.MIN_VALUE and a missing contact flag falls back to false.
        personUserId = savedState.getInt("extra:member_user_id", Integer.MIN_VALUE)
        personName = savedState.getString("extra:member_name")
        personImage = savedState.getString("extra:member_image")
        contactHost = savedState.getBoolean("extra:contact_host")
    }

    override fun storeState(outState: Bundle) {
        outState.putInt("extra:member_user_id", personUserId)
        outState.putString("extra:member_name", personName)
        outState.putString("extra:member_image", personImage)
        outState.putBoolean("extra:contact_host", contactHost)
    }

    /**
     * Pobiera szczegóły użytkownika z api, gdy nazwa lub obrazek nie zostały przekazane w Bundle, i wyświetla je w widoku.
     *
     * @param otherPersonId
     */
    private fun getUserInfo(otherPersonId: Int) {
        // A null full name is shown as an empty string. Errors are routed to handleErrors on the
        // main thread.
        disposable.add(
            userRepository.getUserDetail(otherPersonId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ userDetail: UserDetail -> view?.showPersonName(otherPersonId, userDetail.fullName
                        ?: "", userDetail.image) },
                    { error: Throwable? ->
                        handleErrors(error!!)
                    }
                ))
    }

    /**
     * Wysyła wiadomość do drugiej osoby.
     *
     * @param message Message content
     */
    override fun sendMessage(message: String) {
        // Blank input such as "   " is dropped before the conversation check or any request. The
        // trim removes every character at or below a space.
        if (TextUtils.isEmpty(message.trim { it <= ' ' })) return
        assertConversationSet()

        // The message returned by the server is added to the view first and then written to local
        // storage.
        disposable.add(
            connectRepository.sendChatMessageNetwork(personUserId, message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ chatMessage: ChatMessage? ->
                    view?.addNewMessage(chatMessage!!)
                    connectRepository.insertChatMessageToLocalStorage(chatMessage!!)
                }
                ) { error: Throwable? ->
                    handleErrors(
                        error!!
                    )
                }
        )
    }

    /**
     * Ładuje wiadomości i przekazuje je do widoku. Przy kontakcie z hostem dodaje na początku wiadomość powitalną.
     */
    override fun loadMessages() {
        assertConversationSet()
        // Copies the repository's list into a mutable list, so the greeting can be inserted
        // without touching the emitted list.
        disposable.add(connectRepository.listChatMessages(personUserId)
            .subscribe({ messages: List<ChatMessage> ->
                val messages1: MutableList<ChatMessage> =
                    ArrayList(messages)
                if (contactHost) {
                    val me: User? = APIAuthService.getAuthenticatedUser(app)
                    if (me != null) {
                        // Index 0 puts the greeting before every stored message. %s becomes the
                        // signed-in user's first name. The greeting is built again on each load
                        // and is neither sent nor saved here.
                        messages1.add(
                            0, ChatMessage(
                                0, personUserId,
                                me.userId,
                                String.format(
                                    "Hi %s, how can I help you?",
                                    me.firstname
                                ),
                                1,
                                0,
                                personName,
                                me.fullName,
                                "Admin",
                                0
                            )
                        )
                    }
                }
                view?.showMessages(messages1)
                // Every successful load, including each periodic one, also refreshes the unread
                // count and the conversation list.
                refreshUnreadMessageCount()
                refreshChatConversations()
            }) { })
    }

    /**
     * Odświeża liczbę nieprzeczytanych wiadomości.
     */
    private fun refreshUnreadMessageCount() {
        // Both the result and any error are discarded; only the subscription itself matters here.
        disposable.add(
            connectRepository.refreshUnreadMessageCount()
                .subscribe({ }) { }
        )
    }

    /**
     * Odświeża listę konwersacji.
     */
    private fun refreshChatConversations() {
        disposable.add(
            connectRepository.chatConversationsRestObservable()
                .subscribe({ }) { }
        )
    }


    /**
     * Ten sygnał okresowo sprawdza, czy mamy nowe wiadomości.
     */
    private fun startRefreshing() {
        // Emits one value after a 10-second delay and repeats indefinitely, so loadMessages runs
        // about every 10 seconds until the composite is disposed.
        disposable.add(Observable.just(Any())
            .delay(Companion.REFRESH_INTERVAL_IN_SECONDS.toLong(), TimeUnit.SECONDS)
            .repeat()
            .subscribe({
                loadMessages()
            }))
    }

    private fun stopRefreshing() {
        // An empty or already disposed composite is left as it is.
        if (disposable.size() > 0 && !disposable.isDisposed) {
            disposable.dispose()
        }
    }

    private fun assertConversationSet() {
        if (personUserId == Integer.MIN_VALUE) {
            throw IllegalStateException(
                "UserID of opposite person not found. Cannot send message. Have you started chat with opposite person user ID?")
        }
    }

    /**
     * Obsługuje wyjątki.
     *
     * @param error Error thrown from Rx Subscribers
     */
    private fun handleErrors(error: Throwable) {
        // An ApiRequestException passes on its own code, message and detail. Errors whose message
        // mentions a failed hostname lookup map to code -100 with empty texts. Every other error
        // maps to code 999 with a generic send error.
        if (error is ApiRequestException) {
            view?.showError(error.code, error.errorMessage, error.detail)
        } else {
            val errorMsg = error.message
            if (errorMsg != null && errorMsg.contains("No address associated with hostname")) {
                view?.showError(-100, "", "")
            } else {
                view?.showError(999, "Error sending message", "Error occurred while sending message")
            }
        }
    }


    companion object {
        private const val REFRESH_INTERVAL_IN_SECONDS = 10
    }

}
