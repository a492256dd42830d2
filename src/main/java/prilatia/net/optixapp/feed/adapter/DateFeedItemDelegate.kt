/*
 * Draws the heading row that separates the feed by day; binding writes the item's date, as worded
 * by DateFeedItem for the current context, into a single text view.
 */
package prilatia.net.optixapp.feed.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.model.DateFeedItem
import prilatia.net.optixapp.feed.model.FeedAdapterModel

/**
 * The day heading above the posts of one day.
 */
class DateFeedItemDelegate(feed: FeedAdapterModel, context: Context) : FeedItemDelegate(feed, context) {

    override fun isForViewType(position: Int): Boolean = itemAt(position) is DateFeedItem

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.feed_list_item_date, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        val item = itemAt(position) as DateFeedItem
        // The heading text is computed at bind time, so it is based on when the row is bound, not
        // when the feed loaded.
        holder!!.itemView.findViewById<TextView>(R.id.dateTextView).text = item.getDateDifference(context)
    }
}
