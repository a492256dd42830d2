package prilatia.net.optixapp.payments.model

import prilatia.net.optixapp.dataModels.PaymentMethod
import prilatia.net.optixapp.teams.model.Organization

/**
 * The payment methods of one team, kept with the team they were requested for.
 */
class TeamPaymentMethod(val team: Organization,
                        val paymentMethodInfo: PaymentMethodInfo,
                        val autoPayEnabled: Boolean) {
    /**
     * cards reads through to paymentMethodInfo. autoPayEnabled is a separate field and can differ
     * from paymentMethodInfo.autoPayEnabled.
     */
    val cards: List<PaymentMethod>
        get() = paymentMethodInfo.cards
}
