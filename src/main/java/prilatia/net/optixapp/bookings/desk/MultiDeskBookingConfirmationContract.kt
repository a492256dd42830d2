/*
 * Defines the two-way contract between the multi-desk confirmation screen and its presenter. The
 * view passes user actions to the Presenter, and the Presenter answers through the View's show
 * methods. Both extend the shared Lifecycle types, so the presenter's work is tied to attach and
 * detach.
 */
package prilatia.net.optixapp.bookings.desk

import prilatia.net.optixapp.bookings.model.AvailableResourceListItem
import prilatia.net.optixapp.bookings.model.BookingPaymentMethod
import prilatia.net.optixapp.dataModels.BookingCost
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.utilities.Lifecycle

interface MultiDeskBookingConfirmationContract {
  interface Presenter : Lifecycle.ViewModel {

    fun getBookingSpecId(): Int
    fun createBooking()
    fun onSelectMemberPlanClicked()
    fun onMemberPlanSelected(method: BookingPaymentMethod)
    /**
     * The activity calls this when showMemberPlans gets no costs, instead of opening plan
     * selection.
     */
    fun validateBooking()
  }

  interface View : Lifecycle.View {
    fun showSelectedDesks(desks: List<AvailableResourceListItem>)
    fun showBookingTimes(date: String, time: String)
    fun showTitle(title: String?)
    fun showBookingCosts(costs: BookingCost?, method: BookingPaymentMethod)
    fun showMemberPlans(costs: BookingCost?, method: BookingPaymentMethod)
    fun showLoading(refreshing: Boolean, instant: Boolean)
    fun showError(throwable: Throwable)
    fun showOnBookingCreated(info: BookingInfo?)
  }
}
