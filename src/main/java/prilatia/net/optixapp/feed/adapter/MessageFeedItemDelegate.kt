/*
 * Draws plain text posts and provides the binding and holder that the picture, event and article
 * delegates build on. Binding fills the views every post shares from a MessageFeedItem. Taps on
 * the row, comment, like and like count buttons are wired once per holder and forwarded to
 * postListener with the post found at the holder's current position.
 */
package prilatia.net.optixapp.feed.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.feed.model.MessageFeedItem
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.widgets.CircleImageView

/**
 * Binds the parts every post shares: author, time, text, pin mark, likes and comments. Subclasses
 * add their attachment on top, with a layout that has the same ids.
 */
open class MessageFeedItemDelegate(
    feed: FeedAdapterModel, context: Context, protected val userId: Int
) : FeedItemDelegate(feed, context) {

    /**
     * Read at tap time, not at bind time, so it can be set after rows exist; while it is null,
     * taps do nothing.
     */
    var postListener: PostListener? = null

    /**
     * Taps on the row and on the comment button both go to onPostClicked; the like button and the
     * like count each have their own callback.
     */
    interface PostListener {
        fun onPostClicked(item: MessageFeedItem)
        fun onLikeClicked(item: MessageFeedItem)
        fun onLikeCountClicked(item: MessageFeedItem)
    }

    /** Plain messages only; posts of the subclasses' types are left to them. */
    override fun isForViewType(position: Int): Boolean {
        val item = itemAt(position)
        // Compares the exact class, so an instance of any MessageFeedItem subclass, such as
        // WebsiteFeedItem, is not taken here even though it is a MessageFeedItem.
        return item != null && item.javaClass == MessageFeedItem::class.java
    }

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder =
        ViewHolder(inflater.inflate(R.layout.feed_list_item_message, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        val item = itemAt(position) as MessageFeedItem
        val vh = holder as ViewHolder
        vh.authorNameTextView.text = item.author.fullName()
        AppUtil.loadImage(context, vh.authorImageView, item.author.images?.circle, R.drawable.sd_avatar_blue, null)
        vh.timeTextView.text = AppUtil.getTimeDifference(context, item.created)
        vh.messageTextView.text = item.message
        // A post made only of an attachment has a blank message, and its empty text view is
        // removed from the layout instead of leaving a gap.
        vh.messageTextView.visibility = if (item.message.isBlank()) View.GONE else View.VISIBLE
        vh.pinnedTextView.visibility = if (item.isPinned()) View.VISIBLE else View.GONE
        // The count is formatted by the feed_like_count string resource; toggleLike on the model
        // changes likeCount, so a rebind after a local like shows the new count.
        vh.likeCountButton.text = context.getString(R.string.feed_like_count, item.likeCount)
        // A liked post shows the like button in the primary color; otherwise it uses the secondary
        // black.
        vh.likeButton.setTextColor(ContextCompat.getColor(context,
            if (item.isLiked()) R.color.colorPrimary else R.color.black_secondary))
        vh.commentButton.text = context.getString(R.string.feed_comment_count, item.commentCount)
    }

    open inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val authorImageView: CircleImageView = itemView.findViewById(R.id.authorImageView)
        val authorNameTextView: TextView = itemView.findViewById(R.id.authorNameTextView)
        val timeTextView: TextView = itemView.findViewById(R.id.timeTextView)
        val messageTextView: TextView = itemView.findViewById(R.id.messageTextView)
        val pinnedTextView: TextView = itemView.findViewById(R.id.pinnedTextView)
        val likeButton: TextView = itemView.findViewById(R.id.likeButton)
        val likeCountButton: TextView = itemView.findViewById(R.id.likeCountButton)
        val commentButton: TextView = itemView.findViewById(R.id.commentButton)

        /**
         * The listeners are set once when the holder is made, not on every bind, so recycling the
         * holder does not stack new ones.
         */
        init {
            itemView.setOnClickListener { post()?.let { postListener?.onPostClicked(it) } }
            commentButton.setOnClickListener { post()?.let { postListener?.onPostClicked(it) } }
            likeButton.setOnClickListener { post()?.let { postListener?.onLikeClicked(it) } }
            likeCountButton.setOnClickListener { post()?.let { postListener?.onLikeCountClicked(it) } }
        }

        /**
         * Uses the holder's current adapter position; a holder with no position gives an
         * out-of-range index, itemAt returns null, and the tap is dropped.
         */
        private fun post(): MessageFeedItem? = itemAt(adapterPosition) as? MessageFeedItem
    }
}
