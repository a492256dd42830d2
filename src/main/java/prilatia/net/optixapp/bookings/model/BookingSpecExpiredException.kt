package prilatia.net.optixapp.bookings.model

/**
 * Thrown when a booking spec id is no longer held by the BookingPlanner.
 */
class BookingSpecExpiredException(val specId: Int) : RuntimeException("Booking spec $specId expired")
