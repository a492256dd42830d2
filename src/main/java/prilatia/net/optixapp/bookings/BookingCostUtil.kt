/*
 * Answers two yes/no questions for booking screens: whether an allowance plan is unlimited, and
 * whether the venue has the payment-methods-disabled speciality on.
 */
package prilatia.net.optixapp.bookings

import android.content.Context
import prilatia.net.optixapp.Specialities
import prilatia.net.optixapp.dataModels.Allowance

object BookingCostUtil {

    /**
     * A null plan, or one whose flag is not true, counts as limited.
     */
    @JvmStatic
    fun isPlanUnlimited(plan: Allowance?): Boolean = plan?.isUnlimited == true

    /**
     * Venues with payment methods disabled show no cost breakdown.
     */
    @JvmStatic
    fun hideBookingCostAdapter(context: Context): Boolean =
            Specialities.with(context).isSpecialityEnabled("speciality.payment_methods_disabled")
}
