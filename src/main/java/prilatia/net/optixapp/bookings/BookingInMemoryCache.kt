/*
 * Keeps the active bookings and the last availability result in the shared MemoryCache, each
 * stamped with the time source's clock when saved. Keys carry a generation number. Reads drop
 * entries older than their window. Availability entries made for a different spec are dropped as
 * well.
 */
package prilatia.net.optixapp.bookings

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import prilatia.net.optixapp.bookings.model.ResourceAvailability
import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.persistence.MemoryCache
import prilatia.net.optixapp.utilities.TimeSource

/**
 * Short-lived copies of the active bookings and of the availability found for a booking spec.
 * Each read completes empty when nothing valid is stored, so callers can fall back to the server.
 * Invalidating only moves to new keys; the shared MemoryCache of other areas is left alone.
 */
class BookingInMemoryCache(private val cache: MemoryCache,
                           private val timeSource: TimeSource) {

    /**
     * Bumping a generation retires its entry: the key built from the new number has nothing saved
     * under it, so reads come back empty until the next save.
     */
    private var activeGeneration = 0
    private var availabilityGeneration = 0

    private fun getNow() = timeSource.currentTimeMillis()

    private fun activeKey() = "bookings_active_$activeGeneration"

    private fun availabilityKey() = "bookings_availability_$availabilityGeneration"

    /**
     * Only the active bookings are retired; a stored availability result stays readable.
     */
    fun invalidateActiveBooking() {
        activeGeneration++
    }

    fun invalidateMemory() {
        activeGeneration++
        availabilityGeneration++
    }

    /**
     * The age check uses the one-minute window against the clock at read time, so the same entry
     * can pass on one read and be filtered out on a later one.
     */
    val activeBookings: Flowable<List<BookingInfo>>
        get() = cache.get<InMemoryActiveBookings>(activeKey())
                .filter { it.isValid(getNow(), ONE_MINUTE) }
                .map { it.bookings }
                .toFlowable()

    fun saveActiveBookings(bookings: List<BookingInfo>) {
        cache.put(activeKey(), InMemoryActiveBookings(bookings, getNow()))
    }

    /**
     * One availability result is held per generation, so a read for any spec other than the one
     * last saved completes empty, even when the entry is still fresh.
     */
    fun getResourceAvailability(spec: BookingPlanner.BookingSpec): Flowable<List<ResourceAvailability>> =
            cache.get<InMemoryAvailability>(availabilityKey())
                    .filter { it.spec == spec && it.isValid(getNow(), THIRTY_SECONDS) }
                    .map { it.resources }
                    .toFlowable()

    /**
     * Saving for a new spec goes to the same key as the previous result.
     */
    fun saveAvailableResources(spec: BookingPlanner.BookingSpec, resources: List<ResourceAvailability>) {
        cache.put(availabilityKey(), InMemoryAvailability(spec, resources, getNow()))
    }

    class InMemoryActiveBookings(val bookings: List<BookingInfo>,
                                 timestamp: Long) : MemoryCache.TimelyObject(timestamp)

    class InMemoryAvailability(val spec: BookingPlanner.BookingSpec,
                               val resources: List<ResourceAvailability>,
                               timestamp: Long) : MemoryCache.TimelyObject(timestamp)

    companion object {
        private val ONE_MINUTE = TimeUnit.MINUTES.toMillis(1)
        private val THIRTY_SECONDS = TimeUnit.SECONDS.toMillis(30)
    }
}
