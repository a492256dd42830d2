/*
 * Declares what the assignment list view model may call on the screen (spinner, error, loaded
 * rows, empty state) and the single load the screen can ask for; showError's message defaults to
 * null.
 */
package prilatia.net.optixapp.resourceAssignments.ui

import prilatia.net.optixapp.resourceAssignments.model.ResourceAssignment
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Contract between the assignment list screen and its view model.
 */
interface ResourceAssignmentsActivityLifecycle {

	interface View : Lifecycle.View {
		fun showRefreshing(refreshing: Boolean)

		fun showError(throwable: Throwable, message: String? = null)

		fun dataLoaded(assignments: List<ResourceAssignment>)

		fun showEmptyState(show: Boolean)
	}

	interface ViewModel : Lifecycle.ViewModel {
		fun loadData()
	}
}
