package prilatia.net.optixapp.connect.data

import io.reactivex.Flowable
import io.reactivex.Single
import prilatia.net.optixapp.connect.chat.ChatConversation
import prilatia.net.optixapp.connect.chat.ChatMessage
import prilatia.net.optixapp.connect.directory.Member
import prilatia.net.optixapp.homepage.model.Group

/** Responsible for connecting with remote API for connect data.*/
interface RemoteDataStore {

    /** List all members from network. */
    fun listMembers(token: String, venueId: Int, currentLocationId: Int,
                    locationIds: List<Int> = arrayListOf(),
                    skills: List<String> = arrayListOf()): Flowable<List<Member>>

    /** List all chat conversations from network. */
    fun listConversations(token: String): Flowable<List<ChatConversation>>

    /** List all chat messages with user whose ID is given as parameter from network. */
    fun listChatMessages(token: String, userId: Int): Flowable<List<ChatMessage>>

    /** Send chat message to user whose ID is given as parameter */
    fun sendChatMessage(token: String, venueId: Int, toUserId: Int,
                        message: ChatMessage): Flowable<ChatMessage>

    /**@return List of Groups for the location*/
    fun getConnectGroups(token: String, locationId: Int): Single<List<Group>>


    /**
     * Emits the total number of unread chat messages for the user identified by the token.
     */
    fun getUnreadMessagesCount(token: String): Flowable<Int>
}
