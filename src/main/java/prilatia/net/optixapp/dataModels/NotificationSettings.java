/*
 * Reads the notifications object of a JSON response into one NotificationSettingItem field per
 * known type id, then serves those items by id or, for the member group, as a fixed list. The
 * constructor walks the general group and then the member group with identical switch logic; each
 * JSON key is a numeric type id and each value an object that parseSettingItem turns into an item.
 * Because the member pass runs second, an id present in both groups ends up with the member value.
 * Nothing is loaded after construction, so a field the JSON did not supply stays null.
 */
package prilatia.net.optixapp.dataModels;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class NotificationSettings {

    /**
     * One slot per type id constant in NotificationSettingItem; each is null until a matching key
     * is parsed, and getSettingById and getSettingsByGroup hand out these same instances.
     */
    private NotificationSettingItem bookingChanged;
    private NotificationSettingItem bookingCancellation;
    private NotificationSettingItem feedPostPushNotification;
    private NotificationSettingItem bookingEndingPushNotification;
    private NotificationSettingItem bookingInvitationPushNotification;
    private NotificationSettingItem postCommentedPushNotification;
    private NotificationSettingItem checkInReminderPushNotification;
    private NotificationSettingItem checkInConfirmationPushNotification;
    private NotificationSettingItem bookingReminderPushNotification;
    private NotificationSettingItem bookingCancelledPushNotification;
    private NotificationSettingItem bookingConfirmation;

    public NotificationSettings(JSONObject jsonObject) {
        JSONObject notifications = jsonObject.optJSONObject("notifications");
        // Without a notifications object the constructor returns at once and all eleven fields
        // stay null.
        if (notifications == null)
            return;
        // The general group is read first, so any of its entries may be replaced by the member
        // group below.
        JSONObject notificationGroup = notifications.optJSONObject("general");
        if (notificationGroup != null) {
            // Key order from JSONObject.keys() does not matter here, since each key writes only
            // its own field.
            Iterator<String> keys = notificationGroup.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject notificationJsonObject = notificationGroup.optJSONObject(key);
                // Values that are not JSON objects, such as a number or string under a key, are
                // skipped rather than parsed.
                if(notificationJsonObject == null)
                    continue;
                // Keys must be decimal integers; a key like "abc" makes Integer.valueOf throw
                // NumberFormatException, which escapes the constructor.
                int notificationTypeId = Integer.valueOf(key);
                // Ids with no case, for example 22 or 25, fall through without effect, so unknown
                // types in the response are ignored.
                switch (notificationTypeId) {
                    case NotificationSettingItem.BOOKING_CANCELLATION:
                        bookingCancellation = parseSettingItem(notificationJsonObject);
                        break;
                    case NotificationSettingItem.BOOKING_CANCELLATION_PUSH:
                        bookingCancelledPushNotification = parseSettingItem(notificationJsonObject);
                        break;
                    case NotificationSettingItem.BOOKING_CHANGE:
                        bookingChanged = parseSettingItem(notificationJsonObject);
                        break;
                    case NotificationSettingItem.BOOKING_CONFIRMATION:
                        bookingConfirmation = parseSettingItem(notificationJsonObject);
                        break;
                    case NotificationSettingItem.BOOKING_REMINDER_PUSH:
                        bookingReminderPushNotification = parseSettingItem(notificationJsonObject);
                        break;
                    case NotificationSettingItem.BOOKING_INVITATION_PUSH:
                        bookingInvitationPushNotification = parseSettingItem(notificationJsonObject);
                        break;
                    case NotificationSettingItem.CHECK_IN_CONFIRMATION_PUSH:
                        checkInConfirmationPushNotification = parseSettingItem(notificationJsonObject);
                        break;
                    case NotificationSettingItem.CHECK_IN_REMINDER_PUSH:
                        checkInReminderPushNotification = parseSettingItem(notificationJsonObject);
                        break;
                    case NotificationSettingItem.BOOKING_ENDING_PUSH:
                        bookingEndingPushNotification = parseSettingItem(notificationJsonObject);
                        break;
                    case NotificationSettingItem.POST_COMMENTED_PUSH:
                        postCommentedPushNotification = parseSettingItem(notificationJsonObject);
                        break;
                    case NotificationSettingItem.FEED_POST_PUSH:
                        feedPostPushNotification = parseSettingItem(notificationJsonObject);
                        break;

                }
            }
        }
        // Same parsing as the general group; running it second means that if both groups hold key
        // "19", bookingConfirmation keeps the member entry.
        notificationGroup = notifications.optJSONObject("member");
        if (notificationGroup != null) {
            Iterator<String> keys = notificationGroup.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject notificationJsonObject = notificationGroup.optJSONObject(key);
                if(notificationJsonObject == null)
                    continue;
                // Same numeric-key rule as above: a non-numeric key throws here too.
                int notificationTypeId = Integer.valueOf(key);
                switch (notificationTypeId) {
                    case NotificationSettingItem.BOOKING_CANCELLATION:
                        bookingCancellation = parseSettingItem(notificationJsonObject);
                        break;
                    case NotificationSettingItem.BOOKING_CANCELLATION_PUSH:
                        bookingCancelledPushNotification = parseSettingItem(notificationJsonObject);
                        break;
                    case NotificationSettingItem.BOOKING_CHANGE:
                        bookingChanged = parseSettingItem(notificationJsonObject);
                        break;
                    case NotificationSettingItem.BOOKING_CONFIRMATION:
                        bookingConfirmation = parseSettingItem(notificationJsonObject);
                        break;
                    case NotificationSettingItem.BOOKING_REMINDER_PUSH:
                        bookingReminderPushNotification = parseSettingItem(notificationJsonObject);
                        break;
                    case NotificationSettingItem.BOOKING_INVITATION_PUSH:
                        bookingInvitationPushNotification = parseSettingItem(notificationJsonObject);
                        break;
                    case NotificationSettingItem.CHECK_IN_CONFIRMATION_PUSH:
                        checkInConfirmationPushNotification = parseSettingItem(notificationJsonObject);
                        break;
                    case NotificationSettingItem.CHECK_IN_REMINDER_PUSH:
                        checkInReminderPushNotification = parseSettingItem(notificationJsonObject);
                        break;
                    case NotificationSettingItem.BOOKING_ENDING_PUSH:
                        bookingEndingPushNotification = parseSettingItem(notificationJsonObject);
                        break;
                    case NotificationSettingItem.POST_COMMENTED_PUSH:
                        postCommentedPushNotification = parseSettingItem(notificationJsonObject);
                        break;
                    case NotificationSettingItem.FEED_POST_PUSH:
                        feedPostPushNotification = parseSettingItem(notificationJsonObject);
                        break;

                }
            }
        }


    }

    /**
     * Missing fields fall back to -1 for the ids, status and hidden, and to an empty name; through
     * the NotificationSettingItem constructor a status of -1 becomes UNKNOWN and a hidden of -1
     * becomes false. The type_id stored in the item comes from the value object, not from the key
     * that chose the field, so the two can differ.
     */
    private NotificationSettingItem parseSettingItem(JSONObject jsonObject){
        return new NotificationSettingItem(jsonObject.optInt("type_id", -1),
                jsonObject.optInt("group_id", -1),
                jsonObject.optString("name", ""),
                jsonObject.optInt("status", -1),
                jsonObject.optInt("hidden", -1));
    }

    /**
     * Returns the stored item for one of the eleven type ids, or null when the id has no case or
     * its entry was not present in the JSON, so callers must handle null.
     */
    public NotificationSettingItem getSettingById(int notificationTypeId) {
        NotificationSettingItem setting = null;
        switch (notificationTypeId) {
            case NotificationSettingItem.BOOKING_CANCELLATION:
                setting = bookingCancellation;
                break;
            case NotificationSettingItem.BOOKING_CANCELLATION_PUSH:
                setting = bookingCancelledPushNotification;
                break;
            case NotificationSettingItem.BOOKING_CHANGE:
                setting = bookingChanged;
                break;
            case NotificationSettingItem.BOOKING_CONFIRMATION:
                setting = bookingConfirmation;
                break;
            case NotificationSettingItem.BOOKING_REMINDER_PUSH:
                setting = bookingReminderPushNotification;
                break;
            case NotificationSettingItem.BOOKING_INVITATION_PUSH:
                setting = bookingInvitationPushNotification;
                break;
            case NotificationSettingItem.CHECK_IN_CONFIRMATION_PUSH:
                setting = checkInConfirmationPushNotification;
                break;
            case NotificationSettingItem.CHECK_IN_REMINDER_PUSH:
                setting = checkInReminderPushNotification;
                break;
            case NotificationSettingItem.BOOKING_ENDING_PUSH:
                setting = bookingEndingPushNotification;
                break;
            case NotificationSettingItem.POST_COMMENTED_PUSH:
                setting = postCommentedPushNotification;
                break;
            case NotificationSettingItem.FEED_POST_PUSH:
                setting = feedPostPushNotification;
                break;
        }
        return setting;
    }

    /**
     * Builds a new list on each call; only MEMBER yields entries, while GENERAL and HOST return an
     * empty list.
     */
    private ArrayList<NotificationSettingItem> getSettingsByGroup(NotificationSettingsGroup group) {
        ArrayList<NotificationSettingItem> notificationSettings = new ArrayList<>();
        switch (group) {
            case GENERAL:
                break;
            case HOST:
                break;
            case MEMBER:
                // The eleven slots are added in this fixed order whether parsed or not, so the
                // MEMBER list always has eleven elements and holds nulls for types the response
                // lacked.
                notificationSettings.add(bookingConfirmation);
                notificationSettings.add(bookingCancellation);
                notificationSettings.add(bookingChanged);
                notificationSettings.add(bookingCancelledPushNotification);
                notificationSettings.add(checkInConfirmationPushNotification);
                notificationSettings.add(checkInReminderPushNotification);
                notificationSettings.add(bookingReminderPushNotification);
                notificationSettings.add(postCommentedPushNotification);
                notificationSettings.add(bookingEndingPushNotification);
                notificationSettings.add(feedPostPushNotification);
                notificationSettings.add(bookingInvitationPushNotification);
                break;
        }
        return notificationSettings;
    }

    /**
     * Groups accepted by getSettingsByGroup; only MEMBER maps to any settings.
     */
    public enum NotificationSettingsGroup {
        HOST,
        GENERAL,
        MEMBER
    }

}
