package prilatia.net.optixapp.feed.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.feed.model.FeedItem

/**
 * One kind of feed row. FeedAdapter asks each delegate in turn whether it takes a position.
 */
abstract class FeedItemDelegate(private val feed: FeedAdapterModel, val context: Context) {

    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Returns null for an out-of-range position such as NO_POSITION (-1). Callers then see "not
     * mine" instead of a crash.
     */
    fun itemAt(position: Int): FeedItem? = feed.items.getOrNull(position)

    abstract fun isForViewType(position: Int): Boolean

    abstract fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>)
}
