package prilatia.net.optixapp.products.ui

import prilatia.net.optixapp.products.adapter.ProductsHomeAdapter
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Defines the contract between the products home screen and its view model, pairing a View
 * interface of callbacks that render load state, errors, the empty state and loaded rows with a
 * ViewModel interface that the screen drives to load and read the list.
 */
interface ProductsHomeActivityLifecycle {
    interface View: Lifecycle.View{
        fun showRefreshing(refreshing: Boolean , animation: Boolean)

        fun showError(t: Throwable, fallbackMessage: String? = null)

        fun showEmptyState(show: Boolean)

        fun dataLoaded(items: ArrayList<ProductsHomeAdapter.Item>)
    }

    interface ViewModel: Lifecycle.ViewModel {
        /**
         * A null searchStr is passed when no query exists yet; forceRefresh distinguishes refresh
         * requests from search typing.
         */
        fun loadData(searchStr: String?, forceRefresh: Boolean)

        fun getDisplayList(): ArrayList<ProductsHomeAdapter.Item>

        fun getDisplayListFor(): String
    }
}
