package prilatia.net.optixapp.bookings.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import prilatia.net.optixapp.bookings.model.BookingCosts
import prilatia.net.optixapp.bookings.model.BookingPaymentMethod
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.dataModels.Resource

/**
 * The scheduler used to move an existing booking: days start at midnight, the booking's own time
 * is shown free, and the picked (validated) time goes back to the caller as "selectedStartTime" /
 * "selectedEndTime" instead of being booked.
 */
class MyRoomBookingsSchedulerActivity : BookingSchedulerActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // -1 when the intent carries no spec id.
    val specId = intent.getIntExtra("booking_spec_id", -1)
    try {
      val spec = bookingsRepository.planner.getSpec(specId)
      // A range that is already set is kept. Only when none is set (<= 0) is the spec's booking
      // time used.
      if (enableSlotsFromStartTime <= 0) {
        enableSlotsFromStartTime = spec.bookingStartTime ?: -1
        enableSlotsToEndTime = spec.bookingEndTime ?: -1
      }
    } catch (e: Exception) {
      // An expired spec was already reported by the view model.
    }
    // The button returns the picked time instead of booking it.
    nextLayout.setPrimaryActionButtonText("Done")
  }

  /**
   * Deliberately empty, so the base class's count text does not replace "Done".
   */
  override fun updateBookNowButton(count: Int) {
  }

  override fun onRoomBookingValidated(bookingSpecId: Int) {
    returnSelectedTime()
  }

  override fun showCreateBookingDialog(checkInTimestamp: Int, checkOutTimeStamp: Int, cost: BookingCosts, method: BookingPaymentMethod?) {
    showRefreshing(false, false)
    // No booking is made. The times go back to the caller.
    returnSelectedTime()
  }

  /**
   * The caller reads "selectedStartTime" and "selectedEndTime" from the result.
   */
  private fun returnSelectedTime() {
    val result = Intent()
    result.putExtra("selectedStartTime", selectedStartTime)
    result.putExtra("selectedEndTime", selectedEndTime)
    setResult(Activity.RESULT_OK, result)
    finish()
  }

  companion object {
    @JvmStatic
    fun getStartingIntent(activity: Activity, bookingSpecId: Int): Intent {
      val intent = Intent(activity, MyRoomBookingsSchedulerActivity::class.java)
      intent.putExtra("booking_spec_id", bookingSpecId)
      return intent
    }

    /**
     * The booking's current time (checkin..checkout) is kept bookable while another is picked.
     */
    @JvmStatic
    fun getStartingIntent(activity: Activity, booking: BookingInfo, resource: Resource, startingIndexTime: Int, fromTime: Int,
                          checkinTime: Int, checkoutTime: Int): Intent {
      val intent = Intent(activity, MyRoomBookingsSchedulerActivity::class.java)
      intent.putExtra("enableSlotsFromStartTime", checkinTime)
      intent.putExtra("enableSlotsToEndTime", checkoutTime)
      return intent
    }
  }
}
