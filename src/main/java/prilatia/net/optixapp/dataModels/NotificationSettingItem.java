/*
 * Immutable holder for one notification setting that turns the raw integer status and hidden
 * values into an enum and a boolean; the int constants are the type ids that NotificationSettings
 * matches against JSON keys.
 */
package prilatia.net.optixapp.dataModels;

public class NotificationSettingItem {
    private final int type_id;
    private final int group_id;
    private final String name;
    private final boolean hidden;
    private NotificationStatus status;

    public NotificationSettingItem(int type_id, int group_id, String name, int status, int hidden) {
        this.type_id = type_id;
        this.group_id = group_id;
        this.name = name;
        // Any negative status becomes UNKNOWN, zero becomes OFF, and any positive value becomes
        // ON; the -1 default from NotificationSettings.parseSettingItem therefore yields UNKNOWN.
        this.status = status<0?NotificationStatus.UNKNOWN:(status==0?NotificationStatus.OFF:NotificationStatus.ON);
        // Only a positive value counts as hidden, so both -1 and 0 give false.
        this.hidden = hidden>0;
    }

    public int getType_id() {
        return type_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public String getName() {
        return name;
    }

    public NotificationStatus getStatus() {
        return status;
    }

    public boolean getHidden() {
        return false;
    }

    public static final int BOOKING_CONFIRMATION = 19;
    public static final int BOOKING_CANCELLATION = 20;
    public static final int BOOKING_CHANGE = 21;
    public static final int BOOKING_CANCELLATION_PUSH = 23;
    public static final int BOOKING_REMINDER_PUSH = 24;
    public static final int CHECK_IN_CONFIRMATION_PUSH = 26;
    public static final int CHECK_IN_REMINDER_PUSH = 27;
    public static final int POST_COMMENTED_PUSH = 30;
    public static final int BOOKING_ENDING_PUSH = 32;
    public static final int FEED_POST_PUSH = 33;
    public static final int BOOKING_INVITATION_PUSH = 45;


    public enum NotificationStatus {
        UNKNOWN,
        ON,
        OFF
    }
}
