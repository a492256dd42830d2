/*
 * Shows the home tab. A HomepageViewModel loads the venue's homepage groups and drives this
 * fragment through the HomepageLifecycle.View callbacks, which draw the groups, the check-in
 * status, errors and the loading state, and open other screens. onCreateView builds the view model
 * and sets the recycler view's delegate factory, with one click listener per item kind, before any
 * groups can arrive. The view model is attached in onStart and detached in onStop. Clicks go
 * either to the view model or straight to OptixNavUtils.
 */
package prilatia.net.optixapp.homepage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import javax.inject.Inject

import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.canvas.data.Canvas
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.canvas.ui.CanvasWebViewActivity
import prilatia.net.optixapp.fragments.MainNavigationFragment
import prilatia.net.optixapp.geolocation.LocationRepository
import prilatia.net.optixapp.homepage.model.BookingItem
import prilatia.net.optixapp.homepage.model.FooterGroup
import prilatia.net.optixapp.homepage.model.Group
import prilatia.net.optixapp.homepage.model.WorkspaceItem
import prilatia.net.optixapp.homepage.ui.adapters.action.ActionItemUIModel
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageCardArticleItemUIModel
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageCardProductItemUIModel
import prilatia.net.optixapp.homepage.ui.adapters.articles.HomepageListItemUIModel
import prilatia.net.optixapp.products.ProductsRepository
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.user.model.CheckIn
import prilatia.net.optixapp.utilities.ApiErrorDialogUtil
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.PersistenceUtil
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.venue.venueLocation.VenueLocation

/**
 * The home tab: the venue's homepage groups for the selected location, with their actions.
 */
class HomepageFragment : MainNavigationFragment(), HomepageLifecycle.View {

    /**
     * Filled by the app component in onCreate, so they are ready when onCreateView builds the view
     * model and the delegate factory.
     */
    @Inject lateinit var locationRepo: LocationRepository
    @Inject lateinit var bookingRepo: BookingsRepository
    @Inject lateinit var venueRepo: VenueRepository
    @Inject lateinit var userRepo: UserRepository
    @Inject lateinit var canvasMemoryCache: CanvasMemoryCache
    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var productsRepository: ProductsRepository

    private lateinit var viewModel: HomepageViewModel
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: GroupItemRecyclerView
    /**
     * The groups last shown, without the footer; showCheckInStatus edits their check-in tiles in
     * place.
     */
    private var groups: List<Group> = emptyList()

    override val pageTitleResId: Int get() = R.string.main_navigation_item_home_title
    override val navigationId: Int get() = NAVIGATION_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(requireActivity()).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(R.layout.fragment_homepage, container, false)
        swipeRefreshLayout = layout.findViewById(R.id.refreshLayout)
        recyclerView = layout.findViewById(R.id.homepageRecyclerView)

        // A new view model is made for each created view, and it only holds the view between
        // onStart and onStop.
        viewModel = HomepageViewModel(venueRepo, bookingRepo, userRepo, productsRepository, requireContext(), false)
        swipeRefreshLayout.setOnRefreshListener { viewModel.getHomepageGroups(false) }

        // Must be set here, before showHomepageGroups calls setGroups, which throws if no factory
        // is set.
        recyclerView.delegateFactory = HomepageItemsDelegateFactory(
            null,
            object : GroupItemRecyclerView.OnGroupItemClickListener<ActionItemUIModel> {
                override fun onItemClicked(item: ActionItemUIModel) = onActionClicked(item)
            },
            object : GroupItemRecyclerView.OnGroupItemClickListener<HomepageCardArticleItemUIModel> {
                override fun onItemClicked(item: HomepageCardArticleItemUIModel) =
                    openLink(item.linkTarget, item.article_id)
            },
            object : GroupItemRecyclerView.OnGroupItemClickListener<HomepageListItemUIModel> {
                override fun onItemClicked(item: HomepageListItemUIModel) = onListItemClicked(item)
            },
            object : GroupItemRecyclerView.OnGroupItemClickListener<HomepageCardProductItemUIModel> {
                override fun onItemClicked(item: HomepageCardProductItemUIModel) =
                    openProductCollection(item.productCollectionId, item.title, item.description, item.image)
            },
            object : GroupItemRecyclerView.OnGroupItemClickListener<WorkspaceItem> {
                override fun onItemClicked(item: WorkspaceItem) = viewModel.prepareBookingScheduler(item)
            },
            object : GroupItemRecyclerView.OnGroupItemClickListener<BookingItem> {
                override fun onItemClicked(item: BookingItem) =
                    OptixNavUtils.Bookings.showBooking(requireActivity(), item.booking, false)
            },
            canvasMemoryCache,
            requireActivity(),
            PersistenceUtil.getSelectedVenueLocationId(requireContext())
        )
        return layout
    }

    override fun onStart() {
        super.onStart()
        viewModel.onViewAttached(this)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onViewDetached()
    }

    private fun onActionClicked(item: ActionItemUIModel) {
        // Check-in tiles toggle the check-in, and canvas actions open their canvas. A plain action
        // whose link target starts with products opens the products home. Any other target goes to
        // bookResource, including the empty string used for a null link. Other action kinds do
        // nothing.
        when (item) {
            is ActionItemUIModel.CheckIn -> viewModel.toggleCheckIn()
            is ActionItemUIModel.CanvasAction -> CanvasWebViewActivity.start(requireContext(), item.canvas)
            is ActionItemUIModel.Action -> {
                val linkTarget = item.linkTarget ?: ""
                if (linkTarget.startsWith("products")) {
                    viewModel.openProductsHome()
                } else {
                    viewModel.bookResource(linkTarget)
                }
            }
            else -> {
            }
        }
    }

    private fun onListItemClicked(item: HomepageListItemUIModel) {
        // Three fixed location targets are handled in the app. Any other target is opened as a
        // link, with the item's list_item_id passed as the url.
        when (item.linkTarget) {
            "location/profile" -> viewModel.showSelectedVenueLocation()
            "location/message-host" -> viewModel.messageHost()
            "location/directions" -> viewModel.showLocationDirection()
            else -> openLink(item.linkTarget, item.list_item_id)
        }
    }

    /**
     * A link naming a canvas opens that canvas; otherwise the item's own url opens in the browser.
     */
    private fun openLink(linkTarget: String?, url: String) {
        // A target containing client_id= is treated as a canvas link; a null target or any other
        // target opens the given url in the browser.
        if (linkTarget != null && linkTarget.contains("client_id=")) {
            viewModel.openCanvasLink(linkTarget)
        } else {
            OptixNavUtils.openBrowser(requireContext(), url)
        }
    }

    override fun openResourceList(bookingSpecId: Int, resourceTypeId: Int, title: String) {
        OptixNavUtils.Bookings.planBooking(requireContext(), bookingSpecId, resourceTypeId, title)
    }

    override fun openProductsHome() {
        OptixNavUtils.Products.openProductsHome(requireContext())
    }

    override fun openSpacesListing(bookingSpecId: Int, resourceTypeList: ArrayList<String>) {
        OptixNavUtils.Bookings.planBooking(requireContext(), bookingSpecId)
    }

    override fun openBookingScheduler(bookingSpecId: Int) {
        OptixNavUtils.Bookings.openScheduler(requireContext(), bookingSpecId)
    }

    override fun openVenueProfile(venueLocation: VenueLocation) {
        OptixNavUtils.Venue.showVenueLocationProfile(requireContext(), venueLocation.locationId)
    }

    override fun openProductCollection(collectionId: String, collectionName: String?, collectionDetail: String?, collectionImageUrl: String?) {
        OptixNavUtils.Products.openProductsCollectionHome(requireContext(), collectionId, collectionName, collectionDetail, collectionImageUrl)
    }

    override fun showCheckInStatus(status: CheckIn, animate: Boolean) {
        // The list given to the recycler view holds these same Group objects, so editing them and
        // redrawing is enough and setGroups is not called again.
        CheckInGroupCombiner.apply(groups, status)
        recyclerView.adapter?.notifyDataSetChanged()
        showFullScreenRefresh(false)
        // The message falls back to errorMessage. A toast appears only for an animated update with
        // non-blank text.
        val message = status.message ?: status.errorMessage
        if (animate && !message.isNullOrBlank()) {
            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showCheckInError(t: Throwable) {
        activity?.let { ApiErrorDialogUtil.showSimpleFromException(it, t) }
    }

    override fun showError(t: Throwable) {
        // Stops the pull-to-refresh spinner. The error dialog is shown only while the fragment has
        // an activity.
        swipeRefreshLayout.isRefreshing = false
        activity?.let { ApiErrorDialogUtil.showSimpleFromException(it, t) }
    }

    override fun showHomepageGroups(groups: List<Group>) {
        swipeRefreshLayout.isRefreshing = false
        this.groups = groups
        // The footer is added only to a non-empty list, so an empty homepage gets no footer group.
        recyclerView.setGroups(if (groups.isEmpty()) groups else groups + FooterGroup())
    }

    override fun showFullScreenRefresh(refreshing: Boolean) {
        // Only a GenericActivity host has the full-screen loading view, and with any other host
        // this call does nothing.
        val host = activity as? GenericActivity ?: return
        if (refreshing) {
            host.showLoadingScreen()
        } else {
            swipeRefreshLayout.isRefreshing = false
            host.hideLoadingScreen(false)
        }
    }

    override fun showCanvas(canvas: Canvas) {
        CanvasWebViewActivity.start(requireContext(), canvas)
    }

    companion object {
        const val NAVIGATION_ID = 7890100

        /**
         * Lets Java callers write HomepageFragment.instance() without naming the companion.
         */
        @JvmStatic
        fun instance(): HomepageFragment = HomepageFragment()
    }
}
