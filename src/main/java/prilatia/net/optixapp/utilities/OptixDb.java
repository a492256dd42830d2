/*
 * Opens the app's SQLite file and keeps the schema for three tables: venue members, chat
 * conversations and chat messages. SQLiteOpenHelper calls onCreate for a new file and onUpgrade
 * when DB_VERSION is higher than the stored version. Both paths end in createTables, and upgrade
 * first drops every table. Each nested contract holds one table's name, column names, CREATE
 * statement and a SELECTION projection that lists every column in table order. clearAll gives
 * callers the same drop-and-recreate on demand.
 */
package prilatia.net.optixapp.utilities;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import javax.inject.Inject;

import prilatia.net.optixapp.PrilatiaApplication;

public class OptixDb extends SQLiteOpenHelper {

    /**
     * Raising this makes the next open run onUpgrade, which here wipes all three tables instead of
     * migrating them, so every stored row is lost.
     */
    public static final int DB_VERSION = 3;

    public static final String DB_NAME = "optixapp.db";

    /**
     * Dagger supplies the application as the Context; SQLiteOpenHelper does not open the file
     * until a database is first requested.
     */
    @Inject
    public OptixDb(PrilatiaApplication app) {
        super(app, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The old and new versions are ignored: every upgrade, from any version, rebuilds the
        // schema empty.
        clearAll(db);
    }

    public void clearAll() {
        // getWritableDatabase may itself create or upgrade the file first, and the tables are then
        // dropped and rebuilt.
        clearAll(getWritableDatabase());
    }

    private void clearAll(SQLiteDatabase db) {
        // Dropping must come first, since the CREATE statements lack IF NOT EXISTS and would fail
        // on a table that is still there.
        dropTables(db);
        createTables(db);
    }

    private void dropTables(SQLiteDatabase db) {
        // IF EXISTS lets this run even when only some of the tables exist.
        db.execSQL("DROP TABLE IF EXISTS " + MemberContract.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + ChatConversationContract.TABLE_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + ChatMessageContract.TABLE_NAME);
    }

    private void createTables(SQLiteDatabase db) {
        db.execSQL(MemberContract.CREATE_TABLE);
        db.execSQL(ChatConversationContract.CREATE_TABLE);
        db.execSQL(ChatMessageContract.CREATE_TABLE);
    }

    /**
     * BaseColumns supplies the _ID column name used as the integer primary key.
     */
    public static final class MemberContract implements BaseColumns {
        public static final String TABLE_NAME = "venue_members";

        // _ID is already a column, so no need to declare it here.

        public static final String COLUMN_MEMBER_ID = "member_id";

        public static final String COLUMN_USER_ID = "user_id";

        public static final String COLUMN_NAME = "name";

        public static final String COLUMN_SURNAME = "surname";

        public static final String COLUMN_EMAIL = "email";

        public static final String COLUMN_IMAGE_URL = "image_url";

        public static final String COLUMN_STATUS = "status";

        public static final String COLUMN_TYPE = "type";

        public static final String COLUMN_COMPANY = "company";

        public static final String COLUMN_TITLE = "title";

        public static final String COLUMN_CITY = "city";

        // tracks when this entry was last synced with the server
        public static final String COLUMN_SYNC_TIMESTAMP = "sync_timestamp";

        /**
         * member_id and user_id are UNIQUE, so a second row with an existing member or user id is
         * refused unless the insert names a conflict strategy; SQLite still allows many NULLs in
         * such columns.
         */
        static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
                MemberContract._ID + " INTEGER PRIMARY KEY," +
                COLUMN_MEMBER_ID + " INTEGER UNIQUE," +
                COLUMN_USER_ID + " INTEGER UNIQUE," +
                COLUMN_NAME + " TEXT," +
                COLUMN_SURNAME + " TEXT," +
                COLUMN_EMAIL + " TEXT," +
                COLUMN_IMAGE_URL + " TEXT," +
                COLUMN_STATUS + " TEXT," +
                COLUMN_TYPE + " TEXT," +
                COLUMN_COMPANY + " TEXT," +
                COLUMN_TITLE + " TEXT," +
                COLUMN_CITY + " TEXT," +
                COLUMN_SYNC_TIMESTAMP + " INTEGER" +
                ")";

        /**
         * Lists the columns in the same order as CREATE_TABLE, so as a query projection, cursor
         * index 0 is _ID and index 12 is the sync timestamp.
         */
        public static final String[] SELECTION = new String[]{
                MemberContract._ID,
                COLUMN_MEMBER_ID,
                COLUMN_USER_ID,
                COLUMN_NAME,
                COLUMN_SURNAME,
                COLUMN_EMAIL,
                COLUMN_IMAGE_URL,
                COLUMN_STATUS,
                COLUMN_TYPE,
                COLUMN_COMPANY,
                COLUMN_TITLE,
                COLUMN_CITY,
                COLUMN_SYNC_TIMESTAMP
        };
    }

    public static final class ChatConversationContract implements BaseColumns {
        public static final String TABLE_NAME = "chat_conversations";

        // _ID is already a column, so no need to declare it here.

        public static final String COLUMN_FROM_USER_ID = "from_user_id";

        // COLUMN_FROM_USER_NAME will store the name of the other user
        public static final String COLUMN_FROM_USER_NAME = "from_user_name";

        public static final String COLUMN_LAST_MESSAGE = "last_message";

        public static final String COLUMN_CREATED = "created_at";

        public static final String COLUMN_UNREAD_MESSAGE_COUNT = "unread_message_count";

        public static final String COLUMN_IMAGE = "image";

        // this is the userID of the person with whom the current user is chatting
        public static final String COLUMN_CHAT_PERSON_USER_ID = "chat_person_user_id";

        // tracks when this entry was last synced with the server or locally persisted
        public static final String COLUMN_LOCAL_TIMESTAMP = "local_timestamp";

        /**
         * chat_person_user_id is UNIQUE, so the table holds at most one conversation row for each
         * chat partner.
         */
        static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
                ChatConversationContract._ID + " INTEGER PRIMARY KEY," +
                COLUMN_FROM_USER_ID + " INTEGER," +
                COLUMN_FROM_USER_NAME + " TEXT," +
                COLUMN_LAST_MESSAGE + " TEXT," +
                COLUMN_CREATED + " INTEGER," +
                COLUMN_UNREAD_MESSAGE_COUNT + " INTEGER," +
                COLUMN_IMAGE + " TEXT," +
                COLUMN_CHAT_PERSON_USER_ID + " INTEGER UNIQUE," +
                COLUMN_LOCAL_TIMESTAMP + " INTEGER" +
                ")";

        /**
         * Matches CREATE_TABLE's column order, so cursor indexes line up with this array.
         */
        public static final String[] SELECTION = new String[]{
                ChatConversationContract._ID,
                COLUMN_FROM_USER_ID,
                COLUMN_FROM_USER_NAME,
                COLUMN_LAST_MESSAGE,
                COLUMN_CREATED,
                COLUMN_UNREAD_MESSAGE_COUNT,
                COLUMN_IMAGE,
                COLUMN_CHAT_PERSON_USER_ID,
                COLUMN_LOCAL_TIMESTAMP
        };
    }

    public static final class ChatMessageContract implements BaseColumns {
        public static final String TABLE_NAME = "chat_messages";

        // _ID is already a column, so no need to declare it here.
        public static final String COLUMN_MESSAGE_SERVER_ID = "message_server_id";

        public static final String COLUMN_FROM_USER_ID = "from_user_id";

        public static final String COLUMN_TO_USER_ID = "to_user_id";

        public static final String COLUMN_MESSAGE = "message";

        public static final String COLUMN_STATUS = "status";

        public static final String COLUMN_CREATED = "created";

        public static final String COLUMN_SENDER_NAME = "sender_name";

        public static final String COLUMN_RECEIVER_NAME = "receiver_name";

        public static final String COLUMN_SENDER_TITLE = "sender_title";

        public static final String COLUMN_LOCAL_TIMESTAMP = "local_timestamp";

        /**
         * Only _ID is constrained here; status is stored as INTEGER, unlike the TEXT status in the
         * members table.
         */
        static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" +
                ChatMessageContract._ID + " INTEGER PRIMARY KEY," +
                COLUMN_MESSAGE_SERVER_ID + " INTEGER," +
                COLUMN_FROM_USER_ID + " INTEGER," +
                COLUMN_TO_USER_ID + " INTEGER," +
                COLUMN_MESSAGE + " TEXT," +
                COLUMN_STATUS + " INTEGER," +
                COLUMN_CREATED + " INTEGER," +
                COLUMN_SENDER_NAME + " TEXT," +
                COLUMN_RECEIVER_NAME + " TEXT," +
                COLUMN_SENDER_TITLE + " TEXT," +
                COLUMN_LOCAL_TIMESTAMP + " INTEGER" +
                ")";

        /**
         * Matches CREATE_TABLE's column order, from _ID at index 0 to local_timestamp at index 10.
         */
        public static final String[] SELECTION = new String[]{
                ChatMessageContract._ID,
                COLUMN_MESSAGE_SERVER_ID,
                COLUMN_FROM_USER_ID,
                COLUMN_TO_USER_ID,
                COLUMN_MESSAGE,
                COLUMN_STATUS,
                COLUMN_CREATED,
                COLUMN_SENDER_NAME,
                COLUMN_RECEIVER_NAME,
                COLUMN_SENDER_TITLE,
                COLUMN_LOCAL_TIMESTAMP
        };
    }
}
