/*
 * Defines the type strings that label incoming push notifications, plus two checks that tell
 * whether a given type carries a check-in action or a booking-ending action.
 */
package prilatia.net.optixapp.notifications;

@SuppressWarnings("SameParameterValue")
public final class PushTypes {

    /**
     * The type constants are package-private, so only code in this package can refer to them by
     * name.
     */
    static final String NOTIFICATION_TYPE_GENERIC = "generic";

    static final String NOTIFICATION_TYPE_BOOKING_INVITATION = "booking-invitation";
    static final String NOTIFICATION_TYPE_BOOKING_CANCELLED = "booking-cancelled";
    static final String NOTIFICATION_TYPE_BOOKING_ENDING = "booking-ending";

    static final String NOTIFICATION_TYPE_CHECK_IN = "check-in";
    static final String NOTIFICATION_TYPE_CHAT_MESSAGE = "new-message";

    static final String NOTIFICATION_TYPE_WAKE_UP = "wakey-wakey";
    static final String NOTIFICATION_TYPE_ARRIVED_AT_LOCATION = "arrived-at-location";
    static final String NOTIFICATION_TYPE_NEW_FEED = "new-post";
    static final String NOTIFICATION_TYPE_COMMENT = "new-comment";

    private PushTypes() {
        // Stop instantiation
    }

    /**
     * Compares ignoring case, so "Arrived-At-Location" also matches; type must not be null,
     * because equalsIgnoreCase is called on it.
     */
    public static boolean hasCheckInAction(String type) {
        return type.equalsIgnoreCase(NOTIFICATION_TYPE_ARRIVED_AT_LOCATION);
    }

    public static boolean hasBookingEndingAction(String type) {
        return type.equalsIgnoreCase(NOTIFICATION_TYPE_BOOKING_ENDING);
    }
}
