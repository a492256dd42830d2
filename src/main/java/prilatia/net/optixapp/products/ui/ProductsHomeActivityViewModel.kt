/*
 * Drives the products home screen, which shows either the venue's product collections or product
 * search results for a query. Requests enter through loadData and go to loadCollections or
 * loadSearch. These either serve a cached list at once or record the query in needFetch, and
 * nextFetchInQueueIfNeeded waits until 400 ms after the last request before starting the paged
 * fetch for it. fetchingFor names the query in flight, with "" meaning collections, and a response
 * is dropped unless it still matches. dataFetched caches finished results and passes the display
 * list to the attached view; a newer request replaces an older queued one.
 */
package prilatia.net.optixapp.products.ui

import android.content.Context

import io.reactivex.disposables.CompositeDisposable

import java.util.Date
import java.util.Timer

import kotlin.concurrent.timerTask

import prilatia.net.optixapp.Features
import prilatia.net.optixapp.GetProductCollectionsQuery
import prilatia.net.optixapp.GetProductsQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.adapter.ProductsHomeAdapter
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.utilities.Lifecycle
import prilatia.net.optixapp.utilities.rx.withDefaultThreading
import prilatia.net.optixapp.venue.VenueRepository

class ProductsHomeActivityViewModel(private val context: Context, private val productsRepository: ProductsRepository, private val venueRepository: VenueRepository) :
        ProductsHomeActivityLifecycle.ViewModel {
    private var view: ProductsHomeActivityLifecycle.View? = null
    private val disposable = CompositeDisposable()

    /**
     * Items of the last finished search and the query they belong to; loadSearch reuses them
     * without a fetch when the query matches.
     */
    private var searchResults: ArrayList<ProductsHomeAdapter.Item>? = null
    private var searchResultsFor: String? = null
    /**
     * Cached collection items, reused unless a refresh is forced.
     */
    private var collections: ArrayList<ProductsHomeAdapter.Item>? = null
    /**
     * Raw rows gathered across the pages of the fetch in progress; emptied before each new fetch
     * and after results are committed.
     */
    private var fetchingCollectionsData = arrayListOf<GetProductCollectionsQuery.Data1>()
    private var fetchingSearchResultsData = arrayListOf<GetProductsQuery.Data1>()
    /**
     * Query being fetched now: "" for collections, search text for a search, null when idle.
     */
    private var fetchingFor: String? = null
    /**
     * Query waiting to be fetched, using the same "" convention; null means nothing is pending,
     * and setting it to null cancels a queued request.
     */
    private var needFetch: String? = null
    /**
     * Time of the latest request, measured against the 400 ms wait.
     */
    private var lastActionTimestamp: Long = 0
    private var timer: Timer? = null

    /**
     * What the view shows and the query it belongs to; an empty list for "" leads to the empty
     * state.
     */
    private var displayList: ArrayList<ProductsHomeAdapter.Item> = arrayListOf()
    private var displayListFor: String = ""

    /**
     * Before any data arrives, the list holds only the help center entry, and only when that
     * feature is on.
     */
    init {
        if (Features.with(context).hasFeature("feature.enable_app_help_center")) {
            displayList.add(ProductsHomeAdapter.FaqItem())
        }
    }

    override fun getDisplayList(): ArrayList<ProductsHomeAdapter.Item> {
        return displayList
    }

    override fun getDisplayListFor(): String {
        return displayListFor
    }

    override fun onViewAttached(callback: Lifecycle.View) {
        view = callback as ProductsHomeActivityLifecycle.View
    }

    override fun onViewDetached() {
        // Clearing disposes in-flight subscriptions, so their callbacks no longer run.
        disposable.clear()
        view = null
    }

    override fun loadData(searchStr: String?, forceRefresh: Boolean) {
        if (searchStr.isNullOrBlank()) {
            loadCollections(forceRefresh)
        } else {
            // A forced search refresh forgets which query the cache belongs to, so loadSearch
            // cannot reuse it.
            if (forceRefresh)
                searchResultsFor = null
            loadSearch(searchStr!!)
        }
    }

    private fun loadCollections(forceRefresh: Boolean) {
        lastActionTimestamp = Date().time
        if (timer != null) timer?.cancel()

        // Cache hit: claiming fetchingFor as "" makes dataFetched accept the cached list. It also
        // means a search still in flight no longer matches, so its response is ignored.
        if (!forceRefresh && collections != null) {
            fetchingFor = ""
            needFetch = null
            dataFetched(collections!!, "")
            return
        }

        view?.showRefreshing(true, false)

        // Already fetching collections: drop any queued query and let that fetch finish. Another
        // query in flight: queue collections to start when it completes. Idle: queue and schedule;
        // lastActionTimestamp was just set, so this waits the full 400 ms.
        if (fetchingFor == "") {
            needFetch = null
        } else if (fetchingFor != null) {
            needFetch = ""
        } else {
            needFetch = ""
            nextFetchInQueueIfNeeded()
        }
    }

    private fun loadSearch(searchStr: String) {
        lastActionTimestamp = Date().time
        if (timer != null) timer?.cancel()

        // A cached result for exactly this query is shown at once, with the same claim on
        // fetchingFor.
        if (searchResultsFor == searchStr && searchResults != null) {
            fetchingFor = searchStr
            needFetch = null
            dataFetched(searchResults!!, searchStr)
            return
        }

        view?.showRefreshing(true, false)

        // Same three cases as loadCollections, keyed on the search text.
        if (fetchingFor == searchStr) {
            needFetch = null
        } else if (fetchingFor != null) {
            needFetch = searchStr
        } else {
            needFetch = searchStr
            nextFetchInQueueIfNeeded()
        }
    }

    /**
     * Fetches pages of 50 collections starting at page, appending to fetchingCollectionsData until
     * the reported total is reached.
     */
    private fun loadCollectionsNow(page: Int) {
        fetchingFor = ""
        val newData: ArrayList<ProductsHomeAdapter.Item> = arrayListOf()

        lastActionTimestamp = Date().time
        if (timer != null) timer?.cancel()

        // blockingFirst waits on the calling thread for the selected location id.
        disposable.addAll(productsRepository.getProductCollections(venueRepository.selectedLocationId
                .blockingFirst(), 50, page).withDefaultThreading()
                .subscribe({
                    // Accepted while collections are current or nothing is fetching; a search
                    // started meanwhile makes this check fail.
                    if (fetchingFor.isNullOrBlank()) {
                        fetchingCollectionsData.addAll(it.data())

                        // Example: a total of 120 gives pages of 50, 50 and 20 over three calls.
                        // An empty page stops the loop even if the total was not reached.
                        if (it.total() > fetchingCollectionsData.size && it.data().size > 0) {
                            loadCollectionsNow(page + 1)
                        } else if (fetchingCollectionsData.size > 0) {
                            if (Features.with(context).hasFeature("feature.enable_app_help_center")) {
                                newData.add(ProductsHomeAdapter.FaqItem())
                            }
                            fetchingCollectionsData.forEach {
                                val collection = it.fragments().productCollectionFragment()
                                val cItem = ProductsHomeAdapter.CollectionItem(collection.product_collection_id(),
                                    collection.name(), collection.description(), collection.image()?.fragments()?.imageFragment()?.url())
                                newData.add(cItem)
                            }
                            dataFetched(newData, "")
                        } else {
                            dataFetched(newData, "")
                        }
                    }
                },
                {
                    // Only an error for the current collections fetch resets state, and it also
                    // drops any queued query.
                    if (fetchingFor.isNullOrBlank()) {
                        fetchingFor = null
                        needFetch = null
                        view?.showError(it)
                        view?.showRefreshing(false, false)
                    }
                }))
    }

    /**
     * Same paging as loadCollectionsNow with 5 products per page; results are kept only while
     * fetchingFor still equals this query.
     */
    private fun loadSearchNow(searchStr: String, page: Int) {
        fetchingFor = searchStr
        val newData: ArrayList<ProductsHomeAdapter.Item> = arrayListOf()
        lastActionTimestamp = Date().time
        if (timer != null) timer?.cancel()

        disposable.addAll(productsRepository.getProducts(venueRepository.selectedLocationId
                .blockingFirst(), searchStr, 5, page).withDefaultThreading()
                .subscribe({
                            if (fetchingFor != null && fetchingFor == searchStr) {
                                fetchingSearchResultsData.addAll(it.data())

                                if (it.total() > fetchingSearchResultsData.size && it.data().size > 0) {
                                    loadSearchNow(searchStr, page + 1)
                                } else {
                                    // The header reflects the count as 0, 1 or n results, so a
                                    // search list is never empty.
                                    if (fetchingSearchResultsData.size == 0)
                                        newData.add(ProductsHomeAdapter.SearchHeaderItem(
                                                context.getString(R.string.Products_No_Results)))
                                    else if (fetchingSearchResultsData.size == 1)
                                        newData.add(ProductsHomeAdapter.SearchHeaderItem(
                                                context.getString(R.string.Products_1_Result)))
                                    else
                                        newData.add(ProductsHomeAdapter.SearchHeaderItem(
                                                String.format(context.getString(R.string.Products_n_results),
                                                        fetchingSearchResultsData.size)))

                                    if (fetchingSearchResultsData.size > 0) {
                                        fetchingSearchResultsData.forEach {
                                            val product = ProductItem.fromQueryProductFragment(it.fragments()
                                                    .productFragment())
                                            val item = ProductsHomeAdapter.ProductItem(product)
                                            newData.add(item)
                                        }
                                    }
                                    dataFetched(newData, searchStr)
                                }
                            }
                        },
                        {
                            if (fetchingFor != null && fetchingFor == searchStr) {
                                fetchingFor = null
                                needFetch = null
                                view?.showError(it)
                                view?.showRefreshing(false, false)
                            }
                        }))
    }

    /**
     * Commits results only when they match fetchingFor; stale ones are skipped, but the queue is
     * still advanced.
     */
    private fun dataFetched(items: ArrayList<ProductsHomeAdapter.Item>, resultsFor: String) {
        if (resultsFor == fetchingFor) {
            if (resultsFor.isBlank()) {
                fetchingCollectionsData = arrayListOf()
                collections = items
            } else {
                fetchingSearchResultsData = arrayListOf()
                searchResults = items
                searchResultsFor = resultsFor
            }

            // With another query queued, results are cached but not shown, so the view is not
            // handed a list the user has already moved past.
            if (needFetch == null) {
                displayList = items
                displayListFor = resultsFor
            }

            // Marking the fetcher idle lets nextFetchInQueueIfNeeded start a queued query.
            fetchingFor = null
        }

        nextFetchInQueueIfNeeded()
    }

    /**
     * Reports the current list to the view when nothing is pending; otherwise waits out the delay
     * and starts the pending fetch.
     */
    internal fun nextFetchInQueueIfNeeded() {
        if (needFetch == null) {
            view?.showRefreshing(false, false)
            // The empty state appears only for an empty collections list.
            if (getDisplayList().size == 0 && getDisplayListFor() == "")
                view?.showEmptyState(true)
            else
                view?.showEmptyState(false)
            view?.dataLoaded(getDisplayList())
        } else {
            timer?.cancel()
            // Only start a fetch once 400 ms have passed since the last user action
            val diff = Date().time - lastActionTimestamp
            // Example: 150 ms since the last request schedules a retry after 250 ms. The task runs
            // on the Timer's own thread and calls back here if a query is still pending.
            if (diff < 400) {
                timer = Timer()
                timer?.schedule(timerTask {
                    if (needFetch != null) nextFetchInQueueIfNeeded()
                }, 400 - diff)
            } else {
                // needFetch is cleared before the fetch starts, so a request made during the fetch
                // queues itself again.
                if (needFetch!!.isBlank()) {
                    fetchingCollectionsData = arrayListOf()
                    needFetch = null
                    loadCollectionsNow(1)
                } else {
                    val searchFor = needFetch
                    fetchingSearchResultsData = arrayListOf()
                    needFetch = null
                    loadSearchNow(searchFor!!, 1)
                }

            }
        }
    }

}
