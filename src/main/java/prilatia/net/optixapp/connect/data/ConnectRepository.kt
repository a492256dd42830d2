/*
 * Combines the on-device store, the remote API and an in-memory cache to supply members, chat
 * conversations, chat messages, unread counts and connect groups. Each list read merges the
 * non-empty local list with a network fetch. The network result passes through a function that
 * writes it to local storage, and any error is held back until the items are delivered on the main
 * thread. Calls need an access token and, for some, the authenticated user and current venue, all
 * read from APIAuthService and APIVenueService. Unread counts and connect groups are written to
 * storage or the memory cache as a side effect of the remote fetch.
 */
package prilatia.net.optixapp.connect.data

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.api.APIAuthService
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.connect.chat.ChatConversation
import prilatia.net.optixapp.connect.chat.ChatMessage
import prilatia.net.optixapp.connect.directory.Member
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * Responsible for retrieving all connect related data from local store, remote store and in-memory
 * cache.
 */
class ConnectRepository @Inject constructor(
    private val app: PrilatiaApplication,
    private val apiService: RemoteDataStore,
    private val storage: LocalDataStore,
    private val memoryCache: ConnectMemoryCache) {

    /** @return Flowable with number of directory members */
    fun getDirectoryMembersCount(): Flowable<Int> =
        storage.listMembersObservable()
            .map { members -> members.size }

    /**
     * Reads the stored count; refreshUnreadMessageCount is what writes a new value into storage.
     */
    fun getUnreadMessagesCount() = storage.getUnreadMessageCount()

    /** Retrieve auth token */
    private fun getToken(): String = APIAuthService.getAccessToken(app)

    /** Retrieve authenticated user information */
    private fun getAuthUser(): User? = APIAuthService.getAuthenticatedUser(app)

    /**
     * Retrieve list of members from network, apply to local store with given preferences, and
     * consume them as Flowable.
     *
     * @return Flowable of a list of Members
     */
    fun listMembers(invalidate: Boolean = false, saveCache: Boolean = true,
                    locationIds: List<Int> = arrayListOf(), skills: List<String> = arrayListOf()
    ): Flowable<List<Member>> {
        // Uses -1 when no venue is loaded, and that value is sent to the API unchanged.
        val venueId = APIVenueService.venue?.venueId ?: -1
        val venueLocationId = VenueLocation.getSelectedVenueLocation(app)?.locationId ?: -1
        // Empty lists are dropped, so an empty store does not emit an empty list before the
        // network answer arrives.
        val local = storage.listMembersObservable().filter { members -> members.isNotEmpty() }
        // The network list is moved to the computation scheduler before it is written to storage,
        // unless saveCache is false.
        val remote = apiService.listMembers(getToken(), venueId, venueLocationId, locationIds, skills)
            .observeOn(Schedulers.computation())
            .map(insertMembersToLocalStorage(saveCache))
        // With invalidate, only the network is used; otherwise local and remote emissions are
        // interleaved, and an error from one source waits until the other completes.
        val stream: Flowable<List<Member>> = if (invalidate) remote else Flowable.mergeDelayError(local, remote)

        // The true flag delays errors, so items already queued still reach the main-thread
        // subscriber before onError.
        return stream.observeOn(AndroidSchedulers.mainThread(), true)
    }

    /** Retrieve all conversations as a Flowable of a list of ChatConversation */
    fun listChatConversations(): Flowable<List<ChatConversation>> =
        Flowable.mergeDelayError(chatConversationsLocalObservable(), chatConversationsRestObservable())
            .observeOn(AndroidSchedulers.mainThread(), true)

    /** Retrieve all chat messages between the current user and [toUserId] */
    fun listChatMessages(toUserId: Int): Flowable<List<ChatMessage>> =
        Flowable.mergeDelayError(chatMessagesLocalObservable(toUserId), chatMessagesRestObservable(toUserId))
            .observeOn(AndroidSchedulers.mainThread(), true)

    /** Send chat message to remote. */
    fun sendChatMessageNetwork(toUserId: Int, message: String): Flowable<ChatMessage> {
        // A logged-in user is required; if there is none, the !! throws as soon as this method is
        // called.
        val me = getAuthUser()!!
        // The message is only built and sent here, not stored; callers can persist it with
        // insertChatMessageToLocalStorage.
        return Flowable.just(ChatMessage.createLocalMessage(me.userId, toUserId, message))
            .flatMap {
                // The venue is read when the item is emitted on subscription, not when this method
                // is called.
                val venue = APIVenueService.venue!!
                apiService.sendChatMessage(getToken(), venue.venueId, it.toUserId, it)
            }
    }

    fun refreshUnreadMessageCount() =
        apiService.getUnreadMessagesCount(getToken())
            .doOnNext {
                // The count is stored before the event is posted, so listeners reacting to the
                // event read the new value.
                storage.insertUnreadCount(it)
                // The event goes over RxBus, and this side effect runs on the API's thread, before
                // the switch to the main thread.
                notifyDataChanged(Events.chatMessage())}
            .observeOn(AndroidSchedulers.mainThread())

    /** Retrieve all conversations from network and insert into local store */
    fun chatConversationsRestObservable(): Flowable<List<ChatConversation>> =
        apiService.listConversations(getToken())
            .observeOn(Schedulers.computation())
            .map(insertChatConversationsToLocalStorage())

    /** @return List of Group */
    fun getConnectContent(locationId: Int): Flowable<List<Group>> =
        apiService
            .getConnectGroups(getToken(), locationId)
            .toFlowable()
            .doOnNext {
                // Each fetched list is stored under its locationId, which lets
                // getCachedConnectContent serve it later without a network call.
                memoryCache.insertConnectGroups(locationId, it)
            }

    /**
     * Reads only the memory cache filled by getConnectContent for the same locationId.
     */
    fun getCachedConnectContent(locationId: Int): Flowable<List<Group>> =
        memoryCache
            .getConnectGroups(locationId)
            .toFlowable()

    private fun chatConversationsLocalObservable() =
        storage.listChatConversationsObservable().filter { it.isNotEmpty() }

    /** Retrieve all chat messages between the current user and [toUserId] from network */
    fun chatMessagesRestObservable(toUserId: Int) =
        apiService.listChatMessages(getToken(), toUserId)
            .observeOn(Schedulers.computation())
            .map(insertChatMessagesToLocalStorage(toUserId))

    private fun chatMessagesLocalObservable(toUserId: Int) =
        storage.listChatMessagesObservable(toUserId).filter { it.isNotEmpty() }

    /**
     * When saveCache is false, the list passes through unchanged and storage is not touched.
     */
    private fun insertMembersToLocalStorage(saveCache: Boolean) =
            Function<List<Member>, List<Member>> { if (saveCache) storage.insertMembers(it) else it }

    private fun insertChatConversationsToLocalStorage() =
            Function<List<ChatConversation>, List<ChatConversation>> { storage.insertChatConversations(it) }

    private fun insertChatMessagesToLocalStorage(toUserId: Int) =
            Function<List<ChatMessage>, List<ChatMessage>> { storage.insertChatMessages(it, toUserId) }

    private fun insertChatMessageToLocalStorage() =
            Function<ChatMessage, ChatMessage> { storage.insertChatMessage(it) }

    fun insertChatMessageToLocalStorage(chatMessage: ChatMessage){
        storage.insertChatMessage(chatMessage)
    }

    /**
     * Publishes the payload to every RxBus subscriber.
     */
    private fun notifyDataChanged(payload: Any) = RxBus.instance().send(payload)

    /** Delete all cached data from local store */
    fun invalidateLocalStorage() = storage.flush()

}
