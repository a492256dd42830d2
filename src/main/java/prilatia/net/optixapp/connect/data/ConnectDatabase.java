/*
 * Local SQLite store for the connect feature, holding venue members, chat conversations and chat
 * messages, with an unread count kept in PersistenceUtil. Reads go through private list methods
 * that walk a cursor into model objects. The Flowable variants wrap those same methods and run
 * them on the RxJava io scheduler. Each bulk insert runs in one transaction and then re-reads the
 * table, so callers get back the stored, sorted rows. Members are replaced wholesale,
 * conversations are upserted, and a person's messages are replaced except those not yet synced.
 */
package prilatia.net.optixapp.connect.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import prilatia.net.optixapp.connect.chat.ChatConversation;
import prilatia.net.optixapp.connect.chat.ChatMessage;
import prilatia.net.optixapp.connect.directory.Member;
import prilatia.net.optixapp.homepage.model.Group;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;

public class ConnectDatabase implements LocalDataStore {

    private final OptixDb localStorage;
    private PersistenceUtil persistenceUtil;

    @Inject
    public ConnectDatabase(OptixDb optixDatabase, PersistenceUtil persistenceUtil) {
        this.localStorage = optixDatabase;
        this.persistenceUtil = persistenceUtil;
    }

    /**
     * The query runs on an io thread when subscribed, once per subscription, emitting one list and
     * then completing. The other two Flowable methods follow the same pattern.
     */
    @Override
    public final Flowable<List<Member>> listMembersObservable() {
        return Flowable.fromCallable(new Callable<List<Member>>() {
            @Override
            public List<Member> call() throws Exception {
                return listMembers();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public final Flowable<List<ChatConversation>> listChatConversationsObservable() {
        return Flowable.fromCallable(new Callable<List<ChatConversation>>() {
            @Override
            public List<ChatConversation> call() throws Exception {
                return listChatConversations();
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Flowable<List<ChatMessage>> listChatMessagesObservable(final int personUserId) {
        return Flowable.fromCallable(new Callable<List<ChatMessage>>() {
            @Override
            public List<ChatMessage> call() throws Exception {
                return listChatMessages(personUserId);
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Sorts by lowercased name so the order ignores case. An empty table closes the cursor and
     * returns an immutable empty list, so callers must not add to the result. Otherwise the cursor
     * is walked to after-last and closed before returning.
     */
    private List<Member> listMembers() {
        final SQLiteDatabase db = localStorage.getReadableDatabase();
        final Cursor c = db.query("venue_members",
                OptixDb.MemberContract.SELECTION,
                null,
                null,
                null,
                null,
                "LOWER(name) ASC");
        if (!c.moveToFirst()) {
            c.close();
            return Collections.emptyList();
        }
        final List<Member> members = new ArrayList<>(c.getCount());
        while (!c.isAfterLast()) {
            members.add(new Member(c));
            c.moveToNext();
        }
        c.close();
        return members;
    }

    /**
     * Highest created_at comes first. Empty results and the cursor are handled as in listMembers.
     */
    private List<ChatConversation> listChatConversations() {
        final SQLiteDatabase db = localStorage.getReadableDatabase();
        final Cursor c = db.query("chat_conversations",
                OptixDb.ChatConversationContract.SELECTION,
                null,
                null,
                null,
                null,
                "created_at DESC");
        if (!c.moveToFirst()) {
            c.close();
            return Collections.emptyList();
        }
        final List<ChatConversation> conversations = new ArrayList<>(c.getCount());
        while (!c.isAfterLast()) {
            conversations.add(new ChatConversation(c));
            c.moveToNext();
        }
        c.close();
        return conversations;
    }

    /**
     * Binds the same id twice to match messages in either direction, ordered by ascending created.
     * Example: personUserId 7 returns rows sent by 7 and rows sent to 7.
     */
    private List<ChatMessage> listChatMessages(final int personUserId) {
        final SQLiteDatabase db = localStorage.getReadableDatabase();
        final Cursor c = db.query("chat_messages",
                OptixDb.ChatMessageContract.SELECTION,
                "from_user_id = ? OR to_user_id = ?",
                new String[]{String.valueOf(personUserId), String.valueOf(personUserId)},
                null,
                null,
                "created ASC");
        if (!c.moveToFirst()) {
            c.close();
            return Collections.emptyList();
        }
        final List<ChatMessage> messages = new ArrayList<>(c.getCount());
        while (!c.isAfterLast()) {
            messages.add(new ChatMessage(c));
            c.moveToNext();
        }
        c.close();
        return messages;
    }

    @Override
    public final List<Member> insertMembers(final List<Member> members) {
        final SQLiteDatabase db = localStorage.getWritableDatabase();
        // One millisecond timestamp shared by every row written in this call and stored as
        // sync_timestamp.
        final long syncTimestamp = Calendar.getInstance().getTimeInMillis();
        db.beginTransaction();
        try {
            // Clears the whole table first, so members missing from the new list disappear.
            // Because this runs inside the transaction, a failure leaves the old rows in place.
            db.delete("venue_members", null, null);
            for (final Member member : members) {
                insertMember(db, member, syncTimestamp);
            }
            db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only because setTransactionSuccessful was called. An exception in
            // the loop skips setTransactionSuccessful, so endTransaction rolls the transaction back.
            db.endTransaction();
        }
        return listMembers();
    }

    /**
     * Nothing is deleted first. Listed conversations replace the rows they conflict with, and
     * other stored conversations remain.
     */
    @Override
    public final List<ChatConversation> insertChatConversations(final List<ChatConversation> conversations) {
        final SQLiteDatabase db = localStorage.getWritableDatabase();
        db.beginTransaction();
        try {
            for (final ChatConversation conversation : conversations) {
                insertChatConversation(db, conversation);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return listChatConversations();
    }

    /*
    * Replaces the stored messages with this person by the given list, keeping messages not yet synced
    * */
    @Override
    public List<ChatMessage> insertChatMessages(final List<ChatMessage> messages, final int personUserId) {
        final SQLiteDatabase db = localStorage.getWritableDatabase();
        db.beginTransaction();
        try {
            // Rows whose status equals STATUS_NOT_SYNCED are excluded from the delete. Example:
            // with personUserId 7, a message from 7 with status 1 is removed, while a pending
            // local message to 7 stays and is listed alongside the reinserted server messages.
            db.delete("chat_messages",
                    "(from_user_id = ? OR to_user_id = ?) AND status IS NOT ?",
                    new String[]{String.valueOf(personUserId), String.valueOf(personUserId), String.valueOf(ChatMessage.STATUS_NOT_SYNCED)});
            for (final ChatMessage message : messages) {
                insertChatMessage(db, message);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return listChatMessages(personUserId);
    }

    /**
     * A single insert outside any transaction; a return of -1 means the insert failed and becomes
     * a RuntimeException. On success the row id is written into the same object, so a later toPair
     * includes _id and replaces that row.
     */
    @Override
    public ChatMessage insertChatMessage(final ChatMessage chatMessage) {
        final SQLiteDatabase db = localStorage.getWritableDatabase();
        final long rowId = insertChatMessage(db, chatMessage);
        if (rowId == -1) {
            throw new RuntimeException("Saving " + chatMessage.toString() + "to table chat_messages has failed");
        }
        chatMessage.setMessageId(rowId);
        return chatMessage;
    }

    @Override
    public void insertUnreadCount(int unreadCount) {
        persistenceUtil.setUnreadChatMessageCount(unreadCount);
    }

    @Override
    public int getUnreadMessageCount() {
        return persistenceUtil.getUnreadMessageCount();
    }

    /**
     * Adds sync_timestamp to the member's values. CONFLICT_REPLACE removes any row that clashes on
     * a unique key before inserting. Returns the row id, or -1 on failure.
     */
    private long insertMember(final SQLiteDatabase db, final Member member, final long syncTimestamp) {
        final ContentValues pair = member.toPairs();
        pair.put("sync_timestamp", syncTimestamp);
        return db.insertWithOnConflict("venue_members", null, pair, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private long insertChatConversation(final SQLiteDatabase db, final ChatConversation conversation) {
        return db.insertWithOnConflict("chat_conversations", null, conversation.toPairs(), SQLiteDatabase.CONFLICT_REPLACE);
    }

    private long insertChatMessage(final SQLiteDatabase db, final ChatMessage message) {
        return db.insertWithOnConflict("chat_messages", null, message.toPair(), SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void release() {
        localStorage.close();
    }

    /**
     * Wipes local data through OptixDb.clearAll and also zeroes the unread count, which lives in
     * PersistenceUtil outside the database.
     */
    @Override
    public void flush() {
        localStorage.clearAll();
        persistenceUtil.setUnreadChatMessageCount(0);
    }

    /**
     * Groups are not kept in this store: both group methods always throw
     * UnsupportedOperationException.
     */
    @Override
    public Maybe<List<Group>> getConnectGroups(int locationId) {
        throw new UnsupportedOperationException("Unsupported");
    }

    @Override
    public void insertConnectGroups(int locationId, List<Group> data) {
        throw new UnsupportedOperationException("Unsupported");
    }
}
