/*
 * Shows the canvas tab of the main navigation: the view model reports the tab canvas, and this
 * fragment shows it in a child web view fragment. The view model is built in onCreateView and
 * bound only from onStart to onStop, so its callbacks reach this fragment only while it is
 * started. Before loading, the canvas URL is combined with the user's access token and the
 * selected location. JavaScript calls from the web view come back through onJavascriptFuncInvoked
 * and go, with the injected canvas cache, to executeCanvasCommand. Pull-to-refresh calls
 * refreshContent(false), and both showCanvas and showError turn the refresh spinner off.
 */
package prilatia.net.optixapp.canvas.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import prilatia.net.optixapp.CanvasInfoQuery
import prilatia.net.optixapp.R
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.activities.GenericActivity
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.canvas.data.CanvasMemoryCache
import prilatia.net.optixapp.canvas.data.appendUri
import prilatia.net.optixapp.fragments.MainNavigationFragment
import prilatia.net.optixapp.user.AuthManager
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.utilities.analytics.AmplitudeAnalytics
import prilatia.net.optixapp.utilities.isHttpUrl
import prilatia.net.optixapp.venue.VenueRepository
import prilatia.net.optixapp.widgets.OptixWebViewFragment

class CanvasTabFragment :
        MainNavigationFragment(),
        CanvasTabLifecycle.View,
        OptixWebViewFragment.JavascriptFuncCallback {

    @Inject lateinit var authManager: AuthManager
    @Inject lateinit var bookingRepo: BookingsRepository
    @Inject lateinit var canvasMemoryCache: CanvasMemoryCache
    @Inject lateinit var userRepo: UserRepository
    @Inject lateinit var venueRepo: VenueRepository
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Set in onCreateView, which always runs before onStart needs it.
     */
    private lateinit var viewModel: CanvasTabLifecycle.ViewModel

    override val pageTitleResId: Int get() = R.string.main_navigation_item_canvas_title
    override val navigationId: Int
        get() = 7890300

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The injected fields are filled only here, so none of them may be read before onCreate.
        PrilatiaApplication.appComponent(activity).inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        context?.let { AmplitudeAnalytics.trackEvent(it, "Canvas Home Screen") }

        val layout = inflater.inflate(R.layout.fragment_canvas_tab, container, false)
        swipeRefreshLayout = layout.findViewById(R.id.refreshLayout)
        swipeRefreshLayout.setOnRefreshListener { refreshContent(false) }

        // Each time the view is recreated, a new view model replaces the old one.
        viewModel = CanvasTabViewModel(PrilatiaApplication.instance(activity), venueRepo)
        return layout
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    companion object {
        @JvmStatic
        fun instance(scrollState: Parcelable?): CanvasTabFragment {
            val args = Bundle()
            // The arguments are set before the fragment is attached, so the system gives them back
            // when it recreates the fragment.
            args.putParcelable("scroll_y", scrollState)
            val fragment = CanvasTabFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onStart() {
        super.onStart()
        // Attaching makes the view model load the canvas list again, so every return to the
        // foreground reloads the tab canvas.
        viewModel.onViewAttached(this)
    }

    override fun onStop() {
        super.onStop()
        // Detaching disposes the view model's subscriptions, so a load still running when the
        // fragment stops never calls back into it.
        viewModel.onViewDetached()
    }

    override fun showError(error: Throwable) {
        // The spinner is reset first, because the failed load may have been started by a
        // pull-to-refresh.
        swipeRefreshLayout.isRefreshing = false
        Toast.makeText(context, error.message, Toast.LENGTH_LONG).show()
    }

    override fun showFullScreenRefresh(needShow: Boolean) {
        // This is ignored while the fragment has no activity. Otherwise the host must be a
        // GenericActivity, or the cast throws.
        if (activity != null) {
            if (needShow) {
                (activity as GenericActivity).showLoadingScreen()
            } else {
                (activity as GenericActivity).hideLoadingScreen(false)
            }
        }
    }

    override fun showCanvas(tabItem: CanvasInfoQuery.AppCanvase) {
        showWebFragment(tabItem.url(), tabItem.native_loading() ?: false)
    }

    private fun showWebFragment(canvasUrl: String, isNativeLoading: Boolean) {
        swipeRefreshLayout.isRefreshing = false
        // Only HTTP URLs load. Any other URL shows a toast and returns, so the child fragment
        // already shown stays in place.
        val secondaryFragment = if (canvasUrl.isHttpUrl()) {
            val accessToken = authManager.accessToken()
            // blockingFirst holds the calling thread until the location stream emits its first
            // value.
            val locationId = venueRepo.selectedLocationId.blockingFirst()
            val result = canvasUrl.appendUri(accessToken, locationId)
            OptixWebViewFragment.canvasInstance(result, isNativeLoading)
        } else {
            Toast.makeText(context, R.string.CustomExtension_invalid_url, Toast.LENGTH_LONG).show()
            return
        }

        // Registering the callback routes the web view's JavaScript calls and invocation errors to
        // the two methods below.
        secondaryFragment.setCallback(this)
        val f = childFragmentManager
        // The container is in this fragment's own layout; each canvas replaces the one before.
        f.beginTransaction()
                ?.replace(R.id.fragment_container, secondaryFragment, "webview")
                ?.commit()
    }

    override fun onJavascriptFuncInvoked(json: String?) {
        // The fragment must still have a context when the call arrives, or the non-null assertion
        // throws.
        executeCanvasCommand(context!!, canvasMemoryCache, json)
    }

    override fun onJavascriptFuncInvocationError() {
        Toast.makeText(context, R.string.action_cannot_be_performed, Toast.LENGTH_LONG).show()
    }
}
