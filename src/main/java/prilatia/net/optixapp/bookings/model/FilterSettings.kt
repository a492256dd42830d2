package prilatia.net.optixapp.bookings.model

import prilatia.net.optixapp.dataModels.Amenity
import prilatia.net.optixapp.fragment.TimeWithinWeekDaysFragment

/**
 * Filter choices the venue offers for a resource type: capacities, group quantities, hourly
 * prices, amenities, named time slots and the week days with service hours. Kept in the disk
 * cache, so it holds plain fields only.
 */
class FilterSettings(
        val capacities: ArrayList<Int>,
        val quantities: ArrayList<Int>,
        val priceHours: List<Number>?,
        val amenities: ArrayList<Amenity>,
        val timeSlots: List<TimeWithinWeekDaysFragment>,
        val weekDays: List<TimeWithinWeekDaysFragment>
)
