/*
 * Declares the local storage contract for connect data. Insert methods write chat messages,
 * conversations, members, an unread count and per-member groups. Readers return stored lists as
 * Flowable streams, groups as a Maybe, and the unread count as a plain int.
 */
package prilatia.net.optixapp.connect.data;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

import prilatia.net.optixapp.connect.chat.ChatConversation;
import prilatia.net.optixapp.connect.chat.ChatMessage;
import prilatia.net.optixapp.connect.directory.Member;
import prilatia.net.optixapp.homepage.model.Group;

public interface LocalDataStore {

    void flush();
    void release();
    /**
     * Messages are inserted under a recipient id, the same key listChatMessagesObservable takes to
     * read them back.
     */
    List<ChatMessage> insertChatMessages(List<ChatMessage> messages, int recipientId);
    ChatMessage insertChatMessage(ChatMessage message);
    Flowable<List<ChatMessage>> listChatMessagesObservable(int recipientId);

    List<ChatConversation> insertChatConversations(final List<ChatConversation> conversations);
    Flowable<List<ChatConversation>> listChatConversationsObservable();

    List<Member> insertMembers(final List<Member> members);
    Flowable<List<Member>> listMembersObservable();

    // MISC
    void insertUnreadCount(final int count);
    int getUnreadMessageCount();

    void insertConnectGroups(final int memberId, final List<Group> groups);
    Maybe<List<Group>> getConnectGroups(final int memberId);
}
