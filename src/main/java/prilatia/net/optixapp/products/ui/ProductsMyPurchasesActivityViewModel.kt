/*
 * Fetches the user's purchases from ProductsRepository one page of 50 at a time into a staging
 * list, swaps that list in as sales when paging ends, and rebuilds the display list from sales and
 * the current filter text. Every result goes through the nullable view, so results that arrive
 * while detached are dropped. Detaching also clears the disposable, which disposes any page
 * request still in flight, and the next loadData starts again from page 1.
 */
package prilatia.net.optixapp.products.ui

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.adapter.ProductsMyPurchasesAdapter
import prilatia.net.optixapp.products.model.ProductSale
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * Loads every product sale of the user, page by page, and filters them locally by text.
 */
class ProductsMyPurchasesActivityViewModel(private val context: Context, private val productsRepository: ProductsRepository) :
        ProductsMyPurchasesActivityLifecycle.ViewModel {

    private var view: ProductsMyPurchasesActivityLifecycle.View? = null
    private val disposable = CompositeDisposable()

    private var sales: ArrayList<ProductSale> = arrayListOf()
    /**
     * Pages collect here, and sales is replaced only when the last page arrives, so a filter or a
     * lookup during a load sees the previous complete list.
     */
    private var fetchingSales: ArrayList<ProductSale> = arrayListOf()
    private var displayList: ArrayList<ProductsMyPurchasesAdapter.Item> = arrayListOf()
    private var filterText = ""

    fun getDisplayList(): ArrayList<ProductsMyPurchasesAdapter.Item> {
        return displayList
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as ProductsMyPurchasesActivityLifecycle.View
    }

    override fun onViewDetached() {
        disposable.clear()
        view = null
    }

    override fun loadData() {
        // A new load drops any load still running, so pages of two loads never mix.
        disposable.clear()
        // A new list object, not clear(), because after the previous load sales is this same
        // object and clearing it would empty sales too.
        fetchingSales = arrayListOf()
        view?.showRefreshing(true, false)
        loadPage(1)
    }

    /**
     * Each page's handler starts the next request, so pages load one after another. For example,
     * with a total of 120, pages 1 and 2 give 100 rows and page 3 gives 20; 120 is not below 120,
     * so paging stops after three requests.
     */
    private fun loadPage(page: Int) {
        disposable.add(productsRepository.getPurchases(page, PAGE_SIZE).withDefaultThreading()
                .subscribe({ productSales ->
                    val rows = productSales.data()
                    rows.forEach {
                        fetchingSales.add(ProductSale.fromQueryProductSaleFragment(it.fragments().productSaleFragment()))
                    }
                    // Pages are fetched until the total is reached or a page comes back empty.
                    if (rows.isNotEmpty() && fetchingSales.size < productSales.total()) {
                        loadPage(page + 1)
                    } else {
                        sales = fetchingSales
                        view?.showRefreshing(false, false)
                        showItems()
                        // The empty state tells of having no purchases at all, not of a filter that
                        // matches none, so it is shown on a load and not on each filter.
                        view?.showEmptyState(sales.isEmpty())
                    }
                }, {
                    // On an error the rows from earlier pages of this load stay only in
                    // fetchingSales; sales and the shown list keep the last complete load.
                    view?.showRefreshing(false, false)
                    view?.showError(it)
                }))
    }

    private fun showItems() {
        // The match is a case-insensitive substring test on product name, purchase number or
        // account name; blank filter text keeps every sale.
        val text = filterText.trim().lowercase()
        val items = arrayListOf<ProductsMyPurchasesAdapter.Item>()
        sales.filter {
            text.isEmpty() ||
                    it.product.name.lowercase().contains(text) ||
                    it.purchaseNumber.lowercase().contains(text) ||
                    it.account.name.lowercase().contains(text)
        }.forEach { items.add(ProductsMyPurchasesAdapter.Item(it)) }
        // displayList is replaced, not changed in place, so a list handed out earlier by
        // getDisplayList keeps its old rows.
        displayList = items
        view?.dataLoaded(items)
    }

    override fun filterItems(text: String) {
        filterText = text
        showItems()
    }

    override fun getItemForPurchaseNumber(num: String): ProductSale? {
        // Searches all sales, not just the filtered ones; it returns null when no number matches
        // and the first sale when numbers repeat.
        return sales.firstOrNull { it.purchaseNumber == num }
    }

    /**
     * Opens the only collection of the selected location when it has exactly one, otherwise the
     * marketplace home.
     */
    override fun viewProductsButtonPressed() {
        val selectedVenueLocation = VenueLocation.getSelectedVenueLocation(context)
        // A missing location, or a marketplace count other than 1, opens the home screen without
        // any request.
        if (selectedVenueLocation != null && selectedVenueLocation.marketplace?.collection_count == 1) {
            // Asks for up to 100 collections on page 1 and checks the count again; anything but
            // exactly one collection in the reply opens the home screen.
            disposable.add(productsRepository.getProductCollections(selectedVenueLocation.locationId, 100, 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { collections ->
                                if (collections.data().size == 1) {
                                    val collection = collections.data()[0].fragments().productCollectionFragment()
                                    view?.openProductCollection(collection.product_collection_id(),
                                            collection.name(),
                                            collection.description(),
                                            collection.image()?.fragments()?.imageFragment()?.url())
                                } else
                                    view?.openProductsHome()
                            },
                            {
                                view?.showError(it)
                            }))
        } else
            view?.openProductsHome()
    }

    companion object {
        private const val PAGE_SIZE = 50
    }
}
