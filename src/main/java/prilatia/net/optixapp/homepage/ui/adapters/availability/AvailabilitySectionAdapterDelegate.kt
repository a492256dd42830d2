/*
 * Lists workspaces with their title and, when the workspace has times, an "available until" line
 * formatted from the end time. Tapping a row reports its WorkspaceItem.
 */
package prilatia.net.optixapp.homepage.ui.adapters.availability

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.homepage.model.WorkspaceItem
import prilatia.net.optixapp.homepage.ui.GroupItemRecyclerView
import prilatia.net.optixapp.utilities.AppUtil

/**
 * Workspaces free now, each with the time it is free until.
 */
class AvailabilitySectionAdapterDelegate(
    private val items: List<WorkspaceItem>,
    private val onClickListener: GroupItemRecyclerView.OnGroupItemClickListener<WorkspaceItem>
) : GroupItemRecyclerView.GroupAdapterDelegate() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        AvailabilityViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_homepage_row, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int, payloads: List<Any>) {
        val viewHolder = holder as AvailabilityViewHolder
        val item = items[position]
        val context = viewHolder.itemView.context
        viewHolder.titleTextView.text = item.workspace.title
        val times = item.workspace.times
        // A workspace without times gets an empty subtitle, which also clears text left by a
        // reused row.
        viewHolder.subtitleTextView.text = if (times != null) {
            // end.time is divided by 1000 and narrowed to Int before the day-minutes step, so the
            // remainder is dropped: 90_061_999 becomes 90_061.
            context.getString(R.string.homepage_available_until,
                AppUtil.timeString(context, AppUtil.getDayMinutes(context, (times.end.time / 1000L).toInt())))
        } else ""
        // The click hands over the whole WorkspaceItem, not just its workspace.
        viewHolder.itemView.setOnClickListener { onClickListener.onItemClicked(item) }
    }

    override fun itemCount(): Int = items.size

    class AvailabilityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
    }
}
