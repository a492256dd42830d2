/*
 * Binds a fixed list of homepage items into rows of a grouped recycler view, inflating one
 * profile-style row per item. Each bind first reads the item's link target to choose a corner
 * style, an optional replacement drawable and an optional button label. It then hands these to the
 * view holder, which fills the title, description, image and button and wires the row click to the
 * listener. Binding the message-host entry needs a selected venue location with a host, and it
 * writes the host's image into the shared list item.
 */
package prilatia.net.optixapp.homepage.ui.adapters.articles

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import prilatia.net.optixapp.R
import prilatia.net.optixapp.dataModels.User
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView.GroupAdapterDelegate
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView.OnGroupItemClickListener
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findImageView
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.getColorCompat
import prilatia.net.optixapp.utilities.isHttpUrl
import prilatia.net.optixapp.utilities.loadAvatar
import prilatia.net.optixapp.utilities.loadSquareAvatar
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

class HomepageListSectionAdapterDelegate(
    private val items: List<HomepageListItemUIModel>,
    val context: Context,
    val clickListener: OnGroupItemClickListener<HomepageListItemUIModel>?
) : GroupAdapterDelegate() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return HomepageListItemViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_connect_profile, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        // Assumes every holder came from onCreateViewHolder; any other holder type throws a
        // ClassCastException here.
        val currentHolder = holder as HomepageListItemViewHolder

        val currentItem = items[position]
        // Only the location profile entry gets the square style; every other target, null
        // included, is drawn round.
        val roundedImage = currentItem.linkTarget != "location/profile"
        var overrideImage: Drawable? = null
        var linkText: String? = null
        val imageText: String? = null

        // Message-host rows take their picture from the venue host. A default photo is swapped for
        // the contact-admin icon, and a message button label is added.
        if (currentItem.linkTarget == "location/message-host") {
            // Build custom data for Message Host
            val venueLocation = VenueLocation.getSelectedVenueLocation(context)
            if (venueLocation != null && venueLocation.host != null) {
                // This assigns to the list's own item, so the host image stays on it for later
                // binds and for the click listener.
                items[position].image = venueLocation.host.roundImage
                val admin = items[position]
                if (User.isUsingDefaultPhoto(admin.image)) {
                    overrideImage = context.getDrawable(R.drawable.icon_contact_admin)
                }
                linkText = context.getString(R.string.MessageAdmin)
            } else {
                // Without a host there is nothing to bind
                return
            }
        } else if (currentItem.linkTarget == "location/profile") {
            // A profile entry with a null or blank image falls back to the location icon.
            if (currentItem.image.isNullOrBlank()) {
                overrideImage = context.getDrawable(R.drawable.icon_location)
            }
        }

        currentHolder.bind(
            context,
            items[position],
            roundedImage,
            overrideImage,
            imageText,
            linkText,
            clickListener
        )
    }

    override fun itemCount() = items.size

    /**
     * Looks up the row's views once, when the holder is created, from the
     * list_item_connect_profile layout.
     */
    class HomepageListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageCardView: CardView = itemView.findViewById(R.id.imageCardView)
        val imageView: ImageView = itemView.findImageView(R.id.logoImageView)
        val titleTextView: TextView = itemView.findTextView(R.id.nameTextView)
        val descTextView: TextView = itemView.findTextView(R.id.descTextView)
        val linkTextView: TextView = itemView.findTextView(R.id.profileButtonTextView)
        val linkButton: View = itemView.findViewById(R.id.profileButton)

        /**
         * Images are chosen in this order: an override drawable first, then an http URL loaded as
         * an avatar, then an empty image sent to the loaders, and otherwise the image string is
         * read as a drawable resource name.
         */
        fun bind(
            context: Context,
            item: HomepageListItemUIModel,
            roundImage: Boolean,
            overrideImage: Drawable? = null,
            imagePlaceholderText: String?,
            buttonText: String?,
            clickListener: OnGroupItemClickListener<HomepageListItemUIModel>?
        ) {
            titleTextView.text = item.title
            // GONE removes the description from the layout, so a row with a blank description
            // takes no space for it.
            if (item.description.isNullOrBlank()) {
                descTextView.visibility = View.GONE
            } else {
                descTextView.visibility = View.VISIBLE
                descTextView.text = item.description
            }
            // Round Image
            if (roundImage) {
                // 28dp is half the 56dp size passed to the image loaders below, while 12dp keeps a
                // square shape with rounded corners.
                imageCardView.radius = AppUtil.dpToPixelFloat(28f)
            } else {
                imageCardView.radius = AppUtil.dpToPixelFloat(12f)
            }
            // Elevation is set back to 1dp on every bind because the override and resource
            // branches below drop it to zero, and a recycled holder would otherwise keep that
            // zero.
            imageCardView.elevation = AppUtil.dpToPixelFloat(1f)

            // Update Image View
            if (overrideImage != null) {
                imageView.setBackgroundColor(getColorCompat(context, R.color.white))
                imageView.setImageDrawable(overrideImage)
                imageCardView.elevation = 0f
            } else if (isHttpUrl(item.image)) {
                if (roundImage) {
                    loadAvatar(imageView, item.image, AppUtil.dpToPixel(56f), 0, imagePlaceholderText, null, "")
                } else {
                    loadSquareAvatar(imageView, item.image, AppUtil.dpToPixel(56f), 0, imagePlaceholderText, null, "", true)
                }
            } else {
                if (item.image.isNullOrEmpty()) {
                    if (roundImage) {
                        // Null or empty images still go through the loaders with an empty URL, in
                        // the round or square form chosen above.
                        loadAvatar(imageView, "", AppUtil.dpToPixel(56f), 0, imagePlaceholderText, null, "")
                    } else {
                        loadSquareAvatar(imageView, "", AppUtil.dpToPixel(56f), 0, imagePlaceholderText, null, "", true)
                    }
                } else {
                    // Hyphens are turned into underscores before the lookup, so "icon-wifi" is
                    // looked up as icon_wifi. getIdentifier returns 0 when no such drawable
                    // exists.
                    val resourceId: Int = context.resources.getIdentifier(
                        item.image!!.replace("-", "_"),
                        "drawable", context.packageName
                    )
                    imageCardView.elevation = 0f
                    if (resourceId > 0) {
                        imageView.setImageResource(resourceId)
                    } else {
                        // An unknown name clears the image, so a recycled row does not keep its
                        // previous picture.
                        imageView.setImageResource(0)
                    }
                }
            }


            // Update Buttons
            if (buttonText.isNullOrBlank()) {
                // Without a label the button is hidden. Only message-host rows get a label from
                // onBindViewHolder.
                linkButton.visibility = View.GONE
            } else {
                linkButton.visibility = View.VISIBLE
                linkTextView.text = buttonText
            }
            // The listener is set again on each bind, so a recycled row reports its current item.
            // With a null listener, taps do nothing.
            itemView.setOnClickListener { clickListener?.onItemClicked(item) }
        }
    }

}
