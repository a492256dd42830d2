/*
 * Contract between the booking plan selection screen and its view model: the view model loads
 * member plans, and the view shows them, errors or refreshing.
 */
package prilatia.net.optixapp.bookings.activity

import prilatia.net.optixapp.dataModels.Allowance
import prilatia.net.optixapp.utilities.Lifecycle

interface BookingPlanSelectionLifecycle {

    interface ViewModel : Lifecycle.ViewModel {
        fun loadMemberPlans()
    }

    interface View : Lifecycle.View {
        fun showError(error: Throwable)
        fun showMemberPlans(plans: List<Allowance>)
        fun showRefreshing(refreshing: Boolean, instant: Boolean)
    }
}
