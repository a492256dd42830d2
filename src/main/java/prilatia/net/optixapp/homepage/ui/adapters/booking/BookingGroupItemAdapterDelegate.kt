/*
 * Binds each BookingItem to a two-line row: a title, and a subtitle giving the check-in date,
 * start time and end time. Tapping a row reports the item. Layouts are inflated from the activity
 * the delegate holds, and strings are read from it, rather than from the parent view.
 */
package prilatia.net.optixapp.homepage.ui.adapters.booking

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.homepage.model.BookingItem
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.AppUtil

/**
 * The user's bookings: title (or the booked space) and the day and time it runs.
 */
class BookingGroupItemAdapterDelegate(
    private val activity: Activity,
    private val items: List<BookingItem>,
    private val onClickListener: GroupItemRecyclerView.OnGroupItemClickListener<BookingItem>
) : GroupItemRecyclerView.GroupAdapterDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BookingViewHolder(LayoutInflater.from(activity).inflate(R.layout.list_item_homepage_row, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        val viewHolder = holder as BookingViewHolder
        val booking = items[position].booking
        // A null or blank bookingTitle falls back to wsName, and a null wsName gives an empty
        // title.
        viewHolder.titleTextView.text = if (booking.bookingTitle.isNullOrBlank()) booking.wsName.orEmpty() else booking.bookingTitle
        // The format arguments are, in order: check-in date, check-in time, check-out time. The
        // date comes from the check-in value only.
        viewHolder.subtitleTextView.text = activity.getString(R.string.homepage_booking_time,
            AppUtil.dateStringMMMD_YYYY(activity, booking.checkinTime),
            AppUtil.timeString(activity, AppUtil.getDayMinutes(activity, booking.checkinTime)),
            AppUtil.timeString(activity, AppUtil.getDayMinutes(activity, booking.checkoutTime)))
        // items[position] is read when the row is tapped, using the position captured at bind.
        viewHolder.itemView.setOnClickListener { onClickListener.onItemClicked(items[position]) }
    }

    override fun itemCount(): Int = items.size

    class BookingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
    }
}
