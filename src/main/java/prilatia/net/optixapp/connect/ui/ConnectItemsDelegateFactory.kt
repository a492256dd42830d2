/*
 * Picks, for each group on the Connect list, the delegate that draws it, based on the group's
 * class and type string. Every delegate gets the click listener held at the time it is made.
 */
package prilatia.net.optixapp.connect.ui

import android.content.Context

import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.model.ProfileGroup
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.invalidArg

/**
 * Draws the Connect tab's groups: "member_cards" groups as member cards, every other profile
 * group as member and team rows.
 */
class ConnectItemsDelegateFactory(
    override var itemClickListener: GroupItemRecyclerView.GroupItemClickListener?
) : GroupItemRecyclerView.DelegateFactory {

    override fun createAdapterDelegate(context: Context, group: Group): GroupItemRecyclerView.GroupAdapterDelegate =
        when {
            // Any group that is not a ProfileGroup goes to invalidArg with its class in the
            // message. After this check the later branches can read group.items.
            group !is ProfileGroup -> invalidArg("Unsupported group type of ${group::class.java}")
            group.type == GROUP_TYPE_MEMBER_CARDS ->
                ProfileCardsItemAdapterDelegate(context, group.items, itemClickListener)
            else -> ProfileListItemAdapterDelegate(context, group.items, itemClickListener)
        }

    companion object {
        const val GROUP_TYPE_MEMBER_CARDS = "member_cards"
    }
}
