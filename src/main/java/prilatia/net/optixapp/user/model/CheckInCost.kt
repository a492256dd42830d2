package prilatia.net.optixapp.user.model

import android.content.Context

import com.google.gson.annotations.Expose

import prilatia.net.optixapp.R
import prilatia.net.optixapp.utilities.AppUtil

/**
 * What a check-in would cost, as the validate endpoint reports it. The server may also send a
 * ready-made message, which is then shown as is.
 */
class CheckInCost(
    @Expose
    val cost: Double? = null,

    @Expose
    val message: String? = null
) {

    fun getCostMessage(context: Context, currencySymbol: String): String {
        // A server message wins even when a cost is also sent. A null or blank message is ignored.
        if (!message.isNullOrBlank()) {
            return message
        }
        // A missing cost counts as 0. Zero or negative amounts read as free.
        val amount = cost ?: 0.0
        return if (amount > 0) {
            context.getString(R.string.checkIn_cost_message, AppUtil.formatCurrencyTwoDecimal(currencySymbol, amount.toFloat()))
        } else {
            context.getString(R.string.checkIn_free_message)
        }
    }
}
