package prilatia.net.optixapp.payments.model;

import java.util.ArrayList;

/**
 * The venue's payment gateway ("payment_gateway" of the venue): which gateway and processor new
 * payment methods are added through, and which kinds of method it takes.
 */
public class PayoutGateway {
    public final int gatewayId;
    public final int paymentEngineVersion;
    public final int processorId;
    public final ArrayList<String> paymentMethods;

    public PayoutGateway(int gatewayId, int paymentEngineVersion, int processorId, ArrayList<String> paymentMethods) {
        this.gatewayId = gatewayId;
        this.paymentEngineVersion = paymentEngineVersion;
        this.processorId = processorId;
        this.paymentMethods = paymentMethods;
    }

    /**
     * True when the venue has a gateway that takes at least one kind of payment method.
     */
    public boolean payoutMethodAvailable() {
        // A gatewayId of 0 or less means no gateway, and a null or empty list means no method
        // kinds. Gateway 3 with an empty list gives false.
        return gatewayId > 0 && paymentMethods != null && !paymentMethods.isEmpty();
    }
}
