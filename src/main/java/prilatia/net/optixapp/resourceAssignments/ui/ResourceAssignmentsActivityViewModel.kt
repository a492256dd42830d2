package prilatia.net.optixapp.resourceAssignments.ui

import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.resourceAssignments.ResourceAssignmentsRepository
import prilatia.net.optixapp.resourceAssignments.model.ResourceAssignment
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.withDefaultThreading

/**
 * Loads every assignment of the user, page by page.
 */
class ResourceAssignmentsActivityViewModel(private val assignmentsRepository: ResourceAssignmentsRepository) :
		ResourceAssignmentsActivityLifecycle.ViewModel {

	private var view: ResourceAssignmentsActivityLifecycle.View? = null
	private val disposable = CompositeDisposable()

	/**
	 * Collects the rows of the load in progress. loadData replaces the list rather than clearing
	 * it, so the list already given to an adapter is never emptied.
	 */
	private var fetching: ArrayList<ResourceAssignment> = arrayListOf()

	override fun onViewAttached(callback: Lifecycle.View) {
		view = callback as ResourceAssignmentsActivityLifecycle.View
	}

	override fun onViewDetached() {
		disposable.clear()
		view = null
	}

	override fun loadData() {
		// A new load drops any load still running, so pages of two loads never mix.
		disposable.clear()
		fetching = arrayListOf()
		view?.showRefreshing(true)
		loadPage(1)
	}

	/**
	 * Pages are numbered from 1.
	 */
	private fun loadPage(page: Int) {
		disposable.add(assignmentsRepository.getAssignments(page, PAGE_SIZE).withDefaultThreading()
				.subscribe({ assignments ->
					val rows = assignments.data()
					rows.forEach {
						fetching.add(ResourceAssignment.fromQueryAssignmentFragment(it.fragments().assignmentFragment()))
					}
					// Pages are fetched until the total is reached or a page comes back empty.
					if (rows.isNotEmpty() && fetching.size < assignments.total()) {
						// The next page is added to the same container, so clear() stops the whole
						// chain.
						loadPage(page + 1)
					} else {
						view?.showRefreshing(false)
						view?.dataLoaded(fetching)
						view?.showEmptyState(fetching.isEmpty())
					}
				}, {
					view?.showRefreshing(false)
					view?.showError(it)
				}))
	}

	companion object {
		/**
		 * Rows requested per page. The loop above stops on the server's total, not on this size.
		 */
		private const val PAGE_SIZE = 50
	}
}
