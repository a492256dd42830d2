package prilatia.net.optixapp.bookings

import android.content.Context
import prilatia.net.optixapp.dataModels.SchedulerItemInfo
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.TimeSource

object BookingScheduler {

    private const val DAY_MINUTES = 24 * 60

    /**
     * Default start of a new booking: the next time interval from now when roundUp is set,
     * otherwise now.
     */
    @JvmStatic
    fun calculateFirstPossibleStartTimestampForToday(context: Context, roundUp: Boolean): Int {
        return if (roundUp) {
            AppUtil.getCurrentRoundUpTimeInterval()
        } else {
            // Now in epoch seconds, not rounded.
            TimeSource().currentTimeSeconds()
        }
    }

    /**
     * Busy blocks of the day in minutes from midnight, cut to the day; bookings outside the day
     * are left out.
     */
    @JvmStatic
    fun createSchedulerItemsFromBookings(context: Context, workspaceBookings: BookingAPI.WorkspaceBookings): List<SchedulerItemInfo> {
        val items = ArrayList<SchedulerItemInfo>()
        val bookings = workspaceBookings.bookings
        for (index in 0 until bookings.length()) {
            val booking = bookings.getJSONObject(index)
            // Seconds become whole minutes from midnight, truncated: 30600 s after dayStart gives
            // 510, which is 8:30.
            val startMinutes = (booking.getInt("start_timestamp") - workspaceBookings.dayStart) / 60
            val endMinutes = (booking.getInt("end_timestamp") - workspaceBookings.dayStart) / 60
            // A booking that ends at or before midnight, or starts at the next midnight or later,
            // does not touch this day.
            if (endMinutes <= 0 || startMinutes >= DAY_MINUTES) {
                continue
            }
            // A booking crossing either midnight is clipped to 0..1440, so the scheduler never
            // draws past the day.
            val item = SchedulerItemInfo(Math.max(startMinutes, 0), Math.min(endMinutes, DAY_MINUTES))
            item.firstName = booking.optString("first_name", "")
            item.lastName = booking.optString("last_name", "")
            items.add(item)
        }
        return items
    }
}
