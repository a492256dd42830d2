package prilatia.net.optixapp.connect.chat;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * Summary of one chat thread, which can be read from a database row, written back as column
 * values, or passed between screens as a Parcelable.
 */
public class ChatConversation implements Parcelable {

    @Expose private final String name;
    @Expose private final String lastMessage;
    @Expose private final int created;
    @Expose private final int unreadMessagesCount;
    @Expose private final int fromUserId;
    @Expose private final int localTimestamp;
    /**
     * Not exposed to Gson, so image and chatPersonUserId stay unset when built from JSON and are
     * filled in later through the setters.
     */
    private String image;
    private int chatPersonUserId;

    public ChatConversation(
            String name,
            String lastMessage,
            int created,
            int unreadMessagesCount,
            int fromUserId,
            int localTimestamp) {
        this.name = name;
        this.lastMessage = lastMessage;
        this.created = created;
        this.unreadMessagesCount = unreadMessagesCount;
        this.fromUserId = fromUserId;
        this.localTimestamp = localTimestamp;
    }

    /**
     * Column names here must match those used in toPairs so that a stored row reads back
     * unchanged.
     */
    public ChatConversation(final Cursor c) {
        name = c.getString(c.getColumnIndex("from_user_name"));
        lastMessage = c.getString(c.getColumnIndex("last_message"));
        created = c.getInt(c.getColumnIndex("created_at"));
        unreadMessagesCount = c.getInt(c.getColumnIndex("unread_message_count"));
        fromUserId = c.getInt(c.getColumnIndex("from_user_id"));
        image = c.getString(c.getColumnIndex("image"));
        chatPersonUserId = c.getInt(c.getColumnIndex("chat_person_user_id"));
        localTimestamp = c.getInt(c.getColumnIndex("local_timestamp"));
    }

    public ContentValues toPairs() {
        ContentValues values = new ContentValues();
        values.put("from_user_name", name);
        values.put("last_message", lastMessage);
        values.put("created_at", created);
        values.put("unread_message_count", unreadMessagesCount);
        values.put("from_user_id", fromUserId);
        values.put("image", image);
        values.put("chat_person_user_id", chatPersonUserId);
        values.put("local_timestamp", localTimestamp);
        return values;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them; changing one side alone
     * mixes up values.
     */
    protected ChatConversation(Parcel in) {
        name = in.readString();
        lastMessage = in.readString();
        created = in.readInt();
        unreadMessagesCount = in.readInt();
        fromUserId = in.readInt();
        image = in.readString();
        chatPersonUserId = in.readInt();
        localTimestamp = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(lastMessage);
        dest.writeInt(created);
        dest.writeInt(unreadMessagesCount);
        dest.writeInt(fromUserId);
        dest.writeString(image);
        dest.writeInt(chatPersonUserId);
        dest.writeInt(localTimestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ChatConversation> CREATOR = new Creator<ChatConversation>() {
        @Override
        public ChatConversation createFromParcel(Parcel in) {
            return new ChatConversation(in);
        }

        @Override
        public ChatConversation[] newArray(int size) {
            return new ChatConversation[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public int getCreated() {
        return created;
    }

    public int getUnreadMessagesCount() {
        return unreadMessagesCount;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public int getLocalTimestamp() {
        return localTimestamp;
    }

    public String getImage() {
        return image;
    }

    public int getChatPersonUserId() {
        return chatPersonUserId;
    }

    public void setChatPersonUserId(int chatPersonUserId) {
        this.chatPersonUserId = chatPersonUserId;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
