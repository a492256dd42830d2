/*
 * Draws a post whose attachment is a picture. Binding first lets the parent delegate fill the
 * shared post views, then sizes the picture view to the picture's proportions and loads it.
 * Tapping the picture opens it full screen, looking the item up by the holder's current position.
 */
package prilatia.net.optixapp.feed.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.feed.model.ImageFeedItem
import prilatia.net.optixapp.feed.setFeedBackground
import prilatia.net.optixapp.feed.ui.FullscreenImageActivity
import prilatia.net.optixapp.utilities.findImageView

/**
 * A post with a picture; tapping the picture opens it full screen.
 */
class ImageFeedItemDelegate(
    feed: FeedAdapterModel, context: Context, userId: Int
) : MessageFeedItemDelegate(feed, context, userId) {

    override fun isForViewType(position: Int): Boolean = itemAt(position) is ImageFeedItem

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder =
        ImageViewHolder(inflater.inflate(R.layout.feed_list_item_image, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        // Fills author, text, likes and comments through the parent; ImageViewHolder extends that
        // parent holder, so the parent's cast succeeds.
        super.onBindViewHolder(holder, position, payloads)
        val item = itemAt(position) as ImageFeedItem
        val vh = holder as ImageViewHolder
        // Keeps the picture's proportions before it has loaded.
        if (item.getWidth() > 0 && item.getHeight() > 0) {
            // The view's width is only known after layout, so the height is set in a posted
            // runnable instead of right away.
            vh.imageView.post {
                // Integer arithmetic, for example width 1080 with a 800 x 600 picture gives 1080 *
                // 600 / 800 = 810 pixels high.
                vh.imageView.layoutParams.height = vh.imageView.width * item.getHeight() / item.getWidth()
                vh.imageView.requestLayout()
            }
        }
        // Loading runs whether or not a size was known; without a size the view keeps the height
        // from its layout.
        vh.imageView.setFeedBackground(context, item.getAttachedImage())
    }

    inner class ImageViewHolder(itemView: View) : MessageFeedItemDelegate.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findImageView(R.id.postImageView)

        init {
            imageView.setOnClickListener {
                // Reads the position at tap time, so the right item is opened even after rows
                // moved; a holder with no position yields a null item and the tap is ignored.
                val item = itemAt(adapterPosition) as? ImageFeedItem
                if (item != null) {
                    FullscreenImageActivity.start(context, arrayListOf(item.getAttachedImage()), 0, false)
                }
            }
        }
    }
}
