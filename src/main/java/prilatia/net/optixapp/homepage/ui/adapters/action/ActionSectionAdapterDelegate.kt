/*
 * Binds each action model to one tile, setting background, label, icon and click handler on every
 * bind because RecyclerView reuses tiles across positions. The label and the icon source depend on
 * the item's subtype. The icon falls back from a web image to a bundled resource, then to none.
 */
package prilatia.net.optixapp.homepage.ui.adapters.action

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
 * One tile row per action: check-in, book a room or desk, resource lists, products, canvases.
 * Blank tiles are placeholders and take no clicks.
 */
class ActionSectionAdapterDelegate(
    private val actionItemsList: List<ActionItemUIModel>,
    private val onClickListener: GroupItemRecyclerView.OnGroupItemClickListener<ActionItemUIModel>
) : GroupItemRecyclerView.GroupAdapterDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ActionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_homepage_action, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        val viewHolder = holder as ActionViewHolder
        val item = actionItemsList[position]
        val context = viewHolder.itemView.context

        viewHolder.itemView.setBackgroundResource(item.backgroudColor)
        // A check-in tile shows the check-out label once isCheckedIn is true; every other subtype
        // shows its own title.
        viewHolder.titleTextView.text = when (item) {
            is ActionItemUIModel.CheckIn ->
                context.getString(if (item.isCheckedIn) R.string.homepage_action_check_out else R.string.homepage_action_check_in)
            else -> item.title
        }

        // Canvas actions carry their picture in image; every other subtype carries it in
        // imageLink.
        val image = when (item) {
            is ActionItemUIModel.CanvasAction -> item.image
            else -> item.imageLink
        }
        when {
            // Order matters: an address that isHttpUrl accepts wins over a resource id. With
            // neither, the drawable is cleared so a reused tile loses its old icon.
            isHttpUrl(image) -> Picasso.with(context).load(image).into(viewHolder.iconImageView)
            item.icon != 0 -> viewHolder.iconImageView.setImageResource(item.icon)
            else -> viewHolder.iconImageView.setImageDrawable(null)
        }

        if (item is ActionItemUIModel.Blank) {
            // Blank tiles get a null listener, so a tile reused from a clickable one stops
            // reacting to taps.
            viewHolder.itemView.setOnClickListener(null)
        } else {
            viewHolder.itemView.setOnClickListener { onClickListener.onItemClicked(item) }
        }
    }

    override fun itemCount(): Int = actionItemsList.size

    class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconImageView: ImageView = itemView.findViewById(R.id.iconImageView)
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
    }
}
