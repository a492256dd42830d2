/*
 * Renders website posts in the feed list. The delegate claims positions whose item is a
 * WebsiteFeedItem and inflates the event card layout for them. It lets the MessageFeedItemDelegate
 * base bind the holder first, then fills in the website's image, label, title and description.
 * Taps on the card go from the view holder to the optional clickListener, together with the item
 * at the holder's current position.
 */
package prilatia.net.optixapp.feed.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.setFeedBackground
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.feed.model.WebsiteClickListener
import prilatia.net.optixapp.feed.model.WebsiteFeedItem
import prilatia.net.optixapp.utilities.findImageView
import prilatia.net.optixapp.utilities.findTextView

class WebsiteFeedItemDelegate(
    feed: FeedAdapterModel, context: Context, userId: Int
) : MessageFeedItemDelegate(feed, context, userId) {

    /**
     * This is read when a tap happens, not when the row is bound, so it can be set or replaced
     * after holders exist. While it is null, taps are ignored.
     */
    var clickListener: WebsiteClickListener? = null

    override fun isForViewType(position: Int): Boolean {
        return itemAt(position) is WebsiteFeedItem
    }

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.feed_list_item_event, parent, false)
        return WebsiteViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>
    ) {
        // Untyped viewholder - base class will bind them.
        super.onBindViewHolder(holder, position, payloads)
        // Both casts depend on isForViewType sending only WebsiteFeedItem positions here. Any
        // other item or holder would throw a ClassCastException.
        val websiteFeedItem = itemAt(position) as WebsiteFeedItem
        val websiteViewHolder = holder as WebsiteViewHolder
        // Typed - we get to add binding logic.
        websiteViewHolder.backdropImageView.setFeedBackground(
            context, websiteFeedItem.imageUrl
        )
        // The localized string resource is passed to getWebsiteTitle, which decides the label
        // text.
        websiteViewHolder.labelTextView.text =
            websiteFeedItem.getWebsiteTitle(context.getString(R.string.FeedFragment_feed_item_website_title))
        websiteViewHolder.titleTextView.text = websiteFeedItem.title
        websiteViewHolder.eventDescTextView.text = websiteFeedItem.description
    }

    /**
     * The class is declared inner so its click handler can reach the delegate's itemAt and
     * clickListener.
     */
    inner class WebsiteViewHolder(itemView: View) : MessageFeedItemDelegate.ViewHolder(itemView) {
        val contentLayout: View = itemView.findViewById(R.id.content)
        val titleTextView: TextView = itemView.findTextView(R.id.eventTitleTextView)
        val eventDescTextView: TextView = itemView.findTextView(R.id.eventDescTextView)
        val labelTextView: TextView = itemView.findTextView(R.id.labelTextView)
        val backdropImageView: ImageView = itemView.findImageView(R.id.backdropImageView)

        init {
            // Forwards taps on the card to the listener with the bound item.
            contentLayout.setOnClickListener {
                // The position is read at tap time, so the item matches the row as it is now. If
                // that position no longer holds a website item, the safe cast gives null and the
                // tap is dropped.
                val item = itemAt(adapterPosition) as? WebsiteFeedItem
                if (item != null) {
                    clickListener?.onWebsiteClicked(item)
                }
            }
        }
    }

}
