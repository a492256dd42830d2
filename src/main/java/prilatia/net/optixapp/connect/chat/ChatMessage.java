/*
 * Holds one chat message between two users and moves it between four forms: Gson JSON from the
 * server, a SQLite row read through a Cursor, ContentValues built by toPair, and an Android
 * Parcel. It keeps two ids side by side: messageId is the local row id, and messageServerId comes
 * from the server. messageId stays NO_ID until a Cursor read or setMessageId gives it a value.
 * createLocalMessage builds an outgoing message whose server id and status are both
 * Integer.MIN_VALUE, the not-synced marker that the local store's refresh delete leaves alone. The
 * image field travels only through the Parcel.
 */
package prilatia.net.optixapp.connect.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import prilatia.net.optixapp.utilities.AppUtil;

public class ChatMessage implements Parcelable {

    /**
     * Integer.MIN_VALUE in the status column marks a message that has not reached the server. It
     * has the same value as NO_ID, so the two constants compare equal.
     */
    public static final int STATUS_NOT_SYNCED = Integer.MIN_VALUE;
    public static final int NO_ID = Integer.MIN_VALUE;

    public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel in) {
            return new ChatMessage(in);
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };

    private long messageId = NO_ID;
    @SerializedName("message_id")
    @Expose
    private final int messageServerId;
    @Expose
    private final int fromUserId;
    @Expose
    private final int toUserId;
    @Expose
    private final String message;
    @Expose
    private final int status;
    /**
     * Seconds since the epoch, held in an int. createLocalMessage fills it from currentTimeMillis
     * divided by 1000.
     */
    @SerializedName("created")
    @Expose
    private final int createdAt;
    @Expose
    private String senderName;
    @Expose
    private String receiverName;
    @Expose
    private String senderTitle;
    @Expose
    private int localTimestamp;
    /**
     * Only the Parcel carries this field; neither the Cursor constructor nor toPair touches it, so
     * it is null after a database round trip.
     */
    private String image;

    /**
     * Leaves senderName, receiverName, senderTitle and image null and localTimestamp 0. Its only
     * caller here is createLocalMessage.
     */
    private ChatMessage(int messageId, int fromUserId, int toUserId, String message, int status,
                        int createdAt) {
        this.messageServerId = messageId;
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.message = message;
        this.status = status;
        this.createdAt = createdAt;
    }

    public ChatMessage(int messageServerId, int fromUserId, int toUserId, String message, int status,
                       int createdAt, String senderName, String receiverName, String senderTitle,
                       int localTimestamp) {
        this.messageServerId = messageServerId;
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.message = message;
        this.status = status;
        this.createdAt = createdAt;
        this.senderName = senderName;
        this.receiverName = receiverName;
        this.senderTitle = senderTitle;
        this.localTimestamp = localTimestamp;
    }

    /**
     * Reads by column name from the row the cursor is positioned on, so every listed column must
     * be in the query projection. A missing column gives index -1 and the get call fails. The
     * image is not read.
     */
    public ChatMessage(Cursor c) {
        this.messageId = c.getLong(c.getColumnIndex("_id"));
        this.messageServerId = c.getInt(c.getColumnIndex("message_server_id"));
        this.fromUserId = c.getInt(c.getColumnIndex("from_user_id"));
        this.toUserId = c.getInt(c.getColumnIndex("to_user_id"));
        this.message = c.getString(c.getColumnIndex("message"));
        this.status = c.getInt(c.getColumnIndex("status"));
        this.createdAt = c.getInt(c.getColumnIndex("created"));
        this.senderName = c.getString(c.getColumnIndex("sender_name"));
        this.receiverName = c.getString(c.getColumnIndex("receiver_name"));
        this.senderTitle = c.getString(c.getColumnIndex("sender_title"));
        this.localTimestamp = c.getInt(c.getColumnIndex("local_timestamp"));
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; reordering either side
     * shifts every later value.
     */
    protected ChatMessage(Parcel in) {
        this.messageId = in.readLong();
        this.messageServerId = in.readInt();
        this.fromUserId = in.readInt();
        this.toUserId = in.readInt();
        this.message = in.readString();
        this.status = in.readInt();
        this.createdAt = in.readInt();
        this.senderName = in.readString();
        this.receiverName = in.readString();
        this.senderTitle = in.readString();
        this.localTimestamp = in.readInt();
        this.image = in.readString();
    }

    /**
     * Uses the same column names the Cursor constructor reads. Inserts use CONFLICT_REPLACE, so
     * including _id replaces the existing row with that id instead of adding a new one.
     */
    public ContentValues toPair() {
        final ContentValues result = new ContentValues();
        if (messageId != NO_ID) {
            result.put("_id", messageId);
        }
        result.put("message_server_id", messageServerId);
        result.put("from_user_id", fromUserId);
        result.put("to_user_id", toUserId);
        result.put("message", message);
        result.put("status", status);
        result.put("created", createdAt);
        result.put("sender_name", senderName);
        result.put("receiver_name", receiverName);
        result.put("sender_title", senderTitle);
        result.put("local_timestamp", localTimestamp);
        return result;
    }

    /**
     * The server-id slot and the status both get Integer.MIN_VALUE, the value of
     * STATUS_NOT_SYNCED, so the store keeps this row when it refreshes the conversation. Example:
     * currentTimeMillis 5999 gives createdAt 5, because integer division drops the milliseconds.
     */
    public static ChatMessage createLocalMessage(final int fromUserId, final int toUserId, final String message) {
        return new ChatMessage(STATUS_NOT_SYNCED, fromUserId, toUserId, message, Integer.MIN_VALUE,
                (int) (System.currentTimeMillis() / 1000L)
        );
    }

    public String getCreatedAtFormatted(final Context context) {
        return AppUtil.dateStringMMMD(context, createdAt);
    }

    public long getMessageId() {
        return messageId;
    }

    public int getMessageServerId() {
        return messageServerId;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public int getCreatedAt() {
        return createdAt;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getReceiverName() {
        return receiverName;
    }

    /**
     * Returns an empty string in place of null, so callers never receive null from this getter.
     */
    public String getSenderTitle() {
        return senderTitle == null ? "" : senderTitle;
    }

    public int getLocalTimestamp() {
        return localTimestamp;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field order is the contract the Parcel constructor reads back. The image is written
     * last and may be null, which writeString accepts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(messageId);
        dest.writeInt(messageServerId);
        dest.writeInt(fromUserId);
        dest.writeInt(toUserId);
        dest.writeString(message);
        dest.writeInt(status);
        dest.writeInt(createdAt);
        dest.writeString(senderName);
        dest.writeString(receiverName);
        dest.writeString(senderTitle);
        dest.writeInt(localTimestamp);
        dest.writeString(image);
    }

    /**
     * Leaves out ids, status and timestamps. The store puts this text into its insert-failure
     * message.
     */
    @Override
    public String toString() {
        return "ChatMessage{" +
                "fromUserId=" + fromUserId +
                ", toUserId=" + toUserId +
                ", message='" + message + '\'' +
                ", senderName='" + senderName + '\'' +
                ", receiverName='" + receiverName + '\'' +
                '}';
    }
}
