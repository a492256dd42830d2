package prilatia.net.optixapp.products.ui

import prilatia.net.optixapp.products.adapter.ProductBuyAdapter
import prilatia.net.optixapp.user.model.AccountContract
import prilatia.net.optixapp.utilities.Lifecycle

/**
 * Contract between the product purchase screen and its view model, split into the calls each side
 * may make.
 */
interface ProductBuyActivityLifecycle {

    /**
     * The allowed interaction between the View and the ViewModel
     */
    interface ViewModel : Lifecycle.ViewModel {

        /**
         * Loads data
         */
        fun loadData()

        /**
         * Gets the accounts contracts
         */
        val accountContracts: ArrayList<AccountContract>

        /**
         * The selected account contract
         */
        var selectedContract: AccountContract?

        /**
         * The quantity to add
         */
        var quantity: Int

        /**
         * The quantity position
         */
        val quantityPosition: Int

        /**
         * The title position
         */
        val titlePosition: Int

        /**
         * The notes for the quota
         */
        var notes: String

        /**
         * The list of items for the recyclerview
         */
        val displayList: ArrayList<ProductBuyAdapter.CellItem>?

        /**
         * Buys the product
         */
        fun buyProduct()
    }


    /**
     * The allowed interactions between the ViewModel and the View
     */
    interface View : Lifecycle.View {


        /**
         * Show loading spinner
         */
        fun showLoadingSpinner()

        /**
         * Stop loading spinner
         */
        fun stopLoadingSpinner()

        /**
         * Show the refreshing progress bar
         */
        fun showRefreshing(refreshing : Boolean, animation : Boolean)

        /**
         * Shows an error
         */
        fun showError(t: Throwable, fallbackMessage : String? = null)

        /**
         * Tells the view information has been loaded
         */
        fun dataLoaded(items: ArrayList<ProductBuyAdapter.CellItem>, updateMode: Boolean, costTitle: String?, costValue: String?)

        /**
         * Purchase has completed
         */
        fun purchaseCompleted()


    }

}
