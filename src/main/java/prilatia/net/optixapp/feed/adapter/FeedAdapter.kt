package prilatia.net.optixapp.feed.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.feed.model.FeedAdapterModel

/**
 * Feed list adapter; the view type of a row is the index of the first delegate that takes it, so
 * the more specific delegates must come first.
 */
class FeedAdapter(private val feed: FeedAdapterModel,
                  private val delegates: List<FeedItemDelegate>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // An item that no delegate takes throws here rather than being bound with the wrong
        // layout.
        val index = delegates.indexOfFirst { it.isForViewType(position) }
        if (index == -1) throw IllegalArgumentException("No delegate for feed item at $position")
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType].onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Forwards to the payload overload, so delegates implement only one bind.
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        // itemViewType is the delegate index from getItemViewType. The delegate list must
        // therefore keep its order for the adapter's whole life.
        delegates[holder.itemViewType].onBindViewHolder(holder, position, payloads)
    }

    override fun getItemCount(): Int = feed.items.size
}
