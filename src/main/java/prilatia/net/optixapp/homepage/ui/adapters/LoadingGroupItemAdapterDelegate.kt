/*
 * Shows one placeholder row per LoadingItem. The items only decide how many rows appear, and every
 * row is the same inflated loading layout.
 */
package prilatia.net.optixapp.homepage.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.homepage.model.LoadingItem
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView

/**
 * Grey placeholder rows shown while the homepage loads.
 */
class LoadingGroupItemAdapterDelegate(private val items: List<LoadingItem>) : GroupItemRecyclerView.GroupAdapterDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_homepage_loading, parent, false)) {}

    /**
     * The LoadingItem contents are never read, so binding leaves the row unchanged.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {}

    /**
     * An empty list gives no placeholder rows.
     */
    override fun itemCount(): Int = items.size
}
