/*
 * Each test builds a ConnectDatabase over an OptixDb and a PersistenceUtil for the Robolectric
 * application. The first two tests use their own OptixDb. The third inserts through the
 * component's optixDb, so the ConnectRepository from the same component reads the inserted members
 * and unread count.
 */
package prilatia.net.optixapp.connect.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.connect.chat.ChatConversation;
import prilatia.net.optixapp.connect.chat.ChatMessage;
import prilatia.net.optixapp.connect.directory.Member;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

/** Conversations kept in chat_conversations, newest first; a message refresh keeps unsynced rows; counts and logout. */
@RunWith(RobolectricTestRunner.class)
public class ConnectDatabaseTest {

    private final PrilatiaApplication app = (PrilatiaApplication) RuntimeEnvironment.getApplication();
    private final ConnectDatabase db = new ConnectDatabase(new OptixDb(app), new PersistenceUtil(app));

    /**
     * Builds a conversation with message "hello", the given created time and personId, and also
     * sets the chat person user id to that same personId.
     */
    private static ChatConversation conversation(String name, int created, int personId) {
        ChatConversation c = new ChatConversation(name, "hello", created, 0, personId, 0);
        c.setChatPersonUserId(personId);
        return c;
    }

    @Test
    public void conversationsAreStoredOnePerPersonNewestFirst() {
        db.insertChatConversations(Arrays.asList(conversation("Ann", 100, 3), conversation("Bob", 200, 4)));
        // A second conversation for person 3 replaces Ann's row instead of adding one, so two rows
        // remain and Ann, created at 300, comes before Bob at 200.
        db.insertChatConversations(Collections.singletonList(conversation("Ann", 300, 3)));

        List<ChatConversation> listed = db.listChatConversationsObservable().blockingFirst();
        assertEquals(2, listed.size());
        assertEquals("Ann", listed.get(0).getName());
        assertEquals(300, listed.get(0).getCreated());
        assertEquals("Bob", listed.get(1).getName());
    }

    @Test
    public void refreshReplacesSyncedMessagesButKeepsUnsyncedOnes() {
        int me = 1, other = 2;
        // A synced message with id 10. The refresh below drops it because the new server list
        // lacks it.
        db.insertChatMessage(new ChatMessage(10, other, me, "old", 1, 100, "Bob", "Me", "", 0));
        // Unsynced rows use STATUS_NOT_SYNCED as both id and status; this one comes from the other
        // user.
        db.insertChatMessage(new ChatMessage(ChatMessage.STATUS_NOT_SYNCED, other, me, "pending", ChatMessage.STATUS_NOT_SYNCED, 150, "Bob", "Me", "", 0));
        db.insertChatMessage(new ChatMessage(ChatMessage.STATUS_NOT_SYNCED, me, other, "mine", ChatMessage.STATUS_NOT_SYNCED, 160, "Me", "Bob", "", 0));

        // Refreshing with other = 2 returns the stored conversation. "old" is gone, both unsynced
        // rows stay, whichever user sent them, and "new" is added. They appear in created order
        // 150, 160, 200.
        List<ChatMessage> stored = db.insertChatMessages(
                Collections.singletonList(new ChatMessage(11, other, me, "new", 1, 200, "Bob", "Me", "", 0)), other);

        assertEquals(3, stored.size());
        assertEquals("pending", stored.get(0).getMessage());
        assertEquals("mine", stored.get(1).getMessage());
        assertEquals("new", stored.get(2).getMessage());
    }

    @Test
    public void countsComeFromTheLocalStoreAndLogoutClearsThem() {
        ConnectRepository repository = PrilatiaApplication.appComponent(app).connectRepository();
        // Uses the component's optixDb rather than a new one, so that the repository's counts see
        // these rows.
        ConnectDatabase store = new ConnectDatabase(PrilatiaApplication.appComponent(app).optixDb(), new PersistenceUtil(app));
        store.insertMembers(Arrays.asList(new Member(1, 11, "Ann", "Lee", null, null, null, null, null, null, null),
                new Member(2, 12, "Bob", "Stone", null, null, null, null, null, null, null)));
        store.insertUnreadCount(3);
        assertEquals(2, (int) repository.getDirectoryMembersCount().blockingFirst());
        assertEquals(3, repository.getUnreadMessagesCount());

        // Invalidating the local storage resets both counts to 0.
        repository.invalidateLocalStorage();
        assertEquals(0, (int) repository.getDirectoryMembersCount().blockingFirst());
        assertEquals(0, repository.getUnreadMessagesCount());
    }
}
