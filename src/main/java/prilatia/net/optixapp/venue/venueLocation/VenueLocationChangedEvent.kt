package prilatia.net.optixapp.venue.venueLocation

/**
 * Sent on the RxBus when the user selects another venue location.
 */
data class VenueLocationChangedEvent(val locationId: Int)
