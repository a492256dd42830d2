/*
 * Builds the main tabbed screen. onCreate injects the repositories and adds one tab per page in a
 * fixed order. It then selects the tab saved before recreation, which loads that page through
 * showPage. Pages sit in the pages map keyed by navigation id, and each tab's tag holds the same
 * id, so the tab listener, showPage and the saved state all work in navigation ids. The screen
 * also signs the member out when the bus reports an invalid member status, and it refreshes the
 * shown page on reselection or when it is brought back with the reset flag.
 */
package prilatia.net.optixapp.activities

import android.content.Intent
import android.os.Bundle

import com.google.android.material.tabs.TabLayout

import javax.inject.Inject

import prilatia.net.optixapp.Features
import prilatia.net.optixapp.PrilatiaApplication
import prilatia.net.optixapp.R
import prilatia.net.optixapp.bookings.BookingsRepository
import prilatia.net.optixapp.bookings.activity.RoomListingActivity
import prilatia.net.optixapp.bookings.active.ActiveBookingActivity
import prilatia.net.optixapp.canvas.ui.CanvasTabFragment
import prilatia.net.optixapp.connect.ui.ConnectFragment
import prilatia.net.optixapp.connect.data.ConnectRepository
import prilatia.net.optixapp.feed.FeedFragment
import prilatia.net.optixapp.feed.FeedRepository
import prilatia.net.optixapp.fragments.MainNavigationFragment
import prilatia.net.optixapp.geolocation.LocationRepository
import prilatia.net.optixapp.homepage.ui.HomepageFragment
import prilatia.net.optixapp.menu.MenuFragment
import prilatia.net.optixapp.payments.PaymentRepository
import prilatia.net.optixapp.plans.PlansRepository
import prilatia.net.optixapp.services.MemberStatusCheckService
import prilatia.net.optixapp.user.UserRepository
import prilatia.net.optixapp.user.survey.NPSActivityDelegate
import prilatia.net.optixapp.utilities.Events
import prilatia.net.optixapp.utilities.OptixNavUtils
import prilatia.net.optixapp.utilities.rx.RxBus
import prilatia.net.optixapp.venue.VenueRepository

/**
 * The main screen after login: a tab bar over the homepage, the feed, connect, the venue's tab
 * canvas and the menu, with the active booking tray docked at the bottom.
 */
class HomeActivity : ActiveBookingActivity() {

    @Inject lateinit var connectRepository: ConnectRepository
    @Inject lateinit var app: PrilatiaApplication
    @Inject lateinit var userRepository: UserRepository
    @Inject lateinit var bookingsRepository: BookingsRepository
    @Inject lateinit var venueRepository: VenueRepository
    @Inject lateinit var paymentRepository: PaymentRepository
    @Inject lateinit var plansRepository: PlansRepository
    @Inject lateinit var feedRepository: FeedRepository
    @Inject lateinit var locationRepository: LocationRepository

    private lateinit var tabLayout: TabLayout
    /**
     * Starts at the homepage. showPage updates it before checking that the id has a page, and
     * onSaveInstanceState saves it.
     */
    private var selectedNavigationId = HomepageFragment.NAVIGATION_ID
    /**
     * Insertion order matches the tab order. A second page with the same navigation id would
     * replace the first one here while both tabs stay.
     */
    private val pages = LinkedHashMap<Int, MainNavigationFragment>()
    // A member whose status the venue set to invalid is signed out as by the menu's logout.
    private val invalidMemberStatus = RxBus.instance().observe().filter { it is Events.InvalidMemberStatus }.subscribe { logout() }
    private var npsSurvey: NPSActivityDelegate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrilatiaApplication.appComponent(this).inject(this)
        setContentView(R.layout.activity_home)
        setCoordinatorLayoutResId(R.id.homeCoordinatorLayout)

        // A first start has no bundle and gets the homepage. The getInt default covers a bundle
        // that lacks the key.
        selectedNavigationId = savedInstanceState?.getInt(SELECTED_NAVIGATION_ID, HomepageFragment.NAVIGATION_ID)
                ?: HomepageFragment.NAVIGATION_ID

        tabLayout = findViewById(R.id.homeTabLayout)
        // The feed and canvas tabs are optional, so tab positions shift between venues and
        // features. That is why the selection below matches on the tag, not on a position.
        addTab(HomepageFragment.instance())
        if (Features.with(this).hasFeature("feature.feed")) {
            addTab(FeedFragment.newInstance())
        }
        addTab(ConnectFragment())
        if (venueRepository.hasTabCanvas) {
            addTab(CanvasTabFragment.instance(null))
        }
        addTab(MenuFragment.instance())

        // Tabs were added unselected and this listener is added before the select() call below, so
        // that call fires onTabSelected and loads the first page.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                showPage(tab.tag as Int)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {
                currentPage()?.refreshContent(false)
            }
        })

        // Example: the saved id belongs to the feed but the feature is now off. No tag matches, so
        // index 0, the homepage, is selected.
        val tabIndex = (0 until tabLayout.tabCount).firstOrNull { tabLayout.getTabAt(it)?.tag == selectedNavigationId } ?: 0
        tabLayout.getTabAt(tabIndex)?.select()
        MemberStatusCheckService.sync(this)
        npsSurvey = NPSActivityDelegate(this).also { it.askSurveyQuestion() }
    }

    override fun onDestroy() {
        // The bus subscription is made when the object is built, so it must be disposed here or it
        // would keep calling logout on a dead screen.
        invalidMemberStatus.dispose()
        npsSurvey?.release()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SELECTED_NAVIGATION_ID, selectedNavigationId)
    }

    /**
     * Home is brought back with CLEAR_TOP after a booking: its pages load their content again so
     * the new booking and availability show.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Only this extra triggers a refresh; any other intent just replaces the activity's
        // intent.
        if (intent.getBooleanExtra(RoomListingActivity.RESET_ROOM_LISTING_FILTER_ON_RESUME_INTENT_NAME, false)) {
            currentPage()?.refreshContent(false)
        }
    }

    /**
     * A canvas asked for an app screen: "location/mapSelection" opens the location map.
     */
    fun deepLinkTo(command: String, params: Map<String, String?>) = runOnUiThread {
        if (command == "location/mapSelection") {
            OptixNavUtils.Venue.showVenueLocationMapSelection(this, VENUE_LOCATION_REQUEST,
                    params["organization_id"] ?: venueRepository.venueId.toString())
        }
    }

    /**
     * The tab keeps the page it shows; the page is added when its tab is first selected.
     */
    private fun addTab(page: MainNavigationFragment) {
        pages[page.navigationId] = page
        tabLayout.addTab(tabLayout.newTab().setText(page.pageTitleResId).setTag(page.navigationId), false)
    }

    /**
     * Null when the container is empty or holds a fragment of another type, so callers use safe
     * calls.
     */
    private fun currentPage(): MainNavigationFragment? =
            supportFragmentManager.findFragmentById(R.id.homeFragmentContainer) as? MainNavigationFragment

    /**
     * Example: after recreation the fragment manager has already restored the previous page under
     * its tag "id", while pages holds fresh instances. The tag check then keeps the restored
     * fragment rather than replacing it. Only the title is updated in that case.
     */
    private fun showPage(navigationId: Int) {
        selectedNavigationId = navigationId
        val page = pages[navigationId] ?: return
        supportActionBar?.title = getString(page.pageTitleResId)
        val tag = navigationId.toString()
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        supportFragmentManager.beginTransaction()
                .replace(R.id.homeFragmentContainer, page, tag)
                .commit()
    }

    companion object {
        private const val SELECTED_NAVIGATION_ID = "selected_navigation_id"
        private const val VENUE_LOCATION_REQUEST = 50
    }
}
