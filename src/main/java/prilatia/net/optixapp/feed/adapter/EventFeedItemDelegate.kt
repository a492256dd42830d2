/*
 * Draws event and article posts as a card. The shared post parts (author, text, likes, comments)
 * come from the parent delegate's bind, and this class then fills in the card from the post's
 * first attachment. CardViewHolder extends the parent's holder, so the parent can bind into it and
 * its click handlers apply here too.
 */
package prilatia.net.optixapp.feed.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.model.ArticleFeedItem
import prilatia.net.optixapp.feed.model.EventFeedItem
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.feed.model.MessageFeedItem
import prilatia.net.optixapp.feed.setFeedBackground
import prilatia.net.optixapp.utilities.findImageView
import prilatia.net.optixapp.utilities.findTextView

/**
 * Event and article posts: a card with the attachment's picture, title and description. Events
 * show their time as the label.
 */
class EventFeedItemDelegate(
    feed: FeedAdapterModel, context: Context, userId: Int
) : MessageFeedItemDelegate(feed, context, userId) {

    /**
     * Both item types share one layout and one holder type, so this delegate takes either of them.
     */
    override fun isForViewType(position: Int): Boolean {
        val item = itemAt(position)
        return item is EventFeedItem || item is ArticleFeedItem
    }

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder =
        CardViewHolder(inflater.inflate(R.layout.feed_list_item_event, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        // Runs first so the shared views are filled; it works because CardViewHolder is a subclass
        // of the holder the parent casts to.
        super.onBindViewHolder(holder, position, payloads)
        val item = itemAt(position) as MessageFeedItem
        // getOrNull keeps a post with no attachments from failing: the picture, title and
        // description are then given nulls instead.
        val attachment = item.attachments.getOrNull(0)
        val vh = holder as CardViewHolder
        // Uses the attachment's image when present, otherwise its URL; with neither, the backdrop
        // is given null.
        vh.backdropImageView.setFeedBackground(context, attachment?.image ?: attachment?.url)
        // Example: an EventFeedItem shows its event time as the label, while an ArticleFeedItem
        // shows the fixed article string.
        vh.labelTextView.text = if (item is EventFeedItem) item.getEventTimeString(context)
            else context.getString(R.string.feed_item_article_label)
        vh.titleTextView.text = attachment?.title
        vh.descTextView.text = attachment?.description
    }

    /**
     * Adds the card's own views on top of the shared ones found by the parent holder's
     * constructor.
     */
    inner class CardViewHolder(itemView: View) : MessageFeedItemDelegate.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findTextView(R.id.eventTitleTextView)
        val descTextView: TextView = itemView.findTextView(R.id.eventDescTextView)
        val labelTextView: TextView = itemView.findTextView(R.id.labelTextView)
        val backdropImageView: ImageView = itemView.findImageView(R.id.backdropImageView)
    }
}
