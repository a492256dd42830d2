package prilatia.net.optixapp.bookings.model

import prilatia.net.optixapp.dataModels.BookingCost

/**
 * Price of an active booking with its new end: bookingCost holds the new check-in, duration and
 * total as validated by the server.
 */
class ExtendedBookingCostInfo(@JvmField val bookingCost: BookingCost)
