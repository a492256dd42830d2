package prilatia.net.optixapp.utilities;

/**
 * The events sent over RxBus.
 */
public class Events {

    /** A new profile or team picture has been uploaded. */
    public static class ImageUploadedEvent {
    }

    /** The member's status on the server no longer allows using the app. */
    public static class InvalidMemberStatus {
    }

    /** A chat message came in or was sent. */
    public static class ChatMessage {
    }

    /** The member's plans changed. */
    public static class PlanNotification {
    }

    /** The member's invoices changed. */
    public static class InvoiceNotification {
    }

    /** A payment method still waits for verification. */
    public static class UnverifiedPaymentNotification {
    }

    /**
     * These events carry no data, so subscribers can only react to the type. A new instance is
     * made on every call.
     */
    public static ChatMessage chatMessage() {
        return new ChatMessage();
    }

    public static InvoiceNotification invoiceNotification() {
        return new InvoiceNotification();
    }
}
