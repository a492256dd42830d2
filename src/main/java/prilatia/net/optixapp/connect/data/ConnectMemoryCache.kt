package prilatia.net.optixapp.connect.data

import io.reactivex.Flowable
import io.reactivex.Maybe

import java.util.concurrent.TimeUnit

import prilatia.net.optixapp.connect.chat.ChatConversation
import prilatia.net.optixapp.connect.chat.ChatMessage
import prilatia.net.optixapp.connect.directory.Member
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.persistence.MemoryCache
import prilatia.net.optixapp.utilities.TimeSource
import prilatia.net.optixapp.utilities.unsupported

/**
 * Only connect groups are held here; every other LocalDataStore member throws through unsupported,
 * so callers must route those to another store.
 */
class ConnectMemoryCache(private val cache: MemoryCache,
                         private val timeSource: TimeSource) : LocalDataStore {

    override fun listMembersObservable(): Flowable<List<Member>> {
        unsupported("Not supported in mem cache")
    }

    override fun listChatConversationsObservable(): Flowable<List<ChatConversation>> {
        unsupported("Not supported in mem cache")
    }

    override fun listChatMessagesObservable(personUserId: Int): Flowable<List<ChatMessage>> {
        unsupported("Not supported in mem cache")
    }

    override fun insertMembers(members: List<Member>): List<Member> {
        unsupported("Not supported in mem cache")
    }

    override fun insertChatConversations(conversations: List<ChatConversation>): List<ChatConversation> {
        unsupported("Not supported in mem cache")
    }

    override fun insertChatMessages(messages: List<ChatMessage>, personUserId: Int): List<ChatMessage> {
        unsupported("Not supported in mem cache")
    }

    override fun insertChatMessage(chatMessage: ChatMessage): ChatMessage {
        unsupported("Not supported in mem cache")
    }

    override fun insertUnreadCount(unreadCount: Int) {
        unsupported("Not supported in mem cache")
    }

    override fun getUnreadMessageCount(): Int {
        unsupported("Not supported in mem cache")
    }

    /**
     * Releasing and flushing both clear the whole shared MemoryCache, not only the group entries.
     */
    override fun release() {
        cache.invalidate()
    }

    override fun flush() {
        cache.invalidate()
    }

    private fun getNow() = timeSource.currentTimeMillis()

    /**
     * Empty when nothing is stored for the location or the entry is five minutes old or more. For
     * example, groups stored at 1,000 ms are returned until about 301,000 ms, and after that the
     * Maybe completes with no value.
     */
    override fun getConnectGroups(locationId: Int):
            Maybe<List<Group>> {
        // This key format must match the one in insertConnectGroups, or stored groups are never
        // found.
        val key = "connect_groups_${locationId}"
        return cache.get<InMemoryConnectGroups>(key)
                .filter { it.isValid(getNow(), FIVE_MINUTES) }
                .map { it.groups }
    }

    override fun insertConnectGroups(locationId: Int, groups: List<Group>) {
        val key = "connect_groups_${locationId}"
        // The time is stamped when the groups are stored, so the five-minute age counts from
        // insertion, not from the server reply.
        cache.put(key, InMemoryConnectGroups(groups, getNow()))
    }

    data class InMemoryConnectGroups(val groups: List<Group>,
                                     val timestamp: Long) : MemoryCache.TimelyObject(timestamp)

    companion object {
        private val FIVE_MINUTES = TimeUnit.MINUTES.toMillis(5)
    }
}
