/*
 * Builds the product purchase screen as a list of adapter cells and places the order. On attach
 * only the product header is shown. loadData then fetches the user's account contracts, picks a
 * default and calls dataFetched, which rebuilds the whole cell list, works out subtotal, tax and
 * total, and pushes them to the view with a button title. Setting quantity, notes or
 * selectedContract also rebuilds through dataFetched. buyProduct needs a selected contract, reads
 * the location id, logs an analytics event and submits the purchase; every subscription sits in
 * one CompositeDisposable that is cleared on detach.
 */
package prilatia.net.optixapp.products.ui

import android.content.Context
import io.reactivex.disposables.CompositeDisposable
import prilatia.net.optixapp.R
import prilatia.net.optixapp.api.APIVenueService
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.adapter.ProductBuyAdapter
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.user.model.Account
import prilatia.net.optixapp.user.model.AccountContract
import prilatia.net.optixapp.utilities.AppUtil
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class ProductBuyActivityViewModel (private val context: Context,
                                   private val product: ProductItem,
                                   private val productsRepository: ProductsRepository,
                                   private val userRepository: UserRepository,
                                   private val venueRepository: VenueRepository) : ProductBuyActivityLifecycle.ViewModel {

    /**
     * Every view call goes through ?., so results that arrive after onViewDetached are dropped
     * rather than delivered.
     */
    private var view: ProductBuyActivityLifecycle.View? = null

    private val disposable = CompositeDisposable()

    // Position
    override var quantityPosition = 0
        /**
         * Index of the quantity cell in displayList, set on each rebuild; titlePosition is 1 when
         * an image cell comes first, else 0.
         */
        private set
    override var titlePosition = 0
        private set

    override var displayList: ArrayList<ProductBuyAdapter.CellItem> = arrayListOf()
        private set

    override var accountContracts: ArrayList<AccountContract> = arrayListOf()
        private set

    private var _quantity = 1
    override var quantity: Int
        get() = _quantity
        set(newValue) {
            // Clamps to 1..1000, so setting 0 stores 1 and 1500 stores 1000; each set rebuilds the
            // list, even when the value is unchanged.
            _quantity = when {
                newValue < 1 -> 1
                newValue > 1000 -> 1000
                else -> newValue
            }
            dataFetched()
        }

    private var _notes = ""
    override var notes: String
        get() = _notes
        set(newValue) {
            _notes = newValue
            dataFetched()
        }

    private var _selectedContract: AccountContract? = null
    override var selectedContract: AccountContract?
        get() = _selectedContract
        set(newValue) {
            _selectedContract = newValue
            dataFetched()
        }

    ///////////////////////////////////////////////////////////////////////////////
    // Lifecycle Events
    ///////////////////////////////////////////////////////////////////////////////

    override fun onViewAttached(callback: Lifecycle.View) {
        // Throws ClassCastException if the callback does not implement this screen's View.
        this.view = callback as ProductBuyActivityLifecycle.View
        
        // Nothing displayed yet, show the product header
        if (displayList.size == 0) {
            populateHeader(displayList)

            // Header-only list with no title or button total yet.
            view?.dataLoaded(displayList,true, null, null)
        }
    }

    override fun onViewDetached() {
        // clear cancels pending requests but leaves the composite usable for the next loadData or
        // buyProduct.
        disposable.clear()
        view = null
    }

    override fun loadData() {
        view?.showRefreshing(true,false)

        disposable.addAll(userRepository.getAccountContracts().withDefaultThreading()
            .subscribe({ contracts ->
                accountContracts = contracts
                // Defaults to the first contract, then prefers the first TEAM account. An empty
                // list leaves the earlier selection untouched. The backing field is written
                // directly to avoid the setter's extra rebuild.
                if ( contracts.size > 0 ) {
                    _selectedContract = contracts[0]

                    // Scan for the team
                    for ( contract in contracts ) {
                        if (contract.account.type == Account.AccountType.TEAM) {
                            _selectedContract = contract
                            break
                        }
                    }
                }

                // updateMode false marks a full load rather than an edit.
                dataFetched(updateMode = false)
            }, { error ->
                (error as? ApiRequestException)?.let {
                    AmplitudeAnalytics.trackError(context, "Product Buy - Account not available",
                        it.code, it.errorMessage, it.detail)
                }

                // The refreshing indicator is stopped on failure; on success dataFetched stops it.
                view?.showError(error)
                view?.showRefreshing(false,false)
            }))
    }

    override fun buyProduct() {
        val contract = selectedContract

        // Null until loadData has returned at least one contract.
        if (contract == null) {
            view?.showError(IllegalStateException("No account specified"))
            return
        }

        // The spinner stays up until purchaseCompleted or an error; note that the location id is
        // read with blockingFirst, which blocks the calling thread until the repository emits.
        view?.showLoadingSpinner()

        // Get selected location id
        val selectedLocationId = venueRepository.selectedLocationId.blockingFirst()

        // Send data to Amplitude
        val data = HashMap<String,String>()
        data.put("productId", product.id)
        data.put("selectedLocationId", selectedLocationId.toString())
        data.put("accountId", contract.account.accountId)
        data.put("quantity", quantity.toString())
        data.put("notes", notes)
        AmplitudeAnalytics.trackEvent(context, "Product Buy - Buy Product", data)

        disposable.addAll(productsRepository.buyProduct(selectedLocationId, product.id, contract.account.accountId,
            quantity = quantity, notes = notes)
            .withDefaultThreading()
            .subscribe({
                view?.purchaseCompleted()
            }, { error ->
                (error as? ApiRequestException)?.let {
                    AmplitudeAnalytics.trackError(context, "Product Buy - Buy Product Failed",
                        it.code, it.errorMessage, it.detail)
                }

                view?.showError(error)
                // Only the failure path stops the spinner; success hands off to purchaseCompleted.
                view?.stopLoadingSpinner()
            }))
    }

    ///////////////////////////////////////////////////////////////////////////////
    // Internal Methods
    ///////////////////////////////////////////////////////////////////////////////

    private fun populateHeader(displayList: ArrayList<ProductBuyAdapter.CellItem>) {
        // Check for product image
        var position = 0
        // Image cell only when imageUrl is non-null, followed by the title and description cells.
        product.imageUrl?.let {
            displayList.add(ProductBuyAdapter.CellProductImageItem(it))

            position++
        }
        titlePosition = position

        displayList.add(ProductBuyAdapter.CellProductTitleItem(product.name))
        displayList.add(ProductBuyAdapter.CellProductDescriptionItem(product.description))
    }

    /**
     * Rebuilds the list from scratch in a fixed order: header, quantity, spacer, notes, account
     * row (only with more than one contract), optional subtotal and tax rows, then a closing
     * spacer.
     */
    private fun dataFetched(updateMode: Boolean = true) {
        val dataDisplay = arrayListOf<ProductBuyAdapter.CellItem>()

        // Header elements
        populateHeader(dataDisplay)

        // Quantity
        quantityPosition = dataDisplay.size
        // Reads the backing field; reading the property works the same, but the setter must not be
        // called here or it would recurse.
        val quantity = _quantity
        dataDisplay.add(ProductBuyAdapter.CellQuantityItem(quantity))

        dataDisplay.add(ProductBuyAdapter.CellSpacerItem())

        dataDisplay.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_NOTES,
            R.drawable.ic_notes, "Add a note", _notes))

        if (accountContracts.size > 1) {
            val contractName = selectedContract?.account?.name ?: ""
            dataDisplay.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_ACCOUNT,
                R.drawable.ic_plan, "Account", contractName))
        }

        // Example: cost 10 and quantity 3 give 30; at taxRate 8.5 the tax is 8.5 / 100 * 30 =
        // 2.55, so the total becomes 32.55.
        var total = product.cost * _quantity

        // Exact float comparison; any non-zero rate adds a spacer plus subtotal and tax rows.
        if (product.taxRate != 0.0f) {
            dataDisplay.add(ProductBuyAdapter.CellSpacerItem())

            // Add subtotal
            val subTotalString = AppUtil.formatCurrencyTwoDecimal(APIVenueService.venue?.currencySymbol, total)
            dataDisplay.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_TITLE_DETAIL,
                null, "Subtotal", subTotalString))

            // Add Tax
            val tax = product.taxRate / 100 * total
            // The label shows the rate with trailing zeros stripped by AppUtil, inserted into a
            // localized format string.
            val percentageStr = String.format(context.getString(R.string.Products_tax_percentage_label),
                AppUtil.removeAllTrailingZeros(product.taxRate.toString()))
            val taxString = AppUtil.formatCurrencyTwoDecimal(APIVenueService.venue?.currencySymbol, tax)


            dataDisplay.add(ProductBuyAdapter.CellTitleDetailItem(ProductBuyAdapter.ProductBuyAdapterItemType.CELL_TITLE_DETAIL,
                null, percentageStr, taxString))

            // Update total
            total += tax
        }

        dataDisplay.add(ProductBuyAdapter.CellSpacerItem())
        // The list is replaced, not mutated, so earlier references keep the old cells.
        displayList = dataDisplay

        // Update title
        var title: String? = null
        var buttonTotal: String? = null
        // A zero total, such as a free product, leaves both title and button total null.
        if (total != 0.0f) {
            // Populate total
            title = if (accountContracts.size == 1) {
                context.getString(R.string.Products_add_to_invoice) + " "
            } else if (selectedContract?.account?.type == Account.AccountType.TEAM) {
                context.getString(R.string.Products_add_to_team_invoice) + " "
            } else if (selectedContract?.account?.type == Account.AccountType.MEMBER) {
                context.getString(R.string.Products_add_to_personal_invoice) + " "
            } else {
                context.getString(R.string.Products_add_to_invoice) + " "
            }

            buttonTotal = AppUtil.formatCurrencyTwoDecimal(
                APIVenueService.venue?.currencySymbol, total)
        }

        // Stops the refreshing indicator that loadData started.
        view?.showRefreshing(false, false)
        view?.dataLoaded(dataDisplay,updateMode, title, buttonTotal)
    }
}
