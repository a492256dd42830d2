/*
 * Binds card models to rows holding a title, an optional description and an optional web image,
 * and reports the tapped card to the listener. The description and the image hide themselves when
 * empty. Each bind sets their visibility again because rows are reused.
 */
package prilatia.net.optixapp.homepage.ui.adapters.articles

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import prilatia.net.optixapp.R
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.isHttpUrl

/**
 * Cards of articles or product collections: image, title and description.
 */
class HomepageCardsSectionAdapterDelegate(
    private val items: List<HomepageCardItemUIModel>,
    private val onClickListener: GroupItemRecyclerView.OnGroupItemClickListener<HomepageCardItemUIModel>
) : GroupItemRecyclerView.GroupAdapterDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        CardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_homepage_card, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        val viewHolder = holder as CardViewHolder
        val item = items[position]
        viewHolder.titleTextView.text = item.title
        viewHolder.descriptionTextView.text = item.description.orEmpty()
        // Null, empty or blank text all hide the description; for example "  " is still set as the
        // text, but the view is GONE.
        viewHolder.descriptionTextView.visibility = if (item.description.isNullOrBlank()) View.GONE else View.VISIBLE
        // Only an address that isHttpUrl accepts is loaded. Anything else, null included, hides
        // the image view instead of loading it.
        if (isHttpUrl(item.image)) {
            viewHolder.imageView.visibility = View.VISIBLE
            Picasso.with(viewHolder.itemView.context).load(item.image).into(viewHolder.imageView)
        } else {
            viewHolder.imageView.visibility = View.GONE
        }
        // The listener captures the item bound here, not the position.
        viewHolder.itemView.setOnClickListener { onClickListener.onItemClicked(item) }
    }

    override fun itemCount(): Int = items.size

    class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.cardImageView)
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val descriptionTextView: TextView = itemView.findViewById(R.id.descriptionTextView)
    }
}
