package prilatia.net.optixapp.bookings.model

/**
 * How often a booking repeats. NEVER means a single booking; UNKNOWN covers any server value the
 * app does not handle.
 */
enum class RecurrenceFrequency {
    /**
     * BookingRecurrence parcels these by name, so renaming one breaks reading parcels written
     * before.
     */
    NEVER, DAILY, WEEKLY, MONTHLY, YEARLY, UNKNOWN
}
