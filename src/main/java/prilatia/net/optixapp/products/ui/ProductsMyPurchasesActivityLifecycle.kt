/*
 * Declares the contract between the purchases screen and its view model. The View side takes
 * refresh, error, data and empty-state updates and performs navigation to products. The ViewModel
 * side loads, filters and looks up sales by purchase number. Both extend the shared Lifecycle
 * interfaces.
 */
package prilatia.net.optixapp.products.ui

import prilatia.net.optixapp.products.adapter.ProductsMyPurchasesAdapter
import prilatia.net.optixapp.products.model.ProductSale
import prilatia.net.optixapp.utilities.Lifecycle

interface ProductsMyPurchasesActivityLifecycle {
    interface View : Lifecycle.View {
        fun showRefreshing(refreshing: Boolean, animation: Boolean)
        fun showError(t: Throwable, fallbackMessage:String? = null)
        fun dataLoaded(items: ArrayList<ProductsMyPurchasesAdapter.Item>)
        fun showEmptyState(show: Boolean)

        fun openProductsHome()
        fun openProductCollection(collectionId: String, collectionName: String, collectionDetail: String, collectionImageUrl: String?)
    }

    interface ViewModel : Lifecycle.ViewModel {
        fun loadData()
        fun getItemForPurchaseNumber(num: String): ProductSale?
        fun filterItems(text: String)
        fun viewProductsButtonPressed()
    }
}
