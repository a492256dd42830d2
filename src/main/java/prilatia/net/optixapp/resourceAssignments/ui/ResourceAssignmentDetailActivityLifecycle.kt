/*
 * Pairs a view, which receives a loaded resource assignment, a refreshing flag and errors, with a
 * view model that loads the assignment and fills the screen's chip and rows.
 */
package prilatia.net.optixapp.resourceAssignments.ui

import android.widget.TextView
import prilatia.net.optixapp.resourceAssignments.model.ResourceAssignment
import prilatia.net.optixapp.utilities.Lifecycle

interface ResourceAssignmentDetailActivityLifecycle {

	interface View : Lifecycle.View {
		fun assignmentLoaded(assignment: ResourceAssignment)

		fun showRefreshing(refreshing: Boolean)

		/**
		 * The message defaults to null, so callers may pass only the throwable.
		 */
		fun showError(throwable: Throwable, message: String? = null)
	}

	interface ViewModel : Lifecycle.ViewModel {
		fun loadAssignmentDetail()

		fun resourceTitle(): String

		fun setStatusChip(view: TextView)

		/**
		 * Each row setter takes the row container along with its title and, except the cost
		 * section title, a subtitle text view.
		 */
		fun setAssignedToRow(rowView: android.view.View, title: TextView, subtitle: TextView)

		fun setDatesRow(rowView: android.view.View, title: TextView, subtitle: TextView)

		fun setLocationRow(rowView: android.view.View, title: TextView, subtitle: TextView)

		fun setRestrictionsRow(rowView: android.view.View, title: TextView, subtitle: TextView)

		fun setCostSectionTitle(rowView: android.view.View, title: TextView)

		fun setPayerRow(rowView: android.view.View, title: TextView, subtitle: TextView)

		fun setPaymentRow(rowView: android.view.View, title: TextView, subtitle: TextView)

		fun setDepositRow(rowView: android.view.View, title: TextView, subtitle: TextView)
	}
}
