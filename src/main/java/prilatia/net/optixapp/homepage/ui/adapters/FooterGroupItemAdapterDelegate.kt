/*
 * Supplies one fixed row at the end of the grouped homepage list. It inflates the footer layout
 * into a view holder with no fields and binds nothing, since the row carries no data.
 */
package prilatia.net.optixapp.homepage.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView

/**
 * The empty space closing the list, so the last row clears the active booking tray.
 */
class FooterGroupItemAdapterDelegate : GroupItemRecyclerView.GroupAdapterDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_homepage_footer, parent, false)) {}

    /**
     * Nothing to bind; the inflated layout is shown as it is.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {}

    override fun itemCount(): Int = 1
}
