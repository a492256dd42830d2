/*
 * Lists the user's resource assignments. onCreate wires the recycler view and pull-to-refresh to a
 * view model, attaches itself and starts the load. The view model reports back through
 * showRefreshing, dataLoaded, showEmptyState and showError. Tapping a row starts the detail screen
 * with that assignment's id.
 */
package prilatia.net.optixapp.resourceAssignments.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.resourceAssignments.ResourceAssignmentsRepository
import prilatia.net.optixapp.resourceAssignments.model.ResourceAssignment

/**
 * The resources assigned to the user (desks, offices, ...); a row opens its detail.
 */
class ResourceAssignmentsActivity : GenericActivity(), ResourceAssignmentsActivityLifecycle.View {

	@Inject
	lateinit var app: PrilatiaApplication
	@Inject
	lateinit var assignmentsRepository: ResourceAssignmentsRepository

	private lateinit var viewModel: ResourceAssignmentsActivityViewModel

	private lateinit var recyclerView: RecyclerView
	private lateinit var swipeRefreshLayout: SwipeRefreshLayout
	private lateinit var emptyView: View

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_resource_assignments)
		// Injection comes before the view model is built from the lateinit repository.
		this.appComponent.inject(this)
		setupDefaultToolbar(R.string.resource_assignments_title)

		recyclerView = findViewById(R.id.recyclerView)
		recyclerView.layoutManager = LinearLayoutManager(this)
		emptyView = findViewById(R.id.emptyTextView)

		viewModel = ResourceAssignmentsActivityViewModel(assignmentsRepository)

		swipeRefreshLayout = findViewById(R.id.swipeContainer)
		// A pull runs the same load as the first one.
		swipeRefreshLayout.setOnRefreshListener { viewModel.loadData() }

		// Attaching before loadData lets the first showRefreshing(true) reach this view.
		viewModel.onViewAttached(this)
		viewModel.loadData()
	}

	override fun onDestroy() {
		super.onDestroy()
		// Detaching disposes any running load, so no callback reaches this activity after it is
		// destroyed.
		viewModel.onViewDetached()
	}

	override fun showRefreshing(refreshing: Boolean) {
		swipeRefreshLayout.isRefreshing = refreshing
	}

	override fun showError(throwable: Throwable, message: String?) {
		showErrorMessage(throwable, message ?: getString(R.string.resource_assignments_load_failed))
	}

	override fun dataLoaded(assignments: List<ResourceAssignment>) {
		// Each finished load builds a new adapter over the loaded list and replaces the previous
		// one.
		recyclerView.adapter = ResourceAssignmentsAdapter(this, assignments) {
			startActivity(ResourceAssignmentDetailActivity.getStartingIntent(this, it.assignmentId))
		}
	}

	override fun showEmptyState(show: Boolean) {
		emptyView.visibility = if (show) View.VISIBLE else View.GONE
	}
}
