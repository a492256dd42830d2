/*
 * Draws the placeholder row that stands in while a page loads. Binding only switches the progress
 * bar on or off according to the item's flag.
 */
package prilatia.net.optixapp.feed.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.feed.model.LoadingFeedItem

/**
 * A placeholder post shown while a page loads.
 */
class LoadingFeedItemDelegate(feed: FeedAdapterModel, context: Context) : FeedItemDelegate(feed, context) {

    override fun isForViewType(position: Int): Boolean = itemAt(position) is LoadingFeedItem

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(R.layout.feed_list_item_loading, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        val item = itemAt(position) as LoadingFeedItem
        // INVISIBLE rather than GONE keeps the bar's space, so the row's height is the same
        // whether or not the animation shows.
        holder!!.itemView.findViewById<View>(R.id.progressBar).visibility =
            if (item.showLoadingAnimation) View.VISIBLE else View.INVISIBLE
    }
}
