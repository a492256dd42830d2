/*
 * Shows the user's purchases in a swipe-to-refresh list, with a search box only while the list has
 * items and a full-size empty-state panel otherwise. The activity is the View for a view model
 * that it builds in onCreate after injection. It receives loading, error, data and empty-state
 * updates through the View methods and handles navigation. onCreate attaches the view before
 * onStart can call loadData, and onDestroy detaches it.
 */
package prilatia.net.optixapp.products.ui

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.fragments.EmptyStateFragment
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.adapter.ProductsMyPurchasesAdapter
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository

class ProductsMyPurchasesActivity : GenericActivity(), ProductsMyPurchasesActivityLifecycle.View, ProductsMyPurchasesAdapter.ProductsMyPurchasesAdapterActionListener, EmptyStateFragment.EmptyStateButtonClickListener {

    /**
     * Injected objects
     */
    @Inject
    lateinit var app: PrilatiaApplication
    @Inject
    lateinit var venueRepository: VenueRepository
    @Inject
    lateinit var productsRepository: ProductsRepository

    /**
     * Viewmodel
     */
    private lateinit var viewModel: ProductsMyPurchasesActivityViewModel

    /**
     * Bound views
     */
    private lateinit var recyclerView: RecyclerView
    private var searchView: SearchView? = null
    private lateinit var recyclerViewAdapter: ProductsMyPurchasesAdapter
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var messageFragmentLayout: RelativeLayout

    /**
     * Lifecycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_products_my_purchases)
        // Injection must run before the view model is built below, because productsRepository is
        // lateinit and reading it earlier would throw.
        this.appComponent.inject(this)

        val mToolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        setupDefaultToolbar(getString(R.string.Products_my_purchases_title))

        recyclerView = findViewById(R.id.recyclerView)
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = mLayoutManager

        viewModel = ProductsMyPurchasesActivityViewModel(
                context = this,
                productsRepository = productsRepository
        )
        // This adapter is never set on recyclerView, so rows appear only after dataLoaded installs
        // a new adapter.
        recyclerViewAdapter = ProductsMyPurchasesAdapter(this,viewModel.getDisplayList(), this)

        swipeRefreshLayout = findViewById(R.id.swipeContainer)
        // Pull-to-refresh reloads through the view model, and the spinner is driven back through
        // showRefreshing.
        swipeRefreshLayout.setOnRefreshListener { viewModel.loadData() }

        messageFragmentLayout = findViewById(R.id.fullsize_message_fragment)
        // The first load starts in onStart, which finds the list still empty.
        this.viewModel.onViewAttached(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        this.viewModel.onViewDetached()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The search item is inflated only when the display list is non-empty. showEmptyState
        // calls invalidateOptionsMenu, so this check runs again after each load result. True is
        // returned either way, so the menu is always shown, with or without search.
        if(this.viewModel.getDisplayList().size > 0) {
            menuInflater.inflate(R.menu.action_menu_search, menu)
            val searchItem = menu.findItem(R.id.action_search)
            searchView = MenuItemCompat.getActionView(searchItem) as SearchView
            searchView?.queryHint = "Search"
            searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean = false

                // This runs on every text change, including clearing the box, so each keystroke
                // logs an analytics event and re-filters. Returning false leaves default handling
                // to the SearchView.
                override fun onQueryTextChange(newText: String): Boolean {
                    AmplitudeAnalytics.trackEvent(this@ProductsMyPurchasesActivity, "Products My Purchases - Search feature used")
                    viewModel.filterItems(newText)
                    return false
                }
            })
            OptixViewUtils.removeHorizontalLineFromSearchView(searchView)
        }
        return true
    }

    override fun onStart() {
        super.onStart()
        // The load starts only when nothing is shown yet. For example, coming back from the detail
        // screen with 5 items skips the fetch, while 0 items triggers it.
        if (this.viewModel.getDisplayList().size == 0) {
            this.viewModel.loadData()
        }
    }

    /**
     * Lifecycle.View
     */

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        this.swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun showError(t: Throwable, fallbackMessage: String?) {
        // Only an ApiRequestException carries the code, message and detail logged here; other
        // throwables go straight to the on-screen error. A null fallback becomes an empty string.
        if(t is ApiRequestException) AmplitudeAnalytics.trackError(this, "Products My Purchases - Data Load Failed", t.code, t.errorMessage, t.detail)
        this.hideLoadingScreen(false)
        this.showErrorMessage(t, fallbackMessage ?: "")
    }


    /**
     * Display Management
     */

    override fun dataLoaded(items: ArrayList<ProductsMyPurchasesAdapter.Item>) {
        AmplitudeAnalytics.trackEvent(this, "Products My Purchases - Data Loaded")
        // A new adapter is built around the given items instead of updating the old one, so the
        // list always reflects exactly the last result.
        this.recyclerViewAdapter = ProductsMyPurchasesAdapter(this, items, this)
        this.recyclerView.adapter = this.recyclerViewAdapter
    }

    override fun showEmptyState(show: Boolean) {
        if(show) {
            AmplitudeAnalytics.trackEvent(this, "Products My Purchases - Empty")
            val emptyStateFragment = EmptyStateFragment.newInstance(getString(R.string.my_purchases_empty_state_title),
                    getString(R.string.my_purchases_empty_state_detail),
                    R.drawable.empty_products,
                    getString(R.string.my_purchases_empty_state_action_button))

            val ft = supportFragmentManager.beginTransaction()
            // commit throws IllegalStateException if the activity state was already saved. That
            // case is caught and shown as a toast, and the container is still made visible.
            ft.replace(R.id.fullsize_message_fragment, emptyStateFragment)
            emptyStateFragment.setItemClickListener(this)
            try {
                ft.commit()
            } catch (e: IllegalStateException) {
                Toast.makeText(this, "Unexpected error occurred. Please restart the app", Toast.LENGTH_LONG).show()
            }
            messageFragmentLayout.visibility = View.VISIBLE
        }
        else
        {
            // INVISIBLE hides the panel but keeps its space in the layout.
            messageFragmentLayout.visibility = View.INVISIBLE
        }
        // This rebuilds the options menu so the search item matches whether the display list now
        // has items.
        invalidateOptionsMenu()
    }

    override fun onItemClicked(salesNumber: String) {
        // An unknown sales number yields null, and then nothing is opened.
        viewModel.getItemForPurchaseNumber(salesNumber)?.let {
            startActivity(ProductsPurchaseDetailActivity.getStartingIntent(this, it))
        }
    }

    /**
     * Empty State interaction
     */

    override fun buttonClicked() {
        // The empty-state button is forwarded to the view model rather than navigating here.
        this.viewModel.viewProductsButtonPressed()
    }

    override fun openProductsHome() {
        AmplitudeAnalytics.trackEvent(this, "Products My Purchases - Go to marketplace tapped")
        OptixNavUtils.Products.openProductsHome(this)
    }

    override fun openProductCollection(
            collectionId: String,
            collectionName: String,
            collectionDetail: String,
            collectionImageUrl: String?
    ) {
        // collectionImageUrl may be null and is passed on as is.
        OptixNavUtils.Products.openProductsCollectionHome(this, collectionId, collectionName, collectionDetail, collectionImageUrl)
    }
}
