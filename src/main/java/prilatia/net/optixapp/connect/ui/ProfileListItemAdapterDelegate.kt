/*
 * Shows ProfileItem entries as rows inside a GroupItemRecyclerView group, where each row stands
 * for either a member or an organization depending on the item's type string. onBindViewHolder
 * picks bindMember or bindOrganization, which fill the same name, description and logo views from
 * different sources. It then attaches a click handler that hands the item to the optional
 * listener. itemCount returns the size of the items list that positions index into.
 */
package prilatia.net.optixapp.connect.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.homepage.model.ProfileItem
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.findTextView
import prilatia.net.optixapp.utilities.loadSquareAvatar
import prilatia.net.optixapp.utilities.unsupported

class ProfileListItemAdapterDelegate(val context: Context,
                                     val items: List<ProfileItem>,
                                     val clickListener: GroupItemRecyclerView.GroupItemClickListener?): GroupItemRecyclerView.GroupAdapterDelegate() {

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val logoImageView = itemView.findViewById<ImageView>(R.id.logoImageView)
        val nameTextView = itemView.findTextView(R.id.nameTextView)
        val descTextView = itemView.findTextView(R.id.descTextView)
        val profileButton = itemView.findViewById<View>(R.id.profileButton)
    }

    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_connect_profile, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        val item = items[position]
        val vh = holder as ViewHolder

        // Only the exact strings "member" and "organization" are bound; any other type is passed
        // to unsupported with a message, and no fields are filled.
        when (item.type) {
            "member" -> bindMember(item, vh)
            "organization" -> bindOrganization(item, vh)
            else -> unsupported("Unsupported profile list item type.")
        }

        vh.itemView.setOnClickListener {
            clickListener?.onGroupItemClicked(item)
        }
    }

    private fun bindMember(item: ProfileItem, vh: ViewHolder) {
        val member = item.member

        // A null member sets null text, which a TextView shows as empty, so stale text from a
        // recycled row is cleared.
        vh.nameTextView.text = member?.fullName
        vh.descTextView.text = member?.title

        // A missing or blank title hides the description with GONE, so the row takes no space for
        // it and shows only the name.
        if (member?.title.isNullOrBlank()) {
            vh.descTextView.visibility = View.GONE
        } else {
            vh.descTextView.visibility = View.VISIBLE
        }

        if (member != null) {
            // The square avatar is requested at 56dp converted to pixels, with an empty URL when
            // images is null.
            vh.logoImageView.loadSquareAvatar(member.images?.xlarge.orEmpty(),
                    AppUtil.dpToPixel(56f), member.userId, member.name, member.surname)
        }
    }

    private fun bindOrganization(item: ProfileItem, vh: ViewHolder) {
        val organization = item.organization

        vh.nameTextView.text = organization?.name
        vh.descTextView.text = organization?.profile

        // This follows the same rule as for members: a null or blank profile text removes the
        // description line.
        if (organization?.profile.isNullOrBlank()) {
            vh.descTextView.visibility = View.GONE
        } else {
            vh.descTextView.visibility = View.VISIBLE
        }

        if (organization != null) {
            // Organizations pass their logo directly, and an empty string takes the place of the
            // surname.
            vh.logoImageView.loadSquareAvatar(organization.logo,
                    AppUtil.dpToPixel(56f), organization.organizationId, organization.name, "")
        }

    }

    /**
     * This count must match the list that onBindViewHolder indexes, or binding goes out of range.
     */
    override fun itemCount(): Int {
        return items.count()
    }
}
