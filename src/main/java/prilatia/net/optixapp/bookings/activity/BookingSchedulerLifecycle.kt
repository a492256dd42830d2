/*
 * Defines the calls between the booking scheduler screen and its view model. The view model first
 * configures the view with the scheduler bounds, the resource pager and the buttons. It then feeds
 * either time slots or busy blocks of a day, plus warnings. Validation hands back an updated spec
 * id or a create dialog, and creation ends in onBookingCreated. The view asks for a day's
 * schedule, prices a picked time, books, or searches a group for a given quantity.
 */
package prilatia.net.optixapp.bookings.activity

import java.util.TimeZone
import prilatia.net.optixapp.bookings.model.BookingCosts
import prilatia.net.optixapp.bookings.model.BookingPaymentMethod
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.SchedulerItemInfo
import prilatia.net.optixapp.type.TimeUnit
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.widgets.WarningMessageLayout

/**
 * Contract between the booking scheduler (pick day and time of a resource) and its view model.
 */
interface BookingSchedulerLifecycle {

    interface View : Lifecycle.View {
        fun showMultiBookingButton(max: Int)

        fun updateBookNowButton(count: Int)

        /**
         * Times are in seconds; the view model passes a start and BookingPlanner.calculateEndTime
         * of that start.
         */
        fun initiateTimeSlot(timeSlots: List<ResourceAvailability.Times>, filteredStartTime: Int, filteredEndTime: Int)

        /**
         * The view model passes minutes, with the minimum never below 15. It uses 0 and the
         * unknown unit when advance limits are absent, and sets freeHand for every selection type
         * except time slots.
         */
        fun initiateScheduler(startTimeInSecond: Int, endTimeInSeconds: Int, lockStartTime: Boolean, minimumBookingInMinutes: Int, maximumBookingInMinutes: Int,
                              minAdvanceBooking: Int, maxAdvanceBooking: Int, minAdvanceBookingUnit: TimeUnit, maxAdvanceBookingUnit: TimeUnit,
                              availableAllday: Boolean, freeHand: Boolean)

        fun initiateResourceViewPager(workspace: ResourceAvailability, workspaces: List<ResourceAvailability>?)

        fun onInitializationError(t: Throwable)

        fun showRefreshing(refreshing: Boolean, animation: Boolean)

        /**
         * Receives the spec id returned by the planner edit that stored the validated times and
         * costs.
         */
        fun onRoomBookingValidated(bookingSpecId: Int)

        /**
         * The display bounds are minutes of the day, from 0 to 1440 unless venue opening hours
         * narrow them.
         */
        fun showAvailableTimeSlotsForBooking(displayStartDayMinute: Int, displayEndDayMinute: Int, timeZone: TimeZone, scheduledItems: List<SchedulerItemInfo>)

        fun showCreateBookingDialog(checkInTimestamp: Int, checkOutTimeStamp: Int, cost: BookingCosts, method: BookingPaymentMethod?)

        fun showSchedulerWarning(messageType: WarningMessageLayout.MessageType, extraString: String)

        fun hideSchedulerWarning()

        /**
         * bookingCreate is true when the failure came from a create path and false for plain
         * validation.
         */
        fun onBookingValidationError(t: Throwable, bookingCreate: Boolean)

        fun showAvailabilityError(t: Throwable)

        fun onBookingCreated(info: BookingInfo)
    }

    interface ViewModel : Lifecycle.ViewModel {
        /**
         * The selected resource's location time zone, else that of the selected venue location.
         */
        val timeZone: TimeZone

        fun validateRoomBooking(startTimeInSeconds: Int, endTimeInSeconds: Int)

        fun createRoomBooking(startTimeInSeconds: Int, endTimeInSeconds: Int)

        fun createBooking(checkInTimestamp: Int, checkOutTimestamp: Int, cost: BookingCosts)

        fun getNonSpecificResourceQuantity(): Int

        fun getNonSpecificResourceAvailability(startTimeInSeconds: Int, quantity: Int, checkInTimestamp: Int, checkOutTimestamp: Int)

        fun loadScheduleForWorkspace(startTimeInSeconds: Int)

        /**
         * Only records the day; a later group search reloads the schedule from it.
         */
        fun changeWorkspaceScheduleStartTime(startTimeInSeconds: Int)
    }
}
