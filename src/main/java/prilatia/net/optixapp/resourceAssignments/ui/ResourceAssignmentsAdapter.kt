/*
 * Binds each assignment to a row with its resource name, a line with location and dates, and a
 * colored status label, and reports a tap on the row to the given callback.
 */
package prilatia.net.optixapp.resourceAssignments.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import prilatia.net.optixapp.R
import prilatia.net.optixapp.resourceAssignments.model.ResourceAssignment

/**
 * One row per assignment: resource, location and dates, and the status.
 */
class ResourceAssignmentsAdapter(
		private val context: Context,
		private val items: List<ResourceAssignment>,
		private val onClick: (ResourceAssignment) -> Unit
) : RecyclerView.Adapter<ResourceAssignmentsAdapter.ViewHolder>() {

	private val inflater: LayoutInflater = LayoutInflater.from(context)

	override fun getItemCount(): Int = items.size

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
			ViewHolder(inflater.inflate(R.layout.list_item_resource_assignment, parent, false))

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val assignment = items[position]
		holder.titleTextView.text = assignment.resourceName
		// The location name and the text from datesText fill the two placeholders of one string
		// resource.
		holder.subtitleTextView.text = context.getString(R.string.resource_assignment_row_detail,
				assignment.locationName, assignment.datesText(context))
		holder.statusTextView.setText(assignment.statusLabel)
		// Unlike the detail chip, the list colors the status text rather than its background.
		holder.statusTextView.setTextColor(ContextCompat.getColor(context, assignment.statusColor))
		// The listener is set again on each bind, so a recycled row reports the assignment it now
		// shows.
		holder.itemView.setOnClickListener { onClick(assignment) }
	}

	/**
	 * Looks the three text views up once per inflated row, so binding does not search the layout
	 * again.
	 */
	class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
		val subtitleTextView: TextView = itemView.findViewById(R.id.subtitleTextView)
		val statusTextView: TextView = itemView.findViewById(R.id.statusTextView)
	}
}
