/*
 * Draws the row that invites the user to write a post, showing their avatar. The tap handler is
 * attached once when the view is made, and binding only loads the avatar image from the item.
 */
package prilatia.net.optixapp.feed.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.feed.model.CreatePostFeedItem
import prilatia.net.optixapp.feed.model.FeedAdapterModel
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.widgets.CircleImageView

/**
 * The "write a post" row at the top of the feed.
 */
class CreatePostFeedItemDelegate(feed: FeedAdapterModel, context: Context) : FeedItemDelegate(feed, context) {

    override fun isForViewType(position: Int): Boolean = itemAt(position) is CreatePostFeedItem

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.feed_list_item_create_post, parent, false)
        // The tap does not depend on which position the row shows, so it is wired once here rather
        // than on every bind.
        view.setOnClickListener { OptixNavUtils.Feed.createNewPost(context) }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        val item = itemAt(position) as CreatePostFeedItem
        val avatar = holder!!.itemView.findViewById<CircleImageView>(R.id.avatarImageView)
        // Uses sd_avatar_blue as the fallback image passed to the loader when the item's avatar
        // URL cannot be used.
        AppUtil.loadImage(context, avatar, item.avatarUrl, R.drawable.sd_avatar_blue, null)
    }
}
