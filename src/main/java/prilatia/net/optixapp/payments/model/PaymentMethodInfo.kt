package prilatia.net.optixapp.payments.model

import org.json.JSONObject
import prilatia.net.optixapp.dataModels.PaymentMethod

/**
 * The stored payment methods of one account (member or team) and whether it pays its invoices
 * automatically.
 */
data class PaymentMethodInfo(val cards: List<PaymentMethod>, val autoPayEnabled: Boolean) {
    companion object {
        /**
         * Reads the payments/getPaymentMethods/ body: the methods under "payment_methods" and the
         * auto-pay flag under "autopayments" (1 or 0, as it is posted).
         */
        @JvmStatic
        fun fromJson(json: JSONObject): PaymentMethodInfo {
            val cards = ArrayList<PaymentMethod>()
            // A missing array gives no cards rather than an error. Entries that are not objects
            // are skipped.
            val cardsArray = json.optJSONArray("payment_methods")
            if (cardsArray != null) {
                for (i in 0 until cardsArray.length()) {
                    cardsArray.optJSONObject(i)?.let { cards.add(PaymentMethod(it)) }
                }
            }
            // A missing key or any value other than 1 reads as auto-pay off.
            return PaymentMethodInfo(cards, json.optInt("autopayments", 0) == 1)
        }
    }
}
