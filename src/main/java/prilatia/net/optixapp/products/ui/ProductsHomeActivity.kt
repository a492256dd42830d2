/*
 * Shows the product marketplace home screen, a swipe-refreshable list of product collections and
 * products that can be filtered with a toolbar search field. The activity acts as the passive view
 * for ProductsHomeActivityViewModel: it forwards refresh gestures and search text to loadData, and
 * the view model reports back through showRefreshing, showError, showEmptyState and dataLoaded.
 * Taps on list rows come back through the adapter's listener callbacks and open the collection,
 * purchase or FAQ screens, each logged to analytics first.
 */
package prilatia.net.optixapp.products.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.dataModels.exceptions.ApiRequestException
import prilatia.net.optixapp.fragments.EmptyStateFragment
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.products.adapter.ProductsHomeAdapter
import prilatia.net.optixapp.products.model.ProductItem
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.OptixViewUtils
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.venue.VenueRepository

class ProductsHomeActivity : GenericActivity(), ProductsHomeActivityLifecycle.View, ProductsHomeAdapter.ProductsHomeAdapterActionListener {

    private var searchView: SearchView? = null
    private lateinit var viewModel: ProductsHomeActivityViewModel
    private lateinit var recyclerViewAdapter: ProductsHomeAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var messageFragmentLayout: RelativeLayout
    @Inject
    lateinit var app: PrilatiaApplication
    @Inject
    lateinit var productsRepository: ProductsRepository
    @Inject
    lateinit var venueRepository: VenueRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the flag is already in place when the base class's onCreate
        // runs.
        requireVenueInfo = true
        super.onCreate(savedInstanceState)
        val context = this
        PrilatiaApplication.appComponent(context).inject(this)

        // When the starting intent carries no marketplace name, the generic products title is used
        // instead.
        val marketplaceName = intent.getStringExtra(EXTRA_MARKETPLACE_NAME) ?: getString(R.string.activity_products_home_title)

        setContentView(R.layout.activity_products_home)
        setupDefaultToolbar(marketplaceName)

        recyclerView = findViewById(R.id.recyclerView)
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        viewModel = ProductsHomeActivityViewModel(context, productsRepository, venueRepository)
        // This adapter is not attached to the RecyclerView; the list shows nothing until
        // dataLoaded installs an adapter.
        recyclerViewAdapter = ProductsHomeAdapter(context, viewModel.getDisplayList(), this)

        swipeRefreshLayout = findViewById((R.id.swipeContainer))
        // Before the menu is inflated searchView is null, and so is the query: collections load.
        swipeRefreshLayout.setOnRefreshListener{ viewModel.loadData(searchView?.query?.toString(), true)}

        // The view is attached before the first load is requested, and it is detached again in
        // onDestroy.
        viewModel.onViewAttached(this)
        viewModel.loadData(searchView?.toString(), true)

        messageFragmentLayout = findViewById(R.id.fullsize_message_fragment)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onViewDetached()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_menu_search, menu)
        val searchItem = menu.findItem(R.id.action_search)
        searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView?.queryHint = "Search"
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
            override fun onQueryTextChange(newText: String): Boolean {
                val properties = HashMap<String, String>()
                // Only the query length is sent to analytics, not the text; typing "desk" records
                // charCount "4".
                properties.put("charCount", newText.length.toString())
                AmplitudeAnalytics.trackEvent(this@ProductsHomeActivity, "Products Home - Search", properties)
                // Each keystroke triggers a new load with forceRefresh false, unlike swipe and
                // first load, which pass true.
                viewModel.loadData(newText, false)
                // Returning false leaves the SearchView's default handling in place.
                return false
            }
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }
        })
        OptixViewUtils.removeHorizontalLineFromSearchView(searchView)
        return true
    }

    override fun showRefreshing(refreshing: Boolean, animation: Boolean) {
        swipeRefreshLayout.isRefreshing = refreshing
    }

    override fun showError(t: Throwable, fallbackMessage: String?) {
        // Only API failures are tracked with their code and detail; every error is still shown to
        // the user below.
        if (t is ApiRequestException) {
            AmplitudeAnalytics.trackError(this, "Products Home - Load Failed", t.code, t.errorMessage,t.detail)
        }
        hideLoadingScreen(false)
        // A null fallback message becomes an empty string.
        showErrorMessage(t, fallbackMessage ?: "")
    }

    override fun showEmptyState(show: Boolean) {
        if (show) {
            AmplitudeAnalytics.trackEvent(this, "Products Home - Empty")
            val emptyFragment = EmptyStateFragment.newInstance("No products",
                    "There are no products available for purchase at the moment.",
                    R.drawable.empty_products, "")
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.fullsize_message_fragment, emptyFragment)
            // Fragment commit throws IllegalStateException when called after the activity state
            // has been saved; a toast is shown instead of crashing, and the layout is still made
            // visible.
            try {
                transaction.commit()
            } catch (e: IllegalStateException) {
                Toast.makeText(this, "Unexpected error occurred. Please restart the app", Toast.LENGTH_LONG).show()
            }
            messageFragmentLayout.visibility = View.VISIBLE
        } else {
            // INVISIBLE hides the message area but keeps its space in the layout.
            messageFragmentLayout.visibility = View.INVISIBLE
        }
    }

    override fun dataLoaded(items: ArrayList<ProductsHomeAdapter.Item>) {
        // Every load builds a fresh adapter from the delivered items rather than updating the
        // existing one.
        recyclerViewAdapter = ProductsHomeAdapter(this, items, this)
        recyclerView.adapter = recyclerViewAdapter
    }

    override fun onCollectionItemClicked(collectionId: String, name: String, detail: String, imageUrl: String?) {
        AmplitudeAnalytics.trackEvent(this,"Products Home - Collection Item Clicked")
        startActivity(ProductsCollectionActivity.getStartingIntent(this, collectionId, name, detail, imageUrl))
    }

    override fun onProductItemClicked(product: ProductItem) {
        AmplitudeAnalytics.trackEvent(this,"Products Home - Product Item Clicked")
        startActivity(ProductBuyActivity.getStartingIntent(this, product))
    }

    override fun onFaqClicked() {
        AmplitudeAnalytics.trackEvent(this,"Products Home - FAQ Clicked")
        OptixNavUtils.Misc.openCustomExtensions(this,
                "https://support.vendor.example/en/articles/how-do-i-purchase-products-or-services",
                getString(R.string.Products_faq_title))
    }

    companion object {
        /**
         * The same key is written by getStartingIntent and read back in onCreate.
         */
        val EXTRA_MARKETPLACE_NAME = "marketplace_name"

        @JvmStatic
        fun getStartingIntent(context: Context, marketplaceName: String) : Intent {
            val intent = Intent(context, ProductsHomeActivity::class.java)
            intent.putExtra(EXTRA_MARKETPLACE_NAME, marketplaceName)
            return intent
        }
    }
}
