package prilatia.net.optixapp.bookings

import io.reactivex.Single
import okhttp3.ResponseBody
import org.json.JSONArray
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap
import java.util.TimeZone
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.rx.convertToJsonArray
import prilatia.net.optixapp.venue.VenueManager

/**
 * REST calls of the booking scheduler (the GraphQL ones live in BookingsRepository).
 */
class BookingAPI(
        val retrofit: Retrofit,
        private val app: PrilatiaApplication,
        private val auth: AuthManager,
        private val venueManager: VenueManager
) {
    private val api: Api = retrofit.create(Api::class.java)

    private interface Api {
        @GET("bookings/workspace/")
        fun getBookingsForWorkspace(@Header("access_token") token: String,
                                    @QueryMap values: HashMap<String, Any>): Single<ResponseBody>
    }

    /**
     * Bookings of one workspace on the venue day holding timestampInSecond; the day starts at
     * midnight of timeZone.
     */
    fun getBookingsForWorkspace(workspaceId: Int, timestampInSecond: Int, timeZone: TimeZone): Single<WorkspaceBookings> {
        val calendar = AppUtil.getCalendarInstance(timeZone)
        // Multiply as Long, because seconds times 1000 overflows Int for any present-day
        // timestamp.
        calendar.timeInMillis = timestampInSecond * 1000L
        // Zeroing hour, minute, second and millisecond moves to midnight of timeZone on that date,
        // not midnight of the device's zone.
        calendar.set(java.util.Calendar.HOUR_OF_DAY, 0)
        calendar.set(java.util.Calendar.MINUTE, 0)
        calendar.set(java.util.Calendar.SECOND, 0)
        calendar.set(java.util.Calendar.MILLISECOND, 0)
        // Back to whole seconds, the unit the server takes for start and end.
        val dayStart = (calendar.timeInMillis / 1000L).toInt()
        // Adding a calendar day rather than 86400 seconds keeps the end at the next midnight on
        // daylight-saving days, which last 23 or 25 hours.
        calendar.add(java.util.Calendar.DAY_OF_MONTH, 1)
        val dayEnd = (calendar.timeInMillis / 1000L).toInt()

        val map = hashMapOf<String, Any>(
                Pair("venue_id", venueManager.venueId),
                Pair("ws_id", workspaceId),
                Pair("start", dayStart),
                Pair("end", dayEnd)
        )
        // dayStart goes with the bookings so the scheduler can turn their timestamps into minutes
        // of this same day.
        return api.getBookingsForWorkspace(auth.accessToken(), map)
                .convertToJsonArray()
                .map { WorkspaceBookings(it, dayStart, timeZone) }
    }

    /**
     * The server's bookings of one day ({start_timestamp, end_timestamp, first_name, last_name}
     * each) with the day's start in seconds.
     */
    class WorkspaceBookings(val bookings: JSONArray, val dayStart: Int, val timeZone: TimeZone)
}
