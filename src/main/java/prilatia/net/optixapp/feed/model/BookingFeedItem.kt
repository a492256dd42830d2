/*
 * Wraps a list of bookings in one feed item whose time is the moment it is created, in whole
 * seconds.
 */
package prilatia.net.optixapp.feed.model

import prilatia.net.optixapp.dataModels.BookingInfo
import prilatia.net.optixapp.utilities.TimeSource

class BookingFeedItem(val bookingInfos: List<BookingInfo>) :
    FeedItem(TimeSource().currentTimeMillis() / 1000L)
