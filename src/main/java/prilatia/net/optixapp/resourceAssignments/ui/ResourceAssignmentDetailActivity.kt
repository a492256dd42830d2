/*
 * Shows one resource assignment. onCreate injects the repositories, builds the view model with the
 * id taken from the starting intent, attaches itself and starts the load. On success the view
 * model calls assignmentLoaded, which hands each row's views to the matching view model setter; it
 * reports loading and failure through showRefreshing and showError. The content layout is made
 * visible only once an assignment has been loaded and every row filled.
 */
package prilatia.net.optixapp.resourceAssignments.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.resourceAssignments.ResourceAssignmentsRepository
import prilatia.net.optixapp.resourceAssignments.model.ResourceAssignment
import prilatia.net.optixapp.venue.VenueRepository

/**
 * One assignment: its resource and status, who it is assigned to, when and where, its
 * restrictions, and what it costs (payer, payment, deposit).
 */
class ResourceAssignmentDetailActivity : GenericActivity(), ResourceAssignmentDetailActivityLifecycle.View {

	@Inject
	lateinit var app: PrilatiaApplication
	@Inject
	lateinit var assignmentsRepository: ResourceAssignmentsRepository
	@Inject
	lateinit var venueRepo: VenueRepository

	private lateinit var viewModel: ResourceAssignmentDetailActivityViewModel

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_resource_assignment_detail)
		// Injection must come before the view model is built, since building it reads the lateinit
		// repositories.
		this.appComponent.inject(this)
		setupDefaultToolbar(R.string.resource_assignment_detail_title)

		// An intent without the extra gives an empty id, which is still passed on to the load.
		viewModel = ResourceAssignmentDetailActivityViewModel(this, intent.getStringExtra(EXTRA_ASSIGNMENT_ID) ?: "",
				assignmentsRepository, venueRepo)
		// Attaching before loading lets the load's first showRefreshing(true) reach this view.
		viewModel.onViewAttached(this)
		viewModel.loadAssignmentDetail()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Detaching disposes the running load and drops the view, so no result reaches a destroyed
		// activity.
		viewModel.onViewDetached()
	}

	override fun assignmentLoaded(assignment: ResourceAssignment) {
		findViewById<TextView>(R.id.resourceTitleTextView).text = viewModel.resourceTitle()
		viewModel.setStatusChip(findViewById(R.id.statusTextView))
		fillRow(R.id.assignedToRow, viewModel::setAssignedToRow)
		fillRow(R.id.datesRow, viewModel::setDatesRow)
		fillRow(R.id.locationRow, viewModel::setLocationRow)
		fillRow(R.id.restrictionsRow, viewModel::setRestrictionsRow)
		val costRow = findViewById<View>(R.id.costSectionRow)
		viewModel.setCostSectionTitle(costRow, costRow.findViewById(R.id.titleTextView))
		fillRow(R.id.payerRow, viewModel::setPayerRow)
		fillRow(R.id.paymentRow, viewModel::setPaymentRow)
		fillRow(R.id.depositRow, viewModel::setDepositRow)
		findViewById<View>(R.id.contentLayout).visibility = View.VISIBLE
	}

	/**
	 * Each row is an included layout with its own titleTextView and subtitleTextView, so the ids
	 * are looked up inside the row to get that row's views rather than the first match in the
	 * screen.
	 */
	private fun fillRow(rowId: Int, setter: (View, TextView, TextView) -> Unit) {
		val row = findViewById<View>(rowId)
		setter(row, row.findViewById(R.id.titleTextView), row.findViewById(R.id.subtitleTextView))
	}

	override fun showRefreshing(refreshing: Boolean) {
		if (refreshing) showLoadingScreen() else hideLoadingScreen(false)
	}

	override fun showError(throwable: Throwable, message: String?) {
		showErrorMessage(throwable, message ?: getString(R.string.resource_assignment_load_failed))
	}

	companion object {
		private const val EXTRA_ASSIGNMENT_ID = "assignment_id"

		fun getStartingIntent(context: Context, assignmentId: String): Intent =
				Intent(context, ResourceAssignmentDetailActivity::class.java).putExtra(EXTRA_ASSIGNMENT_ID, assignmentId)
	}
}
