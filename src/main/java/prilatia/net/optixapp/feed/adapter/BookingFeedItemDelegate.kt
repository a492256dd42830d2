/*
 * Draws one feed row that lists the user's bookings in progress. The delegate claims positions
 * holding a BookingFeedItem. Its bind step rebuilds the list of booking lines for that item, and
 * each line opens its booking when tapped.
 */
package prilatia.net.optixapp.feed.adapter

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.model.BookingFeedItem
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.utilities.OptixNavUtils

/**
 * The user's bookings in progress, one line each; a tap opens the booking.
 */
class BookingFeedItemDelegate(feed: FeedAdapterModel, context: Context) : FeedItemDelegate(feed, context) {

    /**
     * Claims only positions whose item is a BookingFeedItem; a position past the end gives a null
     * item and is not claimed.
     */
    override fun isForViewType(position: Int): Boolean = itemAt(position) is BookingFeedItem

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.feed_list_item_booking, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        val item = itemAt(position) as BookingFeedItem
        val bookingsLayout = holder!!.itemView.findViewById<LinearLayout>(R.id.bookingsLayout)
        // Recycled holders still carry the lines of whatever booking item they showed before, so
        // they are cleared before the new lines are added.
        bookingsLayout.removeAllViews()
        for (booking in item.bookingInfos) {
            val row = inflater.inflate(R.layout.feed_list_item_booking_row, bookingsLayout, false) as TextView
            // A null workspace name becomes an empty string, so the row still shows the booking
            // time.
            row.text = context.getString(R.string.feed_booking_row, booking.wsName.orEmpty(),
                booking.getBookingTimeString(context))
            // The delegate's context must be an Activity, or this cast fails when a line is
            // tapped.
            row.setOnClickListener { OptixNavUtils.Bookings.showBooking(context as Activity, booking, false) }
            bookingsLayout.addView(row)
        }
    }
}
