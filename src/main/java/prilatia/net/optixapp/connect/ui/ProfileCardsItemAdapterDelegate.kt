/*
 * Shows a list of ProfileItem entries as member cards inside a GroupItemRecyclerView group.
 * onCreateViewHolder inflates one card layout per holder. onBindViewHolder reads the entry at the
 * given position from the fixed items list, fills the card and forwards clicks, along with that
 * entry, to the optional listener. itemCount reports the list size, which bounds the positions
 * passed to onBindViewHolder.
 */
package prilatia.net.optixapp.connect.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.homepage.model.ProfileItem
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.isNotNull
import prilatia.net.optixapp.utilities.loadAvatar
import prilatia.net.optixapp.widgets.ProfileHeadImageView

class ProfileCardsItemAdapterDelegate(val context: Context,
                                      val items: List<ProfileItem>,
                                      val clickListener: GroupItemRecyclerView.GroupItemClickListener?): GroupItemRecyclerView.GroupAdapterDelegate() {

    private val inflater = LayoutInflater.from(context)

    /**
     * Looks up the card's views once, when the holder is created, so binding does not search the
     * view tree again; presence drawing is turned off for every card here.
     */
    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val profileImageView = itemView.findViewById<ProfileHeadImageView>(R.id.profileImage)
        val nameTextView = itemView.findTextView(R.id.nameTextView)
        val labelTextView = itemView.findTextView(R.id.labelTextView)
        val professionTextView = itemView.findTextView(R.id.professionTextView)

        init {
            profileImageView.setDrawPresenceState(false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {

        val view = inflater.inflate(R.layout.list_item_member_card, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        val item = items[position]
        // The cast relies on the holder having been built by this delegate's onCreateViewHolder.
        val vh = holder as ViewHolder
        val member = item.member

        // orEmpty writes an empty string when the member or field is null, so a recycled card does
        // not keep the previous entry's text.
        vh.nameTextView.text = member?.fullName.orEmpty()
        vh.professionTextView.text = member?.title.orEmpty()

        if(member != null) {
            // An empty URL is passed when images is null; the user id and the name parts go along
            // with it, and the size is 80dp converted to pixels.
            vh.profileImageView.loadAvatar(member.images?.xlarge.orEmpty(),
                    AppUtil.dpToPixel(80f), member.userId, member.name, member.surname)
        }

        vh.labelTextView.text = item.labelText.orEmpty()
        // INVISIBLE, unlike GONE, keeps the label's space in the layout when there is no label
        // text.
        if (item.labelText.isNotNull()) {
            vh.labelTextView.visibility = View.VISIBLE
        } else {
            vh.labelTextView.visibility = View.INVISIBLE
        }

        // Each bind replaces the previous listener, so a recycled view reports the entry now bound
        // to it; with a null listener the click does nothing.
        vh.itemView.setOnClickListener {
            clickListener?.onGroupItemClicked(item)
        }
    }

    override fun itemCount(): Int {
        return items.count()
    }
}
