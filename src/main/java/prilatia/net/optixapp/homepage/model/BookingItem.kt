package prilatia.net.optixapp.homepage.model

import prilatia.net.optixapp.dataModels.BookingInfo

/**
 * One of the user's bookings.
 */
class BookingItem(val booking: BookingInfo)
