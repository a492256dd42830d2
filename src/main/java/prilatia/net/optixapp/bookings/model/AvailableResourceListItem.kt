package prilatia.net.optixapp.bookings.model

/**
 * One row of a resource list (listing, multi selection, desk confirmation).
 */
class AvailableResourceListItem(val availability: ResourceAvailability)
